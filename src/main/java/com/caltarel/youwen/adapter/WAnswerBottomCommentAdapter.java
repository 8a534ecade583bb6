/*
 * Binds comment entities into rows of the wanswerbottom_comment_layout layout. Each row shows the
 * avatar, time, description, name and comment text. When the entity calls for it, the text is
 * prefixed by a target user and a follow-up or reply marker. A row whose entity reports more items
 * collapses to a single more label instead of the comment. getView asks for the view type and
 * passes it to initConvertView, which inflates the row and fills the ViewHolder before getView
 * stores the holder as the tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WCommentChildEntity;
import com.caltarel.youwen.util.SpannableStringBuilderUnits;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.CircleImageView;

public class WAnswerBottomCommentAdapter extends CommBaseAdapter{
	private LayoutInflater inflater = null;
	public WAnswerBottomCommentAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	public void clear(){
		this.alObjects.clear();
		notifyDataSetChanged();
	}
	/**
	 * Inflates one row and fills the given holder as a side effect. The caller therefore passes a
	 * new holder instance and then tags the returned view with it.
	 */
	protected View initConvertView(int type,ViewHolder viewHolder) {
		View convertView = null;
		// The layout is inflated with a null parent, so layout params declared on the root of the
		// layout are not applied to the returned view.
		convertView=LayoutInflater.from(mContext).inflate(R.layout.wanswerbottom_comment_layout, null);
		viewHolder.vivheadview = (CircleImageView)convertView.findViewById(R.id.vivheadview);
    	viewHolder.ftviewContent = (TextView)convertView.findViewById(R.id.ftviewContent);
    	viewHolder.imgExperts    = (ImageView)convertView.findViewById(R.id.imgExperts);
        viewHolder.tvName        = (TextView)convertView.findViewById(R.id.tvName);
        viewHolder.tvTime        = (TextView)convertView.findViewById(R.id.tvTime);
        viewHolder.tvAddress     = (TextView)convertView.findViewById(R.id.tvAddress);
        viewHolder.rltopview     = (RelativeLayout)convertView.findViewById(R.id.rltopview);
        viewHolder.tvmore        = (TextView)convertView.findViewById(R.id.tvmore);
		return convertView;
	}
  
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		int type=getItemViewType(position);
        if(convertView == null){
        	viewHolder = new ViewHolder();
        	convertView =initConvertView(type,viewHolder);
			convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        
        YouAskLog.printLogMsg("当前Position:" + position + "类型:" + type);
        // Every entry must be a non-null WCommentChildEntity, because it is cast and used without
        // a check.
        final WCommentChildEntity entity = (WCommentChildEntity)getItem(position);
    	YouAskLog.printLogMsg("标准数据");
    	ImageLoaderUtil.display(viewHolder.vivheadview, entity.getHead_photo(), R.drawable.list_item_default_bg);
    	viewHolder.tvTime.setText(entity.getCreate_time());
    	viewHolder.tvAddress.setText(entity.getUser_desc());
    	// The name is HTML-escaped before it is wrapped in a font tag, so markup characters in a
    	// user name appear as text. A null name shows as null.
    	viewHolder.tvName.setText(Html.fromHtml("<font color='#5a8fd4'>"+  TextUtils.htmlEncode(String.valueOf(entity.getUser_name())) +"</font>"));
    	// A chase_flag of 1 takes precedence and always adds the target name, a colon and the
    	// follow-up marker, even when the target name is empty; a null target name yields the
    	// prefix null:. Otherwise a non-empty target name makes the comment a reply. In both
    	// prefixed cases, empty content is replaced by a data-empty placeholder.
    	if(entity.getChase_flag() == 1){
    		//追问
    		viewHolder.ftviewContent.setText(SpannableStringBuilderUnits.dohandleString(TextUtils.isEmpty(entity.getContent()) ? "数据为空" : entity.getContent(), entity.getTarget_user_name() +":", mContext, "追问"));
    	}else if(!TextUtils.isEmpty(entity.getTarget_user_name())){
    		//回复
    		viewHolder.ftviewContent.setText(SpannableStringBuilderUnits.dohandleString(TextUtils.isEmpty(entity.getContent()) ? "数据为空" : entity.getContent(), entity.getTarget_user_name() +":", mContext, "回复"));
    	}else{
    		// Plain comments show their content as is, without the placeholder.
    		viewHolder.ftviewContent.setText(entity.getContent());
    	}
    	
    	viewHolder.vivheadview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mainCommFirstListener != null){
					mainCommFirstListener.headonclick(entity.getCreate_user(), 0);
				}
				
			}
		});
    	
    	if(entity.getVerified_type() == 1){
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
    	
    	// A has_more value of 0 shows the normal comment. Any other value hides the header and
    	// text and shows only the more label. Every branch sets all three visibilities, so
    	// recycled rows switch cleanly between the two forms.
    	if(entity.getHas_more() == 0){
    		viewHolder.rltopview.setVisibility(View.VISIBLE);
    		viewHolder.ftviewContent.setVisibility(View.VISIBLE);
    		viewHolder.tvmore.setVisibility(View.GONE);
    	}else{
    		viewHolder.rltopview.setVisibility(View.GONE);
    		viewHolder.ftviewContent.setVisibility(View.GONE);
    		viewHolder.tvmore.setVisibility(View.VISIBLE);
    		
    	}
    	
		return convertView;
	}
	
	
	static class ViewHolder{
		CircleImageView vivheadview = null;
		TextView ftviewContent      = null;
		TextView tvName             = null;
		ImageView imgExperts        = null;
		TextView tvTime             = null;
		TextView tvAddress          = null;
		RelativeLayout rltopview    = null;
		TextView tvmore             = null;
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
}
