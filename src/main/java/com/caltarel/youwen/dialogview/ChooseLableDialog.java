/*
 * Shows a grid of WLableEntity items in a dialog and passes the tapped item's name to a listener.
 * initView builds the grid, its adapter and a new Dialog. buildData then turns the fields string
 * into the adapter's list through ListOrStringDoHandel.getlist, and show displays the dialog, so
 * both need initView first or the adapter and dialog are null. The instance and its context are
 * static and shared.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.RequestFriendsGridViewAdapter;
import com.caltarel.youwen.bean.WLableEntity;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.util.ListOrStringDoHandel;

public class ChooseLableDialog {
	static ChooseLableDialog detailUpDialog = new ChooseLableDialog();
	static Context context = null;
	private GrapeGridview gvview = null;
	private RequestFriendsGridViewAdapter requestFriendsGridViewAdapter = null;
	public Dialog dialog = null;
	private IChooseLableListener chooseLableListener = null;

	public IChooseLableListener getChooseLableListener() {
		return chooseLableListener;
	}

	public void setChooseLableListener(IChooseLableListener chooseLableListener) {
		this.chooseLableListener = chooseLableListener;
	}

	public static ChooseLableDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.chooselable_dialog, null);
		gvview = (GrapeGridview) v.findViewById(R.id.gvview);
		// A ColorDrawable of 0 is fully transparent, so the grid shows no selector highlight on
		// press.
		ColorDrawable sage = new ColorDrawable(0);
		gvview.setSelector(sage);
		gvview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter marks the tapped position before the item is read; if getItem
				// returns null, nothing is reported and the dialog stays open.
				requestFriendsGridViewAdapter.updateItemCheck(position);
				WLableEntity wLableEntity = (WLableEntity) requestFriendsGridViewAdapter.getItem(position);
				if (wLableEntity != null) {
					if (chooseLableListener != null) {
						// Only the item's name reaches the listener, and the dialog closes even
						// when no listener is set.
						chooseLableListener.chooseLable(wLableEntity.getName());
					}
					dialog.dismiss();
				}
			}
		});
		requestFriendsGridViewAdapter = new RequestFriendsGridViewAdapter(context);
		gvview.setAdapter(requestFriendsGridViewAdapter);
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(v);

	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			// 95% of display width, e.g. 720 px gives 684.
			p.width = (int) (d.getWidth() * 0.95);
			dialog.getWindow().setAttributes(p);
		}
	}

	public interface IChooseLableListener {
		void chooseLable(String name);
	}

	public void buildData(String fields) {
		requestFriendsGridViewAdapter.setList(ListOrStringDoHandel.getlist(fields), true);
	}
}
