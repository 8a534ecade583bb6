/*
 * Holds one group member's name and an integer add status, which default to an empty name and 0.
 */
package com.caltarel.youwen.bean;

/**
 * 群聊设置里的一个成员
 */
public class ChatGroupAllPersonEntity {

	private int addStatus = 0;
	private String name = "";

	public int getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(int addStatus) {
		this.addStatus = addStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
