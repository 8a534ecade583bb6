/*
 * Plain mutable holder for one label's name and integer check status, which default to an empty
 * string and 0.
 */
package com.caltarel.youwen.bean;

/**
 * 标签(名称和选中状态)
 */
public class AddLableEntity {

	private int checkStatus = 0;
	private String name = "";

	public int getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
