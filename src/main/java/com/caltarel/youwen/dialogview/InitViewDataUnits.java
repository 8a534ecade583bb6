/*
 * Builds the item lists for the app's menu dialogs. Each method returns a new GeneralEntity
 * holding titled child items in display order, plus a DialogType tag naming the menu. A click's
 * list position together with the tag tells which option was chosen. The shared instance keeps no
 * fields, so the methods can be called in any order and never share lists.
 */
package com.caltarel.youwen.dialogview;

import com.caltarel.youwen.bean.GeneralChildListEntity;
import com.caltarel.youwen.bean.GeneralEntity;

import java.util.ArrayList;

/**
 * 初始化实体构造
 */
public class InitViewDataUnits {
	/**
	 * Holds no state, so sharing it across callers carries nothing from one call to the next.
	 */
	static InitViewDataUnits dataUnits = new InitViewDataUnits();

	public static InitViewDataUnits getIns() {
		return dataUnits;
	}

	/**
	 * the initialization list data
	 */
	public GeneralEntity initCommentListData() {
		// Comment menu with copy at position 0 and report at position 1, tagged DIALOG_COMMENT.
		GeneralEntity generalEntity = new GeneralEntity();

		ArrayList<GeneralChildListEntity> arrayList = new ArrayList<GeneralChildListEntity>();

		GeneralChildListEntity copyItem = new GeneralChildListEntity();
		copyItem.setTitle("复制");

		GeneralChildListEntity reportItem = new GeneralChildListEntity();
		reportItem.setTitle("举报");
		// The add order sets each item's position in the list.
		arrayList.add(copyItem);
		arrayList.add(reportItem);
		generalEntity.setChildListEntities(arrayList);
		generalEntity.setType(DialogType.DIALOG_COMMENT);//comm list click Item
		return generalEntity;
	}

	/**
	 * 性别
	 */
	public GeneralEntity initSex() {
		GeneralEntity generalEntity = new GeneralEntity();

		ArrayList<GeneralChildListEntity> arrayList = new ArrayList<GeneralChildListEntity>();

		GeneralChildListEntity male = new GeneralChildListEntity();
		male.setTitle("男");

		GeneralChildListEntity female = new GeneralChildListEntity();
		female.setTitle("女");

		arrayList.add(male);
		arrayList.add(female);
		generalEntity.setChildListEntities(arrayList);
		// Positions are 0 for 男 and 1 for 女.
		generalEntity.setType(DialogType.DIALOG_SETTING_SEX);//comm list click Item
		return generalEntity;
	}

	/**
	 * the initialization list data
	 */
	public GeneralEntity initCommentMyListData() {
		// The copy item comes first again, but position 1 is delete, and the DIALOG_MY_COMMENT tag
		// lets a handler tell it apart from the report item in the comment menu.
		GeneralEntity generalEntity = new GeneralEntity();

		ArrayList<GeneralChildListEntity> arrayList = new ArrayList<GeneralChildListEntity>();

		GeneralChildListEntity copyItem = new GeneralChildListEntity();
		copyItem.setTitle("复制");

		GeneralChildListEntity deleteItem = new GeneralChildListEntity();
		deleteItem.setTitle("删除");

		arrayList.add(copyItem);
		arrayList.add(deleteItem);
		generalEntity.setChildListEntities(arrayList);
		generalEntity.setType(DialogType.DIALOG_MY_COMMENT);//comm list click Item
		return generalEntity;
	}

	/**
	 * jubao
	 * 
	 */
	public GeneralEntity initJubaoData() {
		// Four report reasons at positions 0 to 3, with 其他 (other) last, tagged DIALOG_JUBAO.
		GeneralEntity generalEntity = new GeneralEntity();

		ArrayList<GeneralChildListEntity> arrayList = new ArrayList<GeneralChildListEntity>();

		GeneralChildListEntity adReason = new GeneralChildListEntity();
		adReason.setTitle("广告垃圾信息");

		GeneralChildListEntity unfriendlyReason = new GeneralChildListEntity();
		unfriendlyReason.setTitle("不友善内容");

		GeneralChildListEntity illegalReason = new GeneralChildListEntity();
		illegalReason.setTitle("违反法律的内容");

		GeneralChildListEntity otherReason = new GeneralChildListEntity();
		otherReason.setTitle("其他");

		arrayList.add(adReason);
		arrayList.add(unfriendlyReason);
		arrayList.add(illegalReason);
		arrayList.add(otherReason);

		generalEntity.setChildListEntities(arrayList);
		generalEntity.setType(DialogType.DIALOG_JUBAO);
		return generalEntity;
	}

	/**
	 * the initialization list data
	 */
	public GeneralEntity initOpenOutData() {
		// A single report-user item at position 0, tagged DIALOG_OPENOUT_USERCENTER.
		GeneralEntity generalEntity = new GeneralEntity();

		ArrayList<GeneralChildListEntity> arrayList = new ArrayList<GeneralChildListEntity>();

		GeneralChildListEntity reportUser = new GeneralChildListEntity();
		reportUser.setTitle("举报用户");
		arrayList.add(reportUser);

		generalEntity.setChildListEntities(arrayList);
		generalEntity.setType(DialogType.DIALOG_OPENOUT_USERCENTER);
		return generalEntity;
	}

	/**
	 * the initialization list data jubao
	 */
	public GeneralEntity initOpenOutJuBaoData() {
		// Two reasons for reporting a user, with profile info at 0 and legal violation at 1. The
		// DIALOG_OPENOUT_JUBAO tag keeps this list distinct from the four-reason DIALOG_JUBAO
		// list.
		GeneralEntity generalEntity = new GeneralEntity();

		ArrayList<GeneralChildListEntity> arrayList = new ArrayList<GeneralChildListEntity>();

		GeneralChildListEntity profileReason = new GeneralChildListEntity();
		profileReason.setTitle("个人信息不符合规范");

		GeneralChildListEntity illegalReason = new GeneralChildListEntity();
		illegalReason.setTitle("违反法律相关内容");

		arrayList.add(profileReason);
		arrayList.add(illegalReason);
		generalEntity.setChildListEntities(arrayList);
		generalEntity.setType(DialogType.DIALOG_OPENOUT_JUBAO);
		return generalEntity;
	}
}
