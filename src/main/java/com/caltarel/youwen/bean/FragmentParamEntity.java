/*
 * Serializable parameter bundle that moves an int type, text identifiers, two more ints and one
 * arbitrary object through Java serialization as a single value.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

/**
 * 打开 FrameShowActivity 的参数:type 选择页面
 */
public class FragmentParamEntity implements Serializable {

	/**
	 * Fixed version id; changing it breaks reading of earlier serialized bundles.
	 */
	private static final long serialVersionUID = 1L;
	private int type = 0;
	private String id = "";
	private String title = "";
	private String actionName = "";
	private int modelType = 0;
	private int tempName = 0;
	/**
	 * Declared as Object, so serializing this bundle throws NotSerializableException at runtime if
	 * the stored value is not itself serializable.
	 */
	private Object entity = null;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public int getTempName() {
		return tempName;
	}

	public void setTempName(int tempName) {
		this.tempName = tempName;
	}

	public Object getEntity() {
		return entity;
	}

	public void setEntity(Object entity) {
		this.entity = entity;
	}
}
