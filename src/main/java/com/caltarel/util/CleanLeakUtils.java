/*
 * Sets InputMethodManager's private view fields to null when they still point into the given
 * context, so that context is no longer held after it is destroyed. Call it with the Activity that
 * is being destroyed.
 */
package com.caltarel.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager 持有已销毁 Activity 的 View 造成的内存泄漏：在 onDestroy 里把指向该 Activity 的引用置空。
 */
public class CleanLeakUtils {

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The fields are checked in this order. The loop stops at the first field whose view
        // belongs to a different context, and later fields are left untouched.
        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : fieldNames) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object obj = field.get(imm);
                // A null or non-View value is neither cleared nor a reason to stop; the loop
                // simply moves on to the next name.
                if (obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == destContext) {
                        field.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                // 该系统版本没有这个字段，跳过
            }
        }
    }
}
