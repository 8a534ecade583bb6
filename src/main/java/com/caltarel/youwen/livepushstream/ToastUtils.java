/*
 * Holds a shared toast field and two showToast overloads; the resource-id overload resolves its
 * text through the context and delegates to the string overload.
 */
package com.caltarel.youwen.livepushstream;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static Toast toast;
    //静态的toast方法
    public static void showToast(Context context, String message) {
    }

    public static void showToast(Context context, int stingres) {
        showToast(context, context.getString(stingres));
    }
}
