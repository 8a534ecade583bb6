/*
 * Holds the state shared by list adapters: the data list, a context, an optional listener and the
 * owning list view, which subclasses use in getView. Every method here that changes alObjects
 * calls notifyDataSetChanged so the attached view redraws.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.caltarel.youwen.inter.comm.IMainCommFirstListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 adapter 的公共父类：数据放在 alObjects 里，子类实现 getView/getCount/getItem/getItemId。
 */
public abstract class CommBaseAdapter<T> extends BaseAdapter {

	/**
	 * Starts empty and stays non-null unless setAlObjects is given null.
	 */
	protected ArrayList<T> alObjects = new ArrayList<T>();
	protected Context mContext;
	protected IMainCommFirstListener mainCommFirstListener;
	protected AbsListView absListView;

	/**
	 * Returns the live list, so changes made through it are not seen by the view until
	 * notifyDataSetChanged is called.
	 */
	public ArrayList<T> getAlObjects() {
		return alObjects;
	}

	/**
	 * 直接使用传入的列表（不复制）
	 */
	public void setAlObjects(ArrayList<T> alObjects) {
		this.alObjects = alObjects;
		notifyDataSetChanged();
	}

	/**
	 * 把 list 追加到现有数据之后并刷新列表；要替换数据，先调用 clear()。list 为 null 时不追加（如 ChooseLableDialog.buildData
	 * 传入的 ListOrStringDoHandel.getlist 在没有标签时给 null）。
	 * 调用处第二个参数传 true 或 isRefresh，加载更多时同样要显示新数据，而 ListView 要求数据每次变化都得到通知，所以总是刷新。
	 */
	public void setList(List<T> list, boolean isNotify) {
		if (list != null) {
			alObjects.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	public void setMainCommFirstListener(IMainCommFirstListener mainCommFirstListener) {
		this.mainCommFirstListener = mainCommFirstListener;
	}
}
