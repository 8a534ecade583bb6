/*
 * Holds one page of follow-up entries with an integer has_more flag. The list is null until
 * assigned.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 追问列表
 */
public class WAgainAskEntity {

	private int has_more = 0;
	private ArrayList<WAgainAskChildEntity> comments = null;

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public ArrayList<WAgainAskChildEntity> getComments() {
		return comments;
	}

	public void setComments(ArrayList<WAgainAskChildEntity> comments) {
		this.comments = comments;
	}
}
