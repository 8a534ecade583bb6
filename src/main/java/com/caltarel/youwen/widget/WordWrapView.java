/*
 * Lays out tag TextViews and one EditText as a wrapping flow. init adds the EditText, and
 * addNewView inserts each tag just before it, so the EditText stays the last child. onMeasure and
 * onlayout walk the children with the same row-breaking rule, so the measured height matches where
 * children end up. The view never removes tags itself; it only reports requests to
 * ICallBackListener, which must remove them.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 标签输入框：已选标签一个个排在前面（自动换行），最后是输入框。
 * 标签的下标与添加顺序一致；点一个标签、或在空输入框按删除键，回调 ondelete(该标签)，由回调方移除。
 * 输入变长回调 callBack(文字)，变短回调 ondeleteText(文字)。
 */
public class WordWrapView extends ViewGroup {

	/**
	 * These sizes are raw pixels, not dp, so they look smaller on dense screens.
	 */
	private static final int SIDE_MARGIN = 10;
	private static final int TEXT_MARGIN = 10;
	private static final int PADDING_VERTICAL = 15;
	private static final int PADDING_HOR = 20;

	private EditText editText;
	private ICallBackListener callBackListener = null;
	/**
	 * Holds the untrimmed text length from the previous change; afterTextChanged gets no old
	 * value, so growth and shrinkage are told apart by comparing with this field.
	 */
	private int lastLength = 0;

	public WordWrapView(Context context) {
		super(context);
		init(context);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		editText = new EditText(context);
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setHint("输入标签");
		editText.setSingleLine(true);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// Converts the 100 dp minimum width to pixels, so an empty box still has room for its
		// hint.
		editText.setMinWidth((int) (100 * context.getResources().getDisplayMetrics().density));
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString().trim();
				int length = s.length();
				if (callBackListener != null) {
					// Growth reports the trimmed text, but only when it is not blank: typing a
					// lone space raises the length yet sends nothing.
					if (length > lastLength && !TextUtils.isEmpty(text)) {
						callBackListener.callBack(text);
					} else if (length < lastLength) {
						callBackListener.ondeleteText(text);
					}
				}
				// The length is updated even without a listener, so a listener set later compares
				// against the real current length.
				lastLength = length;
			}
		});
		editText.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 输入框为空时按删除键，删除最后一个标签
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
						&& editText.getText().length() == 0 && getChildCount() > 1 && callBackListener != null) {
					// The last child is the EditText, so childCount - 2 is the newest tag. The
					// getChildCount() > 1 check ensures such a tag exists. Only ACTION_DOWN
					// counts, so one press asks for one removal.
					TextView last = (TextView) getChildAt(getChildCount() - 2);
					callBackListener.ondelete(last.getText().toString());
					return true;
				}
				return false;
			}
		});
		addView(editText);
	}

	public EditText getEditText() {
		return editText;
	}

	public void setCallBackListener(ICallBackListener callBackListener) {
		this.callBackListener = callBackListener;
	}

	/**
	 * 在输入框前面加一个标签
	 */
	public void addNewView(String word) {
		final TextView textview = new TextView(getContext());
		textview.setText(word);
		textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textview.setTextColor(Color.parseColor("#5a8fd4"));
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(8);
		background.setStroke(2, Color.parseColor("#5a8fd4"));
		textview.setBackgroundDrawable(background);
		textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBackListener != null) {
					callBackListener.ondelete(textview.getText().toString());
				}
			}
		});
		// Index childCount - 1 is where the EditText sits, so the tag goes right before it and the
		// EditText moves to the end.
		addView(textview, getChildCount() - 1);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		onlayout(changed, l, t, r, b);
	}

	/**
	 * 按当前宽度重新排列标签和输入框（参数只为与 WordChooseWrapView 一致，宽度取 View 自身的）
	 */
	public void onlayout(boolean changed, int l, int t, int r, int b) {
		int actualWidth = getWidth();
		int x = SIDE_MARGIN;
		int y = 0;
		int rowHeight = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();
			// A row breaks only when the child would overflow and the row already holds something.
			// A child wider than the view gets its own row at SIDE_MARGIN and overflows. Example
			// with width 500: x = 400 and child width 150 gives 550, so the child wraps.
			if (x + width > actualWidth && x > SIDE_MARGIN) {
				x = SIDE_MARGIN;
				y += rowHeight + TEXT_MARGIN;
				rowHeight = 0;
			}
			// Every row is shifted down by TEXT_MARGIN, which is why onMeasure adds 2 *
			// TEXT_MARGIN to the height.
			view.layout(x, y + TEXT_MARGIN, x + width, y + TEXT_MARGIN + height);
			x += width + TEXT_MARGIN;
			rowHeight = Math.max(rowHeight, height);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specWidth = MeasureSpec.getSize(widthMeasureSpec);
		int x = SIDE_MARGIN;
		int y = 0;
		int rowHeight = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child != editText) {
				// Tag padding is set here, before measuring, so each tag's measured size includes
				// it; the EditText keeps its own padding.
				child.setPadding(PADDING_HOR, PADDING_VERTICAL, PADDING_HOR, PADDING_VERTICAL);
			}
			// Children are measured with no limit, so each reports its natural single-line size
			// and only this loop decides wrapping.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int width = child.getMeasuredWidth();
			if (x + width > specWidth && x > SIDE_MARGIN) {
				x = SIDE_MARGIN;
				y += rowHeight + TEXT_MARGIN;
				rowHeight = 0;
			}
			x += width + TEXT_MARGIN;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The height is the last row's top plus its tallest child plus two margins. Two rows of 60
		// px give y = 0 + 60 + 10 = 70, then 70 + 60 + 20 = 150. The width is always the spec
		// size, whatever the mode.
		setMeasuredDimension(specWidth, y + rowHeight + 2 * TEXT_MARGIN);
	}

	public interface ICallBackListener {
		/** 输入了新文字 */
		void callBack(String string);

		/** 要删除这个标签 */
		void ondelete(String title);

		/** 删除了输入的文字，content 为剩下的 */
		void ondeleteText(String content);
	}
}
