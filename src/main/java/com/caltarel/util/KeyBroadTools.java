/*
 * Shows or hides the soft keyboard for one EditText through the InputMethodManager of the given
 * context.
 */
package com.caltarel.util;

import android.content.Context;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

/**
 * 打开/关闭软键盘
 */
public class KeyBroadTools {

    public static void openKeybord(EditText editText, Context context) {
        // Focus is requested first because the input method serves the focused view. SHOW_FORCED
        // keeps the keyboard up until it is hidden explicitly.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the window token, so the EditText does not need focus; 0 means no
        // extra flags.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
