/*
 * Binds question entities to list rows. Each row shows the asker's avatar, text, name, time,
 * reward score, labels and description, plus a second block with the answerer's avatar, name and
 * content when the question carries an answer. Child views are looked up once per inflated row and
 * kept in a ViewHolder on the row tag. Because rows are recycled, any visibility or text set for
 * one position must be set again for every other position. Avatar taps go to the inherited
 * mainCommFirstListener with a user id and a second numeric argument.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.TabLableQuestionsEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.CircleImageView;

public class TabContentAdapter  extends CommBaseAdapter{
	private LayoutInflater inflater = null;
	public TabContentAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	public void clear(){
		this.alObjects.clear();
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if(convertView == null){
        	convertView=inflater.inflate(R.layout.tabcontent_item_layout, parent, false);
        	viewHolder = new ViewHolder();
        	viewHolder.vivheadview  = (CircleImageView)convertView.findViewById(R.id.vivheadview);
        	viewHolder.ftviewContent = (TextView)convertView.findViewById(R.id.ftviewContent);
        	viewHolder.lltopline     = (LinearLayout)convertView.findViewById(R.id.lltopline);
        	viewHolder.imgExperts    = (ImageView)convertView.findViewById(R.id.imgExperts);
        	
        	viewHolder.tvName        = (TextView)convertView.findViewById(R.id.tvName);
        	viewHolder.tvTime        = (TextView)convertView.findViewById(R.id.tvTime);
        	viewHolder.rlanslayoutinfo = (RelativeLayout)convertView.findViewById(R.id.rlanslayoutinfo);
        	viewHolder.rlanslayout     = (RelativeLayout)convertView.findViewById(R.id.rlanslayout);
        	viewHolder.myHeadview     = (CircleImageView)convertView.findViewById(R.id.myHeadview);
        	viewHolder.myImgExperts    = (ImageView)convertView.findViewById(R.id.myImgExperts);
        	viewHolder.myName         = (TextView)convertView.findViewById(R.id.myName);
        	viewHolder.ftansContent   = (TextView)convertView.findViewById(R.id.ftansContent);
        	
        	viewHolder.ftvjifen       = (TextView)convertView.findViewById(R.id.ftvjifen);
        	viewHolder.ftvlable       = (TextView)convertView.findViewById(R.id.ftvlable);
        	viewHolder.tvAddress       = (TextView)convertView.findViewById(R.id.tvAddress);
			convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        // Only position 0 shows the top block. The else branch is needed because a view that once
        // held the first row can be recycled to a later position and would otherwise keep the
        // block visible.
        if(position == 0){
        	viewHolder.lltopline.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.lltopline.setVisibility(View.GONE);
        }
        // alObjects must hold only TabLableQuestionsEntity objects, because of this cast. For a
        // null entry nothing below is set, so a recycled row keeps the contents it showed last.
        final TabLableQuestionsEntity entity = (TabLableQuestionsEntity)getItem(position);
        if(entity != null){
        	// The asker avatar goes through the shared image loader, with list_item_default_bg
        	// passed as the default drawable.
        	ImageLoaderUtil.displaylistImage(viewHolder.vivheadview, entity.getHead_photo(), R.drawable.list_item_default_bg);
        	viewHolder.ftviewContent.setText(entity.getContent());
        	viewHolder.tvName.setText(entity.getUser_name());
        	viewHolder.tvTime.setText(entity.getCreate_time());
        	// The reward score follows a points label, so a score of 20 renders as 积分:20.
        	viewHolder.ftvjifen.setText("积分:" + entity.getReward_score());
        	viewHolder.ftvlable.setText(ListOrStringDoHandel.doToStringLable(entity.getFields()));
        	viewHolder.tvAddress.setText(entity.getUser_desc());
        	final WAnswersEntity requestDetailAnswersEntity = entity.getAnswer();
        	// A verified_type of 1 shows the expert badge and any other value hides it. Both
        	// branches are needed so that recycled rows are reset.
        	if(entity.getVerified_type() == 1){
        		viewHolder.imgExperts.setVisibility(View.VISIBLE);
        	}else{
        		viewHolder.imgExperts.setVisibility(View.GONE);
        	}
        	// A new listener is created on every bind so it captures the entity of the current
        	// position, not the one the row was first built for. Asker taps always pass 0 as the
        	// second argument.
        	viewHolder.vivheadview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mainCommFirstListener != null){
						mainCommFirstListener.headonclick(entity.getCreate_user(), 0);
					}
					
				}
			});
        	// Questions with an answer show the answer block. Questions without one hide the block
        	// and put a placeholder into the answer text view.
        	if(requestDetailAnswersEntity != null){
        		viewHolder.rlanslayoutinfo.setVisibility(View.VISIBLE);
        		viewHolder.ftansContent.setText(requestDetailAnswersEntity.getContent());
        		ImageLoaderUtil.display(viewHolder.myHeadview, requestDetailAnswersEntity.getHead_photo(), R.drawable.list_item_default_bg);
        		// The answerer name is HTML-escaped before it is wrapped in font tags, so a name
        		// such as a<b shows literally instead of being parsed as markup. String.valueOf
        		// turns a null name into the text null. A second fragment appends the word for
        		// answered.
        		viewHolder.myName.setText(Html.fromHtml("<font color='#5a8fd4'>"+  TextUtils.htmlEncode(String.valueOf(requestDetailAnswersEntity.getUser_name())) +"</font>" + "<font color='#000000'> 回答</font>"));
        		if(requestDetailAnswersEntity.getVerified_type() == 1){
        			viewHolder.myImgExperts.setVisibility(View.VISIBLE);
        		}else{
        			viewHolder.myImgExperts.setVisibility(View.GONE);
        		}
        		viewHolder.myHeadview.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(mainCommFirstListener != null){
							// Answerer taps pass the answer's own anonymity value, whereas asker
							// taps pass 0.
							mainCommFirstListener.headonclick(requestDetailAnswersEntity.getCreate_user(), requestDetailAnswersEntity.getAnonymous());
						}
					}
				});
        	}else{
        		viewHolder.rlanslayoutinfo.setVisibility(View.GONE);
        		// The placeholder text reads no answer yet.
        		viewHolder.ftansContent.setText("暂无答案");
        	}
        }
		return convertView;
	}
	/**
	 * Holds a row's child views, found once when the row is inflated.
	 */
	static class ViewHolder{
		CircleImageView vivheadview = null;
		TextView ftviewContent      = null;
		TextView ftvlable           = null;
		LinearLayout lltopline      = null;
		TextView tvName             = null;
		ImageView imgExperts        = null;
		TextView tvTime             = null;
		TextView ftvjifen           = null;
		TextView tvAddress          = null;
		RelativeLayout rlanslayoutinfo      = null;
		
		
		
		RelativeLayout rlanslayout  = null;
		
		CircleImageView myHeadview  = null;
		TextView myName             = null;
		ImageView myImgExperts      = null;
		TextView ftansContent       = null;
	}
	@Override
	public int getCount() {
		// The row count follows the backing list, so after clear() the list shows no rows.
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
