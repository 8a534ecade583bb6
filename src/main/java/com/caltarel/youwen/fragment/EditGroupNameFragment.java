/*
 * Inflates the group-name layout with a null root, so the layout_ attributes on its root view are
 * not applied; the fragment holds no state or listeners of its own.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltarel.youwen.R;

/**
 * 修改群聊名称（60022，由群聊设置打开）：一个群名输入框，FrameShowActivity 的“确定”关闭本页。
 */
public class EditGroupNameFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_edit_group_name, null);
	}
}
