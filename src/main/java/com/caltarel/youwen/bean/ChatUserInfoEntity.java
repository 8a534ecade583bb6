/*
 * Mutable holder of three string fields and two int fields, each exposed through a plain getter
 * and setter.
 */
package com.caltarel.youwen.bean;

/**
 * 聊天消息里附带的用户信息(头像、id、名称、认证类型、附加文字)
 */
public class ChatUserInfoEntity {

	/**
	 * Strings start empty and ints start at 0, so a field reads as null only if a setter passes
	 * null.
	 */
	private String h = "";
	private int i = 0;
	private String n = "";
	private int v = 0;
	private String ifs = "";

	public String getH() {
		return h;
	}

	public void setH(String h) {
		this.h = h;
	}

	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public int getV() {
		return v;
	}

	public void setV(int v) {
		this.v = v;
	}

	public String getIfs() {
		return ifs;
	}

	public void setIfs(String ifs) {
		this.ifs = ifs;
	}
}
