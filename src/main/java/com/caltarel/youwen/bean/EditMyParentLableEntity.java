/*
 * Groups a category name with its list of label entries, each carrying a name and a check status.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 标签分类及其下的标签
 */
public class EditMyParentLableEntity {

	private String category = "";
	/**
	 * Null until set, not an empty list.
	 */
	private ArrayList<AddLableEntity> fields = null;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public ArrayList<AddLableEntity> getFields() {
		return fields;
	}

	public void setFields(ArrayList<AddLableEntity> fields) {
		this.fields = fields;
	}
}
