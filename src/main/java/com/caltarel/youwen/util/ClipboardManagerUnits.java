/*
 * Sets the system clipboard's primary clip to content as plain text with the label "text",
 * replacing what it held.
 */
package com.caltarel.youwen.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public class ClipboardManagerUnits {

	public static void clipboardManager(Context context, String content) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", content));
	}
}
