/*
 * Shows message-center notifications (WNotificationsChildEntity) in two row layouts.
 * getItemViewType maps notification types 1 to 7 to OTHER_MODEL and all others to TEXT_MODEL.
 * getView builds rows through initConvertView and fills them per type. In OTHER_MODEL rows, type 7
 * shows a reward amount, type 1 shows a reply with the quoted question, and types 2 to 6 show a
 * fixed or raw message with the quoted answer. Tapping the quote goes to IMsgContentClickListener,
 * and tapping the avatar goes to the inherited mainCommFirstListener with the creator and
 * anonymous flag. The read dot and expert badge come from read_flag and verified_type.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WNotificationsChildEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.util.SpannableStringBuilderUnits;
import com.caltarel.youwen.util.StringUnits;
import com.caltarel.youwen.widget.CircleImageView;

/**
 * 
 * 类名:MessageCenterNotifiAdapter.java<br>
 * 类描述:消息.<br>
 * 
 */
public class MessageCenterNotifiAdapter extends CommBaseAdapter {
	/**
	 * 文本
	 */
	public static final int TEXT_MODEL = 0;
	public static final int OTHER_MODEL = 1;
	/**
	 * The type of the last row built. A row view is rebuilt whenever the needed type differs from
	 * it, so a holder made for the other layout is never filled.
	 */
	protected int lastType = -1;
	private LayoutInflater inflater = null;
	private IMsgContentClickListener msgContentClickListener = null;

	/**
	 * 描述:查询那个某个问题消息的监听.
	 */
	public interface IMsgContentClickListener {
		/**
		 * 描述:点击消息中的问题.
		 */
		public void onclickToQuestion(WQuestionEntity wQuestionEntity);

		/**
		 * 描述:点击消息中的答案.
		 */
		public void onclickToAnswer(WAnswersEntity wAnswersEntity);
	}

	public IMsgContentClickListener getMsgContentClickListener() {
		return msgContentClickListener;
	}

	public void setMsgContentClickListener(
			IMsgContentClickListener msgContentClickListener) {
		this.msgContentClickListener = msgContentClickListener;
	}

	public MessageCenterNotifiAdapter(Context app) {
		inflater = LayoutInflater.from(app);
		this.mContext = app;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	/**
	 * Fills only the holder fields of the chosen layout and leaves the other layout's fields null.
	 * getView must therefore touch only the fields that match the same type.
	 */
	protected View initConvertView(int type, ViewHolder h) {
		View convertView = null;
		switch (type) {
		case TEXT_MODEL:
			// Inflated with a null parent, so the root's layout params from the XML are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.messagecenternoti_item_layout, null);
			h.tvType = (TextView) convertView.findViewById(R.id.tvType);
			h.tvTimeInfo = (TextView) convertView.findViewById(R.id.tvTimeInfo);
			h.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			break;
		case OTHER_MODEL:
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.messagecenternoti_other_item_layout, null);
			h.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			h.imgExperts = (ImageView) convertView
					.findViewById(R.id.imgExperts);
			h.ivreadflag = (ImageView) convertView
					.findViewById(R.id.ivreadflag);
			h.tvName = (TextView) convertView.findViewById(R.id.tvName);
			h.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			h.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			h.ftviewContent = (TextView) convertView
					.findViewById(R.id.ftviewContent);
			h.ftvyrequesttitle = (TextView) convertView
					.findViewById(R.id.ftvyrequesttitle);
			break;
		}
		return convertView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		final ViewHolder h;
		// This rebuilds not only on a null convertView but on every change of type between
		// consecutive calls. Alternating types therefore inflate a new row each time.
		if (type != lastType || convertView == null) {
			h = new ViewHolder();
			convertView = initConvertView(type, h);
			convertView.setTag(h);
			lastType = type;
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		final WNotificationsChildEntity entity = (WNotificationsChildEntity) getItem(position);
		switch (type) {
		case TEXT_MODEL:
			h.tvType.setText(entity.getTitle());
			h.tvTimeInfo.setText(entity.getCreate_time());
			h.tvContent.setText(entity.getContent());
			break;
		case OTHER_MODEL:
			ImageLoaderUtil.displaylistImage(h.vivheadview, entity.getHead_photo(), R.drawable.list_item_default_bg);
			h.tvTime.setText(entity.getCreate_time());
			// Reward: the amount is prefixed with a currency sign and shown in red in the address
			// slot, the quote is hidden, and the name line carries a fixed message after the user
			// name.
			if (entity.getType() == 7) {// 打赏
				h.tvAddress.setText("￥"+entity.getAnswer_reward_amount());
				h.ftviewContent.setText(entity.getAnswer_content());
				h.tvAddress.setTextColor(Color.RED);
				h.ftvyrequesttitle.setVisibility(View.GONE);
				// The user name is HTML-encoded before it goes into the markup, so tags in a name
				// show as text. A null name becomes the text "null" through String.valueOf.
				h.tvName.setText(Html.fromHtml("<font color='#5a8fd4'>"+TextUtils.htmlEncode(String.valueOf(entity.getUser_name()))+" : </font><font color='#797e89'>打赏了你的答案</font>"));
			} else {
				// Visibility, colour and text are reset here because a recycled row may have last
				// shown a type-7 reward with a red amount and a hidden quote.
				h.ftvyrequesttitle.setVisibility(View.VISIBLE);
				h.tvName.setText(entity.getUser_name());
				h.tvAddress.setTextColor(mContext.getResources().getColor(R.color.index_adapter_subtitlecolor));
				h.tvAddress.setText(entity.getUser_desc());
				// Reply: empty content is replaced by a fixed placeholder before auto-linking with
				// a fixed prefix.
				if (entity.getType() == 1) {// 回复
					h.ftviewContent
							.setText(SpannableStringBuilderUnits.addAutoLink(
									TextUtils.isEmpty(entity.getContent()) ? "数据为空" : entity.getContent(), "回答:", mContext));
					// A null question gives an empty name and body in the quote instead of
					// failing. Both parts pass through StringUnits.ToSBC.
					String mQuestionsTxt =  "<font color='#5a8fd4'>"+StringUnits.ToSBC(entity.getQuestion()!=null?entity.getQuestion().getUser_name():"")+" : </font><font color='#797e89'>"+StringUnits.ToSBC(entity.getQuestion()!=null?entity.getQuestion().getContent():"")+"</font>";
					h.ftvyrequesttitle.setText(Html.fromHtml(mQuestionsTxt));
				} else {
					// Types 2, 3 and 6 show fixed HTML messages, while 4 and 5 show the raw
					// content, where null becomes "null" through string concatenation.
					if (entity.getType() == 2) {// 点赞
						h.ftviewContent.setText(Html.fromHtml("<font color='#282828'>赞了你</font>"));
					} else if (entity.getType() == 3) {// 点赞
						h.ftviewContent.setText(Html.fromHtml("<font color='#282828'>赞了你</font>"));
					} else if (entity.getType() == 4) {
						h.ftviewContent.setText("" + entity.getContent());
					} else if (entity.getType() == 5) {
						h.ftviewContent.setText("" + entity.getContent());
					} else if (entity.getType() == 6) {// 采纳
						h.ftviewContent.setText(Html.fromHtml("<font color='#282828'>采纳了你的答案</font>"));
					}

					// The answer quote appears only when an answer is attached. Otherwise it is
					// hidden, so a recycled row cannot show a stale quote.
					if(entity.getAnswer()!=null){
						h.ftvyrequesttitle.setVisibility(View.VISIBLE);
						h.ftvyrequesttitle.setText(Html
								.fromHtml("<font color='#5a8fd4'>"
										+ entity.getAnswer().getUser_name()
										+ " : </font><font color='#797e89'>"
										+ entity.getAnswer().getContent()
										+ "</font>"));
					}else{
						h.ftvyrequesttitle.setVisibility(View.GONE);
					}
				}
				// Type 1 opens the quoted question and every other non-reward type opens the
				// quoted answer. The entity is captured per bind, so recycled rows act on their
				// current item.
				h.ftvyrequesttitle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (msgContentClickListener != null) {
							if (entity.getType() == 1) {
								msgContentClickListener
										.onclickToQuestion(entity
												.getQuestion());
							} else {
								msgContentClickListener.onclickToAnswer(entity
										.getAnswer());
							}
						}
					}
				});
			}
			// read_flag 1 hides the unread dot. Any other value shows it.
			if (entity.getRead_flag() == 1) {
				h.ivreadflag.setVisibility(View.GONE);
			} else {
				h.ivreadflag.setVisibility(View.VISIBLE);
			}
			if (entity.getVerified_type() == 1) {
				h.imgExperts.setVisibility(View.VISIBLE);
			} else {
				h.imgExperts.setVisibility(View.GONE);
			}
			// mainCommFirstListener is inherited from CommBaseAdapter. Nothing happens on a tap if
			// it is not set.
			h.vivheadview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mainCommFirstListener != null) {
						mainCommFirstListener.headonclick(
								entity.getCreate_user(),
								entity.getAnonymous());
					}
				}

			});
			break;
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return this.alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return this.alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView tvType;
		TextView tvTimeInfo;
		TextView tvContent;
		CircleImageView vivheadview = null;
		ImageView imgExperts = null;
		ImageView ivreadflag = null;
		TextView tvName = null;
		TextView tvTime = null;
		TextView tvAddress = null;
		TextView ftvyrequesttitle = null;
		TextView ftviewContent = null;
	}

	@Override
	public int getItemViewType(int position) {
		WNotificationsChildEntity entity = (WNotificationsChildEntity) getItem(position);
		int showType = entity.getType();
		// Starts at TEXT_MODEL (0), so any type outside 1 to 7 uses the plain text layout.
		int type = 0;
		switch (showType) {
		case 1:
			type = OTHER_MODEL;
			break;
		case 2:
			type = OTHER_MODEL;
			break;
		case 3:
			type = OTHER_MODEL;
			break;
		case 4:
			type = OTHER_MODEL;
			break;
		case 5:
			type = OTHER_MODEL;
			break;
		case 6:
			type = OTHER_MODEL;
			break;
		case 7:
			type = OTHER_MODEL;
			break;
		default:
			break;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values returned by getItemViewType, 0 and 1, so the list keeps a
		// separate recycle pool for each layout.
		return 2;
	}

}
