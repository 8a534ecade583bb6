/*
 * Pairs an int type, 0 by default, with a list of GeneralChildListEntity that stays null until
 * set. The getter hands back the stored list itself, not a copy.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

public class GeneralEntity {
	private int type = 0;
	private ArrayList<GeneralChildListEntity> childListEntities = null;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<GeneralChildListEntity> getChildListEntities() {
		return childListEntities;
	}

	public void setChildListEntities(
			ArrayList<GeneralChildListEntity> childListEntities) {
		this.childListEntities = childListEntities;
	}
}
