/*
 * Serializable holder of an id, a type and a user name, all kept as strings, so the whole object
 * can move through Java serialization.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

/**
 * 外部链接打开应用时带的参数
 */
public class Clientprotocol implements Serializable {

	/**
	 * Fixed version id; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String type = "";
	private String userName = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
