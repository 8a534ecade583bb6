/**
 * Stand-in for the Yuntongxun IM demo module's ECProgressDialog: a plain Dialog showing the given message.
 */
package com.yuntongxun.ecdemo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ECProgressDialog extends Dialog {

    public ECProgressDialog(Context context, int resId) {
        super(context);
        TextView message = new TextView(context);
        message.setText(resId);
        setContentView(message);
    }
}
