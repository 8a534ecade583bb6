/*
 * Holds one page of comments with an integer has_more flag. The comments list is null until
 * assigned.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class WCommentListEntity {

	private int has_more = 0;
	private ArrayList<WCommentChildEntity> comments = null;

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public ArrayList<WCommentChildEntity> getComments() {
		return comments;
	}

	public void setComments(ArrayList<WCommentChildEntity> comments) {
		this.comments = comments;
	}
}
