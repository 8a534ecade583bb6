/*
 * Integer codes 801 through 806 that identify dialog kinds; callers compare against these
 * constants rather than the raw numbers.
 */
package com.caltarel.youwen.dialogview;

public interface DialogType {
	public static final int DIALOG_COMMENT = 801;// 评论
	public static final int DIALOG_JUBAO = 802;// 举报
	public static final int DIALOG_OPENOUT_USERCENTER = 803;// 分享个人中心
	public static final int DIALOG_OPENOUT_JUBAO = 804;// 打开举报界面
	public static final int DIALOG_MY_COMMENT = 805;// 我的评论
	public static final int DIALOG_SETTING_SEX = 806;// 变化性别
}
