/*
 * Binds comment entities into rows of the wcomment_layout layout. Each row shows the avatar, name,
 * time, description, like count and comment text, with follow-up and reply prefixes chosen from
 * the entity's flags. Taps on the like area and on the recommend label go to an IPressUpListener
 * set through setPressUpListener. Avatar taps go to the inherited mainCommFirstListener.
 * updateItem adjusts a row's stored count and flag and redraws, so the next bind shows the
 * matching color and icon.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WCommentChildEntity;
import com.caltarel.youwen.util.SpannableStringBuilderUnits;
import com.caltarel.youwen.widget.CircleImageView;

public class WCommentAdapter extends CommBaseAdapter{
	private LayoutInflater inflater = null;
	/**
	 * May stay null; each tap handler checks it before calling out.
	 */
	private IPressUpListener pressUpListener = null;
	public IPressUpListener getPressUpListener() {
		return pressUpListener;
	}

	public void setPressUpListener(IPressUpListener pressUpListener) {
		this.pressUpListener = pressUpListener;
	}

	public WCommentAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	public void clear(){
		this.alObjects.clear();
		notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if(convertView == null){
        	convertView=inflater.inflate(R.layout.wcomment_layout, parent, false);
        	viewHolder = new ViewHolder();
        	viewHolder.vivheadview = (CircleImageView)convertView.findViewById(R.id.vivheadview);
        	viewHolder.ftviewContent = (TextView)convertView.findViewById(R.id.ftviewContent);
        	viewHolder.press         = (TextView)convertView.findViewById(R.id.press);
        	viewHolder.imgExperts    = (ImageView)convertView.findViewById(R.id.imgExperts);
        	
        	viewHolder.tvName        = (TextView)convertView.findViewById(R.id.tvName);
        	viewHolder.tvTime        = (TextView)convertView.findViewById(R.id.tvTime);
        	viewHolder.tvAddress     = (TextView)convertView.findViewById(R.id.tvAddress);
        	viewHolder.imagesPress   = (ImageView)convertView.findViewById(R.id.imagesPress);
        	viewHolder.lluplayout = (LinearLayout)convertView.findViewById(R.id.lluplayout);
        	viewHolder.tvrecomm   = (TextView)convertView.findViewById(R.id.tvrecomm);
			convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        
        final WCommentChildEntity entity = (WCommentChildEntity)getItem(position);
    	
    	ImageLoaderUtil.displaylistImage(viewHolder.vivheadview, entity.getHead_photo(), R.drawable.list_item_default_bg);
    	viewHolder.tvTime.setText(entity.getCreate_time());
    	viewHolder.tvAddress.setText(entity.getUser_desc());
    	// A count of zero shows as empty text rather than 0, while a count of 3 shows as 3.
    	viewHolder.press.setText(entity.getZan_count() == 0 ? "" : entity.getZan_count() +"");
    	viewHolder.press.setTextColor(mContext.getResources().getColor(R.color.index_adapter_subtitlecolor));
    	
    	viewHolder.tvName.setText(Html.fromHtml("<font color='#5a8fd4'>"+  TextUtils.htmlEncode(String.valueOf(entity.getUser_name())) +"</font>"));
    	if(entity.getChase_flag() == 1){
    		//追问
    		viewHolder.ftviewContent.setText(SpannableStringBuilderUnits.dohandleString(TextUtils.isEmpty(entity.getContent()) ? "数据为空" : entity.getContent(), entity.getTarget_user_name() +":", mContext, "追问"));
    	}else if(!TextUtils.isEmpty(entity.getTarget_user_name())){
    		//回复
    		viewHolder.ftviewContent.setText(SpannableStringBuilderUnits.dohandleString(TextUtils.isEmpty(entity.getContent()) ? "数据为空" : entity.getContent(), entity.getTarget_user_name() +":", mContext, "回复"));
    	}else{
    		viewHolder.ftviewContent.setText(entity.getContent());
    	}
    	// The like tap hands back both the entity and its row position, which matches the position
    	// argument of updateItem.
    	viewHolder.lluplayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pressUpListener != null){
					pressUpListener.pressUp(entity, position);
				}
			}
		});
    	viewHolder.imagesPress.setImageResource(R.drawable.btn_caina_normal);
    	viewHolder.vivheadview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mainCommFirstListener != null){
					mainCommFirstListener.headonclick(entity.getCreate_user(), 0);
				}
			}
		});
    	// Recommend taps pass only the entity, without its position.
    	viewHolder.tvrecomm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pressUpListener != null){
					pressUpListener.recomm(entity);
				}
			}
		});
    	
    	if(entity.getVerified_type() == 1){
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
    	
    	// A zan_flag of 1 shows the pressed icon and a blue count. Any other value restores the
    	// normal icon and the content color. Both branches are needed so a recycled row never
    	// shows another row's liked state.
    	if(entity.getZan_flag() == 1){
    		viewHolder.press.setTextColor(mContext.getResources().getColor(R.color.blue));
    		viewHolder.imagesPress.setImageResource(R.drawable.btn_caina_press);
		}else{
			viewHolder.press.setTextColor(mContext.getResources().getColor(R.color.index_adapter_content_color));
			viewHolder.imagesPress.setImageResource(R.drawable.btn_caina_normal);
		}
		return convertView;
	}
	
	
	static class ViewHolder{
		CircleImageView vivheadview = null;
		TextView ftviewContent      = null;
		TextView press              = null;
		TextView tvName             = null;
		ImageView imgExperts        = null;
		TextView tvTime             = null;
		TextView tvAddress          = null;
		ImageView imagesPress       = null;
		LinearLayout  lluplayout    = null;
		TextView tvrecomm           = null;
	}
	@Override
	public int getCount() {
		return this.alObjects.size();
	}
	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Callbacks for a tap on a row's like area, which also receives the row position, and for a
	 * tap on its recommend label.
	 */
	public interface IPressUpListener{
		public void pressUp(WCommentChildEntity entity,int position);
		public void recomm(WCommentChildEntity entity);
		
	}
	
	/**
	 * A press_tag of 1 marks the row as liked and raises its count by one. Any other value lowers
	 * the count by one but never below zero. The flag is then set to press_tag itself, and
	 * notifyDataSetChanged rebinds the visible rows. position must be a valid index into
	 * alObjects.
	 */
	public void updateItem(int position,int press_tag){
		WCommentChildEntity childEntity = (WCommentChildEntity)getItem(position);
		// For example, a count of 5 with press_tag 1 becomes 6. A count of 0 with press_tag 0
		// would become -1, so it is clamped and stays 0.
		childEntity.setZan_count(press_tag == 1 ? childEntity.getZan_count() + 1 :( childEntity.getZan_count() -1 < 0 ? 0 : childEntity.getZan_count() -1));
	    childEntity.setZan_flag(press_tag);
	    notifyDataSetChanged();
	}
}
