/*
 * Pairs a label group name with its list of EditMyParentLableEntity items. lableName starts as ""
 * but data starts as null, so getData needs a null check before iterating.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 标签
 */

public class EditMyLableParentListEntity {

	//标签父名称
	private String lableName = "";
	
	//数据
	private ArrayList<EditMyParentLableEntity> data = null;

	public String getLableName() {
		return lableName;
	}

	public  ArrayList<EditMyParentLableEntity> getData() {
		return data;
	}

	public void setData( ArrayList<EditMyParentLableEntity> data) {
		this.data = data;
	}

	public void setLableName(String lableName) {
		this.lableName = lableName;
	}
	
	
}
