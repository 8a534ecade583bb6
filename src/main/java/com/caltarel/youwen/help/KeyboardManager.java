/*
 * A lazily created singleton that hides or shows the soft keyboard for a given window token. The
 * InputMethodManager is fetched from the first context passed to either method and reused
 * afterwards.
 */
package com.caltarel.youwen.help;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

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

    public void hidenSoftKeyboard(Context context, IBinder windowToken) {
        // Cached once, so contexts passed to later calls are not used to look it up again.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    public void showSoftKeyboard(Context context, IBinder windowToken) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The keyboard is hidden first so that the toggle below always ends with it showing.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, not just until focus
        // changes.
        inputMethodManager.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0);
    }

}
