/*
 * Serializable holder for one set of share content: a title, a description, a link string and an
 * image string, each empty by default.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

/**
 * 一个平台的分享内容
 */
public class ShareEntity implements Serializable {

	/**
	 * Fixed version id so serialized copies stay readable.
	 */
	private static final long serialVersionUID = 1L;
	private String title = "";
	private String desc = "";
	private String url = "";
	private String img = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
