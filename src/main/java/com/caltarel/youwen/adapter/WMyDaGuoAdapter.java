/*
 * Shows a user's answers as list rows, with each WAnswersEntity supplying avatar, answer text, the
 * question after a fixed prefix, user description, time and name, plus adopted and verified
 * badges. getView inflates or reuses a row via the ViewHolder tag, then rebinds every view and
 * click listener from the item at that position, since a recycled row still carries the previous
 * item's state. Avatar taps go out through the inherited mainCommFirstListener, while question and
 * answer taps go to the IQuestionOrAnsListner set with setQuestionOrAnsListner.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.widget.CircleImageView;

public class WMyDaGuoAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Null until a caller sets it; the click handlers read it at click time, so setting it after
	 * rows are bound still takes effect.
	 */
	private IQuestionOrAnsListner questionOrAnsListner = null;

	public IQuestionOrAnsListner getQuestionOrAnsListner() {
		return questionOrAnsListner;
	}

	public void setQuestionOrAnsListner(
			IQuestionOrAnsListner questionOrAnsListner) {
		this.questionOrAnsListner = questionOrAnsListner;
	}

	public WMyDaGuoAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.wmydaguo_item_layout,
					parent, false);
			holder = new ViewHolder();
			holder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			holder.ftviewContent = (TextView) convertView
					.findViewById(R.id.ftviewContent);
			holder.ftvwText = (TextView) convertView.findViewById(R.id.ftvwText);
			holder.ivcaina = (ImageView) convertView.findViewById(R.id.ivcaina);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.imgExperts = (ImageView) convertView
					.findViewById(R.id.imgExperts);
			holder.rlanslayout = (RelativeLayout) convertView
					.findViewById(R.id.rlanslayout);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.rltopview = (RelativeLayout) convertView
					.findViewById(R.id.rltopview);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tvAddress);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final WAnswersEntity entity = (WAnswersEntity) getItem(position);

		// Each visibility is set in both branches so a reused row never keeps the badge of the
		// item it showed before.
		if (entity.getAdopted() == 1) {
			holder.ivcaina.setVisibility(View.VISIBLE);
		} else {
			holder.ivcaina.setVisibility(View.GONE);
		}

		ImageLoaderUtil.displaylistImage(holder.vivheadview,
				entity.getHead_photo(), R.drawable.list_item_default_bg);

		holder.ftviewContent.setText(entity.getContent());
		holder.ftvwText.setText("问:"+entity.getQuestion_content());
		holder.tvAddress.setText(entity.getUser_desc());
		holder.tvTime.setText(entity.getUpdate_time());
		holder.tvName.setText(entity.getUser_name());

		holder.vivheadview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mainCommFirstListener != null) {
					// Passes the creator and anonymous flag through unfiltered, so any handling of
					// anonymous users is left to the listener.
					mainCommFirstListener.headonclick(entity.getCreate_user(),entity.getAnonymous());
				}
			}
		});

		// An id of 0 marks an entry with no answer. The placeholder text overwrites the content
		// set above, and the listener is cleared so a recycled row cannot open the previous item's
		// answer.
		if (entity.getId() == 0) {
			// 无回答案
			holder.rltopview.setVisibility(View.GONE);
			holder.ftviewContent.setText("暂无答案");
			holder.rlanslayout.setOnClickListener(null);
		} else {
			// 有答案
			holder.rltopview.setVisibility(View.VISIBLE);
			holder.rlanslayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (questionOrAnsListner != null) {
						questionOrAnsListner.clickAnswer(entity);
					}
				}
			});
		}

		if (entity.getVerified_type() == 1) {
			holder.imgExperts.setVisibility(View.VISIBLE);
		} else {
			holder.imgExperts.setVisibility(View.GONE);
		}

		// This is set for every row, including rows without an answer, so the question stays
		// tappable either way.
		holder.ftvwText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击问题
				if (questionOrAnsListner != null) {
					questionOrAnsListner.clickQuestion(entity);
				}
			}
		});

		return convertView;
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
		return position;
	}

	static class ViewHolder {
		CircleImageView vivheadview;
		TextView ftviewContent = null;
		TextView ftvwText = null;
		ImageView ivcaina = null;
		RelativeLayout rlanslayout = null;
		TextView tvTime = null;
		TextView tvName = null;
		ImageView imgExperts = null;
		RelativeLayout rltopview = null;
		TextView tvAddress = null;
	}

	/**
	 * Both callbacks receive the bound entity itself rather than its position.
	 */
	public interface IQuestionOrAnsListner {
		void clickQuestion(WAnswersEntity getWaAnswersEntity);

		void clickAnswer(WAnswersEntity entity);
	}
}
