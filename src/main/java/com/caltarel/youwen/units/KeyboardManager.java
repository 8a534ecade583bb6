/*
 * Hides or shows the soft keyboard through one InputMethodManager. The manager is fetched from the
 * first context passed in and reused afterwards by the lazily created single instance.
 */
package com.caltarel.youwen.units;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘工具类
 */
public class KeyboardManager {


    private static KeyboardManager softKeyboardManager;
    private InputMethodManager inputMethodManager;


    private KeyboardManager() {

    }

    public static KeyboardManager getStance() {
        if (softKeyboardManager == null) {
            softKeyboardManager = new KeyboardManager();
        }
        return softKeyboardManager;
    }


    /**
     * 隐藏键盘
     */
    public void hidenSoftKeyboard(Context ctx, IBinder token) {
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0 the hide is not limited to input that was shown implicitly.
        inputMethodManager.hideSoftInputFromWindow(token, 0);

    }

    /**
     * 显示键盘
     */

    public void showSoftKeyboard(Context ctx, IBinder token) {
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is visible
        // hides it; the token argument plays no part here.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }


}
