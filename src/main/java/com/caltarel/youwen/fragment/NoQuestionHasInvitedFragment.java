/*
 * Shows a placeholder page with a goHome text view. This fragment handles its own clicks and
 * passes a goHome tap to IGoHomeListener. The tap does nothing unless a listener is set with
 * setGoHomeListener.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarel.youwen.R;

/**
 * 受邀问题为空时的界面
 *
 */
public class NoQuestionHasInvitedFragment extends Fragment implements View.OnClickListener{
	
	private TextView goHome = null;
	
	
	public NoQuestionHasInvitedFragment() {
		super();
		
	}

	
	private IGoHomeListener goHomeListener = null;

	public IGoHomeListener getGoHomeListener() {
		return goHomeListener;
	}

	public void setGoHomeListener(IGoHomeListener goHomeListener) {
		this.goHomeListener = goHomeListener;
	}

	public interface IGoHomeListener{
		public void goHome();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.noquestionhasinvited_layout,
				null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		goHome = (TextView) getView().findViewById(R.id.goHome);
		// The fragment is the click handler, so onClick must check which view was tapped.
		goHome.setOnClickListener(this);
	}

	@Override
	public void onClick(View va) {
		// The id check means only goHome taps are passed on, even if more views later use this
		// handler.
		if (va.getId() == R.id.goHome) {
			if (goHomeListener != null) {
				goHomeListener.goHome();
			}
		}
	}
}
