/*
 * Shows a dialog pinned to the bottom edge at full width that cannot be cancelled, offering two
 * text options. A tap on either option goes to the listener as position 0 or 1. The constructor
 * builds the window and wires both views, so the listener can be set at any time before a tap;
 * with no listener set, taps do nothing.
 */
package com.dravator.xinhuasdk.rqcodescan;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravator.xinhuasdk.R;

/**
 * 扫描识别到二维码后弹出选择dialog
 */

public class CodeAnalyzDialog extends Dialog implements View.OnClickListener {

    private TextView tvAnalyzCode;
    private TextView tvAnalyzCancel;
    private DialogItemClickListener dialogItemClickListener;

    public CodeAnalyzDialog(@NonNull Context context) {
        // Uses the library's default dialog theme.
        this(context, R.style.user_default_dialog);
    }

    public CodeAnalyzDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Layout parameters are applied before setContentView. setCancelable(false) stops the back key
     * from closing the dialog, so the listener, which receives the dialog, is expected to dismiss
     * it.
     */
    private void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        // Clearing the decor padding lets the MATCH_PARENT width really reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_qrcode_analyz);
        setCancelable(false);
        tvAnalyzCode = (TextView) window.findViewById(R.id.tv_analyzQrCode);
        tvAnalyzCancel = (TextView) window.findViewById(R.id.tv_analyzCancel);

        tvAnalyzCode.setOnClickListener(this);
        tvAnalyzCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first option maps to position 0 and the cancel option to position 1.
        if (v.getId() == R.id.tv_analyzQrCode) {
            if (dialogItemClickListener != null) {
                dialogItemClickListener.onItemClick(this, 0);
            }
        } else if (v.getId() == R.id.tv_analyzCancel) {
            if (dialogItemClickListener != null) {
                dialogItemClickListener.onItemClick(this, 1);
            }
        }
    }

    /**
     * Receives the dialog itself together with the tapped position.
     */
    public interface DialogItemClickListener {
        void onItemClick(Dialog dialog, int position);
    }

    public DialogItemClickListener getDialogItemClickListener() {
        return dialogItemClickListener;
    }

    public void setDialogItemClickListener(DialogItemClickListener dialogItemClickListener) {
        this.dialogItemClickListener = dialogItemClickListener;
    }
}
