/*
 * Holds one page of notifications and an int has_more flag; the list is null until set, so callers
 * must check it before iterating.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 通知列表
 */
public class WNotificationsEntity {

	private int has_more = 0;
	private ArrayList<WNotificationsChildEntity> notifications = null;

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public ArrayList<WNotificationsChildEntity> getNotifications() {
		return notifications;
	}

	public void setNotifications(ArrayList<WNotificationsChildEntity> notifications) {
		this.notifications = notifications;
	}
}
