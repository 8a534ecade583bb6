/*
 * Builds a list dialog whose rows are the titles of a GeneralEntity's children, and reports a
 * tapped row through IGeneralBackListener. Callers must call initView, then buildData, then show,
 * all on the shared instance: buildData fills the ListView that initView creates, and show does
 * nothing while dialog is still null.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.GeneralChildListEntity;
import com.caltarel.youwen.bean.GeneralEntity;

import java.util.ArrayList;

/**
 * 通用的选项列表 dialog。buildData 给出选项和类型，点击一项回调 backoper(位置, 类型, 该项)；关闭由回调方决定。
 * One instance per process. getIns replaces the static context, which show casts to Activity.
 */
public class GeneralViewDialog {
	/**
	 * The one static instance that every getIns call returns, so a listener, entity, object or
	 * position set by one caller stays in place for the next caller.
	 */
	static GeneralViewDialog generalViewDialog = new GeneralViewDialog();
	static Context context = null;
	public Dialog dialog = null;
	private ListView lvlist = null;
	private TextView tvcancle = null;
	private GeneralEntity generalEntity = null;
	/**
	 * 调用方存取的附带对象和行位置，本类不读取
	 */
	private Object object = null;
	private int position = 0;
	private IGeneralBackListener generalBackListener = null;

	public static GeneralViewDialog getIns(Context mContext) {
		context = mContext;
		return generalViewDialog;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setGeneralBackListener(IGeneralBackListener generalBackListener) {
		this.generalBackListener = generalBackListener;
	}

	/**
	 * Creates a new Dialog and new views on every call, replacing the earlier ones. The click
	 * handlers read fields rather than locals, so they use whatever generalEntity and
	 * generalBackListener hold when the tap happens.
	 */
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.general_view_dialog, null);
		lvlist = (ListView) v.findViewById(R.id.lvlist);
		tvcancle = (TextView) v.findViewById(R.id.tvcancle);
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(v);
		lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (generalBackListener != null) {
					// buildData filled the adapter from this same child list in the same order, so
					// get(position) returns the child that was tapped.
					generalBackListener.backoper(position, generalEntity.getType(),
							generalEntity.getChildListEntities().get(position));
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

	/**
	 * 换成这一组选项（initView 之后调用）
	 */
	public void buildData(GeneralEntity generalEntity) {
		this.generalEntity = generalEntity;
		ArrayList<String> titles = new ArrayList<String>();
		for (GeneralChildListEntity child : generalEntity.getChildListEntities()) {
			titles.add(child.getTitle());
		}
		// Only the titles reach the adapter; the child objects stay in generalEntity and are
		// looked up by position when a row is clicked.
		lvlist.setAdapter(new ArrayAdapter<String>(context, R.layout.general_view_dialog_item, R.id.tvtitle, titles));
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			// The width becomes 95% of the display width, truncated: a 1080-pixel display gives
			// (int) 1026.0 = 1026.
			p.width = (int) (d.getWidth() * 0.95);
			dialog.getWindow().setAttributes(p);
		}
	}

	public interface IGeneralBackListener {
		void backoper(int position, int type, GeneralChildListEntity generalEntity);
	}
}
