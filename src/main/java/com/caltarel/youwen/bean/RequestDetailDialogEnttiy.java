/*
 * Holds a number kept as a String, starting as "", and an int checkStauts starting at 0.
 */
package com.caltarel.youwen.bean;

public class RequestDetailDialogEnttiy {

	private String number = "";
	private int checkStauts = 0;

	public int getCheckStauts() {
		return checkStauts;
	}

	public void setCheckStauts(int checkStauts) {
		this.checkStauts = checkStauts;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
