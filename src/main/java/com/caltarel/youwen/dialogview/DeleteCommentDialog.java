/*
 * A confirm/cancel dialog tied to one WCommentChildEntity. initView captures the given entity in
 * the confirm handler, so each call rebuilds the dialog for that entity. Confirm dismisses the
 * dialog and hands the entity to the registered listener, while cancel only dismisses. The static
 * shared instance and context mean getIns, initView and show should come from the same Activity.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WCommentChildEntity;

public class DeleteCommentDialog {
	static DeleteCommentDialog detailUpDialog = new DeleteCommentDialog();
	static Context context = null;
	public Dialog dialog = null;
	private TextView tvsure = null;
	private TextView tvcancle = null;
	private int position = 0;
	private IDeleteAnsCommentListener deleteAnsCommentListener = null;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public IDeleteAnsCommentListener getDeleteAnsCommentListener() {
		return deleteAnsCommentListener;
	}

	public void setDeleteAnsCommentListener(IDeleteAnsCommentListener deleteAnsCommentListener) {
		this.deleteAnsCommentListener = deleteAnsCommentListener;
	}

	public static DeleteCommentDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	/**
	 * The parameter is final so the click handler can hold it; it is passed back unchanged, and a
	 * null argument is passed on as null.
	 */
	public void initView(final WCommentChildEntity wCommentChildEntity) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.deletecommentview_dialog, null);
		tvsure = (TextView) v.findViewById(R.id.tvsure);
		tvcancle = (TextView) v.findViewById(R.id.tvcancle);
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(v);
		tvsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (deleteAnsCommentListener != null) {
					// The listener field is read at click time, so a listener set after initView
					// still receives the call.
					deleteAnsCommentListener.deleteAnsCommentById(wCommentChildEntity);
				}

			}
		});
		tvcancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			// 95% of display width, e.g. 1440 px gives 1368.
			p.width = (int) (d.getWidth() * 0.95);
			dialog.getWindow().setAttributes(p);
		}
	}

	public interface IDeleteAnsCommentListener {
		void deleteAnsCommentById(WCommentChildEntity wCommentChildEntity);
	}
}
