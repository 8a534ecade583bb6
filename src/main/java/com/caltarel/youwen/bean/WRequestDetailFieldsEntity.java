/*
 * Holds one question tag as a numeric id that defaults to 0 and a name that defaults to empty.
 */
package com.caltarel.youwen.bean;

/**
 * 问题的标签
 */
public class WRequestDetailFieldsEntity {

	private int id = 0;
	private String name = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
