/*
 * Inflates the join-success layout with a null root, so its root layout_ attributes are not
 * applied; the page has no logic of its own.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltarel.youwen.R;

/**
 * 成功加入群组（60017）：提示页。
 */
public class JoinSuccessFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_join_success, null);
	}
}
