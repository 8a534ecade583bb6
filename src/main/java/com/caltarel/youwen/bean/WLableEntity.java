/*
 * Holds one selectable tag: a name that starts empty and an int check status that starts at 0.
 */
package com.caltarel.youwen.bean;

/**
 * 可选标签
 */
public class WLableEntity {

	private String name = "";
	private int checkStatus = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}
}
