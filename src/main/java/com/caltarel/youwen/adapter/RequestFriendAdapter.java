/*
 * Lists users under alphabet headers with check marks for picking them, and implements
 * SectionIndexer so that headers and any index bar line up. getSectionForPosition takes the first
 * character of an item's sortLetters, and getPositionForSection finds the first item starting with
 * that character. getView shows a header only on that first item. Check state comes from the
 * checkIds strings on every bind, and isRequestStatus limits checkable rows to verified users.
 * updateSingleRow rebinds one visible row in place by id without redrawing the whole list, and
 * avatar taps go to IMainCommFirstListener with the user id.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RequestFriendAdapter extends BaseAdapter implements SectionIndexer {
	private List<WUserChildEntity> list = new ArrayList<WUserChildEntity>();

	private Context mContext;

	
	/**
	 * Returns the adapter's own list, so edits made through it change the rows directly without
	 * any notify call.
	 */
	public List<WUserChildEntity> getList() {
		return list;
	}


	public RequestFriendAdapter(Context mContext) {
		this.mContext = mContext;

	}
	private boolean isRequestStatus = false;

	
	public boolean isRequestStatus() {
		return isRequestStatus;
	}


	public void setIsRequestStatus(boolean isRequestStatus) {
		this.isRequestStatus = isRequestStatus;
	}


	/**
	 * Swaps in the caller's list by reference and does not notify, so visible rows stay stale
	 * until a later notifyDataSetChanged.
	 */
	public void setList(List<WUserChildEntity> list) {
		this.list = list;
	}

	/**
	 * User ids held as strings; getView compares each model's getId()+"" against them.
	 */
	private ArrayList<String> checkIds = new ArrayList<String>();
	public void setCheckIds(ArrayList<String> checkIds) {
		this.checkIds = checkIds;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current list rather than replacing it, then redraws.
	 */
	public void updateListView(List<WUserChildEntity> list) {
		this.list.addAll(list);

		notifyDataSetChanged();
	}
	
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		
		final WUserChildEntity mContent = list.get(position);
		
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.w_sort_item, null);
			viewHolder.ftvnickname = (TextView) view.findViewById(R.id.ftvnickname);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.llheadlayout = (LinearLayout) view.findViewById(R.id.llheadlayout);
			viewHolder.viewitemsp = (View) view.findViewById(R.id.viewitemsp);
			viewHolder.ivcheckstatus = (ImageView) view.findViewById(R.id.ivcheckstatus);
			viewHolder.lllablayout = (LinearLayout) view.findViewById(R.id.lllablayout);
			viewHolder.vivheadview = (CircleImageView) view.findViewById(R.id.vivheadview);
			viewHolder.imgExperts = (ImageView) view.findViewById(R.id.imgExperts);
			viewHolder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
			viewHolder.tvlabname = (TextView) view.findViewById(R.id.tvlabname);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)view.getTag();
		}
		
		final WUserChildEntity model = list.get(position);
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.llheadlayout.setVisibility(View.VISIBLE);
			if(mContent.getSortLetters().equals("#")){
				viewHolder.tvLetter.setText("#");
			}else{
				viewHolder.tvLetter.setText(mContent.getSortLetters());
			}
			
		} else {
			viewHolder.llheadlayout.setVisibility(View.GONE);
		}
		// The stored checkstatus is rewritten from checkIds on every bind, replacing whatever
		// value the model held before.
		if(checkIds.contains(model.getId()+"")){
			model.setCheckstatus(1);
		}else{
			model.setCheckstatus(0);
		}
		// The separator is hidden only above the first row.
		if(position == 0){
			viewHolder.viewitemsp.setVisibility(View.GONE);
		}else{
			viewHolder.viewitemsp.setVisibility(View.VISIBLE);
		}
		viewHolder.tvAddress.setText(model.getUser_desc());
		viewHolder.ftvnickname.setText(model.getName());
		
		
		// Rows without fields hide both the label text and its layout; otherwise the value is
		// formatted by doLableToString.
		if(TextUtils.isEmpty(model.getFields())){
			viewHolder.tvlabname.setVisibility(View.GONE);
			viewHolder.lllablayout.setVisibility(View.GONE);
		}else{
			viewHolder.tvlabname.setVisibility(View.VISIBLE);
			viewHolder.lllablayout.setVisibility(View.VISIBLE);
			viewHolder.tvlabname.setText(ListOrStringDoHandel.doLableToString(model.getFields()));
			
		}
		if (model.getVerified_type()==1) {
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
		
		// In request mode, only users with verified_type 1 show a checked or unchecked box, and
		// everyone else gets the enable_check image. Outside request mode, every row shows its
		// check state.
		if(isRequestStatus){
			if(model.getVerified_type()==1){
				if(model.getCheckstatus() == 0){
					viewHolder.ivcheckstatus.setImageResource(R.drawable.btn_unchecked);
				}else{
					viewHolder.ivcheckstatus.setImageResource(R.drawable.btn_checked);
				}
			}else{
				viewHolder.ivcheckstatus.setImageResource(R.drawable.enable_check);
			}
		}else{
			if(model.getCheckstatus() == 0){
				viewHolder.ivcheckstatus.setImageResource(R.drawable.btn_unchecked);
			}else{
				viewHolder.ivcheckstatus.setImageResource(R.drawable.btn_checked);
			}
		}
		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview, model.getHead_photo(), R.drawable.list_item_default_bg);
		viewHolder.vivheadview.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (mainCommFirstListener!=null) {
					mainCommFirstListener.headonclick(model.getId(), 0);
				}
			}
		});
		
		return view;

	}

	final static class ViewHolder {
		CircleImageView vivheadview;
		TextView ftvnickname,tvLetter;
		View viewitemsp = null;
		TextView tvlabname = null;
		LinearLayout lllablayout = null;
		ImageView imgExperts;
		TextView tvAddress ;
		LinearLayout llheadlayout;
		ImageView ivcheckstatus;

	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter; for example, B gives 66. An empty
		// sortLetters string throws.
		return list.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top that compares each upper-cased first letter with the section
		// code, returning -1 when no item matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 * 
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		// Takes the first non-blank character and upper-cases it: " bob" gives B and "3x" gives #.
		// A blank string makes substring throw.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	/**
	 * Flips checkstatus between 0 and 1, then redraws the list.
	 */
	public void updateCheckStatus(int position){
		WUserChildEntity model = (WUserChildEntity) getItem(position);
		int status = model.getCheckstatus();
		model.setCheckstatus(status == 0 ? 1 : 0);
		notifyDataSetChanged();
	}
	/**
	 * Public and read at tap time by each avatar click listener.
	 */
	public IMainCommFirstListener mainCommFirstListener = null;
	public IMainCommFirstListener getMainCommFirstListener() {
		return mainCommFirstListener;
	}
	public void setMainCommFirstListener(
			IMainCommFirstListener mainCommFirstListener) {
		this.mainCommFirstListener = mainCommFirstListener;
	}
	/**
	 * 更新单元格
	 * @param listView
	 * @param id
	 */
	public void updateSingleRow(ListView listView, String id) {
		// Only rows between the first and last visible positions are checked. The first row whose
		// id matches is rebound into its existing child view at index i minus start; for example,
		// first visible 10 and a match at 12 gives child 2. The id argument must be non-null, and
		// a match outside the visible range changes nothing.
		if (listView != null) {
			int start = listView.getFirstVisiblePosition();
			int j=listView.getLastVisiblePosition();
			for (int i = start; i <= j; i++) {
				if(id.equals(((WUserChildEntity)listView.getItemAtPosition(i)).getId()+"")){
					View view = listView.getChildAt(i - start);
					getView(i, view, listView);
					return;
				}

			}
		}
	}
}
