/*
 * Serializable holder for one day's entry, with a check status and several plain-text strings for
 * the date, weekday, the field named hao, and start and end times.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

/**
 * 防打扰时间的一天
 */
public class EditUserBusyEntity implements Serializable {

	/**
	 * Fixed serialization version; keep it unchanged so stored or passed instances still
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int checkStatus = 0;
	private String date = "";
	private String weekday = "";
	private String hao = "";
	/**
	 * Start and end are free strings, and nothing here checks their format or that start comes
	 * before end.
	 */
	private String start = "";
	private String end = "";

	public int getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getHao() {
		return hao;
	}

	public void setHao(String hao) {
		this.hao = hao;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}
}
