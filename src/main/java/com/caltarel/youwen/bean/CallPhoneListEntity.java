/*
 * Holds a list of call record entries with an integer has_more flag.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 通话记录列表
 */
public class CallPhoneListEntity {

	private int has_more = 0;
	/**
	 * Null until set, so check it before iterating.
	 */
	private ArrayList<CallPhoneListChildEntity> voice_calls = null;

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public ArrayList<CallPhoneListChildEntity> getVoice_calls() {
		return voice_calls;
	}

	public void setVoice_calls(ArrayList<CallPhoneListChildEntity> voice_calls) {
		this.voice_calls = voice_calls;
	}
}
