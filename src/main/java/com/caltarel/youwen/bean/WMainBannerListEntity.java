/*
 * Plain data holder for one home-page carousel item: a type code, a title, image and link
 * addresses, and user and hotspot ids. Strings default to empty and ints to 0, so a field that was
 * never set reads as blank rather than null.
 */
package com.caltarel.youwen.bean;

/**
 * 首页轮播图
 */
public class WMainBannerListEntity {

	private int type = 0;
	private String title = "";
	private String image_url = "";
	private String link_url = "";
	private int user_id = 0;
	private int hotspot_id = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getHotspot_id() {
		return hotspot_id;
	}

	public void setHotspot_id(int hotspot_id) {
		this.hotspot_id = hotspot_id;
	}
}
