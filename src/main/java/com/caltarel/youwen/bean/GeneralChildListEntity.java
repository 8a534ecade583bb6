/*
 * Holds a single title string for one selectable item, empty by default.
 */
package com.caltarel.youwen.bean;

/**
 * 通用选择框的一项
 */
public class GeneralChildListEntity {

	private String title = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
