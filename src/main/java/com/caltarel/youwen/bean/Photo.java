/*
 * Holds one image entry: a descriptor that starts as "" and an image link that starts as null. The
 * @Intro and @ImgUrl annotations attach the names "descriptor" and "src" to these two fields.
 */
package com.caltarel.youwen.bean;

import com.app.annotation.ImgUrl;
import com.app.annotation.Intro;

import java.io.Serializable;

public class Photo implements Serializable {

	private static final long serialVersionUID = 1L;
	// 简介
	@Intro(name = "descriptor")
	private String descriptor = "";
	// 图片链连接地址
	// 在json里面标签为src
	@ImgUrl(name = "src")
	private String smallImageLink;

	public String getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}

	public String getSmallImageLink() {
		return smallImageLink;
	}

	public void setSmallImageLink(String smallImageLink) {
		this.smallImageLink = smallImageLink;
	}

}
