/**
 * Stand-in for NetEase NIM UIKit's EasyEditDialog (its layout is a UIKit resource): a dialog with a
 * text field and a negative and a positive button, laid out in code.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EasyEditDialog extends Dialog {

    private final EditText editText;
    private final Button negativeButton;
    private final Button positiveButton;

    public EasyEditDialog(Context context) {
        super(context);
        editText = new EditText(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(editText);
        root.addView(buttons);
        setContentView(root);
    }

    public void setEditTextMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void addNegativeButtonListener(int textResId, View.OnClickListener listener) {
        negativeButton.setText(textResId);
        negativeButton.setOnClickListener(listener);
    }

    public void addPositiveButtonListener(int textResId, View.OnClickListener listener) {
        positiveButton.setText(textResId);
        positiveButton.setOnClickListener(listener);
    }

    public String getEditMessage() {
        return editText.getText().toString();
    }
}
