/*
 * Watches an EditText's text and keeps an optional counter label in the form "current/max" up to
 * date. The constructor writes the starting "0/max", and onTextChanged rewrites it after each
 * change. It also shows a toast when the length reaches the maximum. This watcher itself never
 * cuts or blocks input.
 */
package com.caltarel.youwen.inter.comm;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.caltarel.youwen.widget.ToastView;

public class EditChangedListener implements TextWatcher {
    private CharSequence temp;  //监听前的文本
    private int charMaxNum = 10;
    private int editStart;
    private int editEnd;

    private EditText editText = null;

    private TextView textView = null;

    /**
     * textView may be null; then no counter is shown and only the toast check runs.
     */
    public EditChangedListener(EditText editView, TextView textView, int max){
        this.editText = editView;
        this.textView = textView;
        this.charMaxNum = max;

        if(textView != null) {
            textView.setText("0" + "/" + this.charMaxNum);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        if(textView != null){
            textView.setText(s.length() + "/" + charMaxNum);
        }

        // The toast fires only when the length equals the maximum exactly. With max 10, typing the
        // tenth character shows it, but pasting straight from 8 to 12 characters does not.
        if(charMaxNum - s.length() == 0){
            ToastView.showToast("输入已经到最大值");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
