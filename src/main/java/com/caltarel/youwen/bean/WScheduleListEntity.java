/*
 * Wraps the list of schedule invitations; the list starts as null, so callers must check it before
 * iterating.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 日程(邀请)列表
 */
public class WScheduleListEntity {

	private ArrayList<WScheduleInvitationsEntity> invitations = null;

	public ArrayList<WScheduleInvitationsEntity> getInvitations() {
		return invitations;
	}

	public void setInvitations(ArrayList<WScheduleInvitationsEntity> invitations) {
		this.invitations = invitations;
	}
}
