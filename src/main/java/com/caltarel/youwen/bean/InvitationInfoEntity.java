/*
 * Holds a list of invitation entries with an integer has_more flag. The list defaults to null, so
 * check it before iterating.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 邀请列表
 */
public class InvitationInfoEntity {

	private int has_more = 0;
	private ArrayList<InvitationInfoChildEntity> invitations = null;

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public ArrayList<InvitationInfoChildEntity> getInvitations() {
		return invitations;
	}

	public void setInvitations(ArrayList<InvitationInfoChildEntity> invitations) {
		this.invitations = invitations;
	}
}
