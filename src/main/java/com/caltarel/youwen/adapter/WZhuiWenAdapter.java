/*
 * Binds a list of follow-up entries (WAgainAskChildEntity) to rows of wzhuiwen_item_layout. Each
 * row's child views are cached in a ViewHolder kept in the row tag. For each row it fills the
 * avatar, name, description, time and expert badge, shows the quoted answer and a prefixed content
 * line, and wires three taps. The avatar tap goes to the inherited mainCommFirstListener; the
 * reply button and the quoted answer each build a FragmentParamEntity and hand it to
 * SkipToActivity. Items live in the inherited alObjects list, which clear, getCount and getItem
 * read directly.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WAgainAskChildEntity;
import com.caltarel.youwen.util.SpannableStringBuilderUnits;
import com.caltarel.youwen.widget.CircleImageView;
import com.caltarel.youwen.widget.ToastView;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class WZhuiWenAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	public WZhuiWenAdapter(Context mContext) {
		// The inflater is built once from the constructor's context and reused for every row that
		// getView inflates.
		inflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
	}

	@Override
	public void clear() {
		alObjects.clear();
		// Without the notify call the list would keep drawing rows for items no longer in
		// alObjects.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so a row is inflated and its
		// child views are looked up once and cached in the tag; recycled rows reuse that cached
		// holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.wzhuiwen_item_layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.vivheadview = (CircleImageView) convertView.findViewById(R.id.vivheadview);
			viewHolder.ftviewContent = (TextView) convertView.findViewById(R.id.ftviewContent);
			viewHolder.ftvyrequesttitle = (TextView) convertView.findViewById(R.id.ftvyrequesttitle);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			viewHolder.imgExperts = (ImageView) convertView.findViewById(R.id.imgExperts);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			viewHolder.tvReply = (TextView) convertView.findViewById(R.id.tvReply);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final WAgainAskChildEntity entity = (WAgainAskChildEntity) getItem(position);

		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview, entity.getHead_photo(), R.drawable.list_item_default_bg);
		viewHolder.tvName.setText(entity.getUser_name());

		viewHolder.tvAddress.setText(entity.getUser_desc());

		if (entity.getAnswer() != null) {
			// Both the answerer's name and the answer text are HTML-escaped before being wrapped
			// in font tags, so markup typed by users shows literally; String.valueOf turns a null
			// field into the text "null".
			viewHolder.ftvyrequesttitle.setText(Html.fromHtml("<font color=\'#5a8fd4\'>" + TextUtils.htmlEncode(String.valueOf(entity.getAnswer().getUser_name())) + " : </font>" + "<font color=\'#797e89\'>" + TextUtils.htmlEncode(String.valueOf(entity.getAnswer().getContent())) + "</font>"));
		} else {
			viewHolder.ftvyrequesttitle.setText("");
		}
		viewHolder.tvTime.setText(entity.getCreate_time());
		if (entity.getType() == 5) {
			// Null or empty content is replaced by the placeholder text before the "回复:" prefix is
			// added for type 5; type 100 uses the "追问:" prefix instead.
			viewHolder.ftviewContent.setText(SpannableStringBuilderUnits.doString(TextUtils.isEmpty(entity.getContent()) ? "数据为空" : entity.getContent(), "回复:", mContext));
		} else if (entity.getType() == 100) {
			viewHolder.ftviewContent.setText(SpannableStringBuilderUnits.doString(TextUtils.isEmpty(entity.getContent()) ? "数据为空" : entity.getContent(), "追问:", mContext));
		}
		if (entity.getVerified_type() == 1) {
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
		// Listeners are set on every call, not only when a row is inflated, so taps on a recycled
		// row act on the entity now at this position.
		viewHolder.vivheadview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mainCommFirstListener != null) {
					mainCommFirstListener.headonclick(entity.getCreate_user(), entity.getAnonymous());
				}
			}
		});
		viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
				// The reply target is the answer id plus the comment id (passed as tempName) and
				// the entry's user name, sent with type 60006.
				fragmentParamEntity.setId(entity.getAnswer_id() + "");
				fragmentParamEntity.setTitle("追问");
				fragmentParamEntity.setEntity(entity.getUser_name());
				fragmentParamEntity.setModelType(1);
				fragmentParamEntity.setTempName(entity.getComment_id());
				fragmentParamEntity.setType(60006);
				SkipToActivity.skipToByType(fragmentParamEntity, mContext);
			}
		});
		viewHolder.ftvyrequesttitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An answer_id of zero or less is taken to mean the answer is gone, so a toast is
				// shown instead; otherwise the id is read from the nested answer object.
				if (entity.getAnswer_id() > 0) {
					FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
					fragmentParamEntity.setType(60005);
					fragmentParamEntity.setId(entity.getAnswer().getId() + "");
					fragmentParamEntity.setTitle(entity.getAnswer().getUser_name() + "的回答");
					SkipToActivity.skipToByType(fragmentParamEntity, mContext);
				} else {
					ToastView.showToast("该答案已被删除");
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		CircleImageView vivheadview;
		TextView ftviewContent = null;
		TextView tvName;
		TextView ftvyrequesttitle;
		TextView tvTime;
		TextView tvAddress;
		ImageView imgExperts;
		TextView tvReply;
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

}
