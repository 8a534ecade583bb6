/*
 * Holds one wheel entry's title, empty by default, and its chooseStatus, 0 by default, through
 * plain accessors.
 */
package com.caltarel.youwen.wheel;

/**
 * 滚轮里的一项:显示的文字和选中状态(1 为选中)
 */
public class DayChooseEntity {

	private String title = "";

	private int chooseStatus = 0;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getChooseStatus() {
		return chooseStatus;
	}

	public void setChooseStatus(int chooseStatus) {
		this.chooseStatus = chooseStatus;
	}
}
