/*
 * Builds styled text by appending pieces one after another, each with its own ForegroundColorSpan,
 * so labels use PREFIX_COLOR and body text CONTENT_COLOR. addAppend puts a prefix before the
 * content, doString returns the same result, dohandleString colours only the middle name piece,
 * and addAutoLink adds web links on top of addAppend's result.
 */
package com.caltarel.youwen.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;

/**
 * 带颜色前缀的文字：前缀（如 "原问题:"、"回复:"、人名）蓝色，正文灰色。
 */
public class SpannableStringBuilderUnits {

	private static final int PREFIX_COLOR = Color.parseColor("#5a8fd4");
	private static final int CONTENT_COLOR = Color.parseColor("#797e89");

	private static void append(SpannableStringBuilder builder, String text, int color) {
		// The span covers only the newly appended range; e.g. after "原问题:" (4 chars) a 3-char body
		// gets the span 4 to 7.
		int start = builder.length();
		builder.append(text);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge from taking on this
		// colour.
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * prefix + content，例如 addAppend("问题内容", "原问题:", ctx)
	 */
	public static SpannableStringBuilder addAppend(String content, String prefix, Context context) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		append(builder, prefix, PREFIX_COLOR);
		append(builder, content, CONTENT_COLOR);
		return builder;
	}

	/**
	 * prefix + content，例如 "回复:内容"、"追问:内容"
	 */
	public static SpannableStringBuilder doString(String content, String prefix, Context context) {
		return addAppend(content, prefix, context);
	}

	/**
	 * action + name + content，例如 "回复" + "张三:" + "内容"，name 蓝色
	 */
	public static SpannableStringBuilder dohandleString(String content, String name, Context context, String action) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The action is in body colour, so only the name between action and content stands out.
		append(builder, action, CONTENT_COLOR);
		append(builder, name, PREFIX_COLOR);
		append(builder, content, CONTENT_COLOR);
		return builder;
	}

	/**
	 * prefix + content，正文中的网址变成可点的链接
	 */
	public static SpannableStringBuilder addAutoLink(String content, String prefix, Context context) {
		SpannableStringBuilder builder = addAppend(content, prefix, context);
		// Linkify scans the whole builder, prefix included, and adds link spans next to the colour
		// spans.
		Linkify.addLinks(builder, Linkify.WEB_URLS);
		return builder;
	}
}
