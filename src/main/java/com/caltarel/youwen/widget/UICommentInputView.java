/*
 * Slides a comment entry panel up from the bottom over a backdrop, and reports the submitted text
 * and visibility changes to an IcommentViewVisiableListener. show() and hiden() only start the
 * slide-in or slide-out animation. The shared AnimListener finishes the work when each animation
 * starts and ends, using isShow to tell the direction: it toggles visibility, the soft keyboard
 * and focus, and calls showState. TextListener enables the send button only while the text is not
 * blank. back() lets a host close the panel on the back key, and submitFinish() clears the text
 * after a submit.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.util.ViewConstansPointUtil;

public class UICommentInputView extends FrameLayout implements View.OnClickListener{

    private View parentView = null;
    private ImageButton ibtnClose = null;
    private ImageButton ibtnRight = null;
    private TextView tvTitle = null;
    private EditText etComment = null;

    private RelativeLayout rlCommentLayout = null;

    private Animation animBottomIn = null;
    private Animation animbottomOut = null;

    private IcommentViewVisiableListener commentViewVisiableListener = null;

    /**
     * True from show() until the slide-in ends, and false after hiden(); AnimListener reads it to
     * know which animation is running.
     */
    private boolean isShow = false;

    public UICommentInputView(Context context) {
        super(context);
        init();
    }

    public UICommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added as this view's child and kept GONE until show() is
        // called.
        parentView = layoutInflater.inflate(R.layout.comment_input_layout, null);
        addView(parentView);
        parentView.setVisibility(View.GONE);

        ibtnClose =(ImageButton)findViewById(R.id.ibtnClose); ibtnClose.setOnClickListener(this);
        ibtnRight =(ImageButton)findViewById(R.id.ibtnRight); ibtnRight.setOnClickListener(this);
        tvTitle   =(TextView)findViewById(R.id.tvTitle);
        etComment = (EditText)findViewById(R.id.etComment);
        etComment.addTextChangedListener(new TextListener());
        rlCommentLayout = (RelativeLayout)findViewById(R.id.rlCommentInputLayout);

        animbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        // Fill-after keeps the panel at the animation's end position, so after the slide-in it
        // stays on screen instead of snapping back.
        animbottomOut.setFillAfter(true);
        animbottomOut.setAnimationListener(new AnimListener());

        animBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        animBottomIn.setFillAfter(true);
        animBottomIn.setAnimationListener(new AnimListener());

        FrameLayout alPhaFrameLayout = (FrameLayout)findViewById(R.id.alPhaFrameLayout);
        // touching outside the input area closes it
        alPhaFrameLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN
                        && !ViewConstansPointUtil.checkViewConstansPoint(rlCommentLayout, (int)event.getX(), (int)event.getY())){
                    hiden();
                }
                // Every touch on the backdrop is consumed, so views behind the open panel never
                // receive it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtnClose:
                hiden();
                break;
            case R.id.ibtnRight:
                // Whitespace is trimmed both for the blank check and for the submitted value. The
                // keyboard is hidden and the slide-out started before the listener is called.
                if(!TextUtils.isEmpty(etComment.getText().toString().trim())){
                    hidenKeyBoard();
                    hiden();
                    commentViewVisiableListener.submit(etComment.getText().toString().trim());

                }else{
                    // Blank text leaves the panel open and only shows a toast.
                    ToastView.showToast("评论不能为空");
                }
                break;
            default:
                break;
        }
    }

    //hide keyboard
    private void hidenKeyBoard(){
        KeyboardManager.getStance().hidenSoftKeyboard(getContext(),etComment.getWindowToken());
    }

    //show keyboard
    private void showKeyBoard(){
        KeyboardManager.getStance().showSoftKeyboard(getContext(),etComment.getWindowToken());
    }

    public void show(){
        // Ignored while the panel is visible or a slide-in is already running, so repeated calls
        // do not restart the animation.
        if(parentView.getVisibility() == View.GONE && !isShow){
            isShow = true;
            rlCommentLayout.startAnimation(animBottomIn);
            parentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No visibility check here; the keyboard, the GONE state and showState(false) are all handled
     * by AnimListener once the slide-out runs.
     */
    public void hiden(){
        isShow =false;
        rlCommentLayout.startAnimation(animbottomOut);
    }

    private class AnimListener implements Animation.AnimationListener{
        @Override
        public void onAnimationStart(Animation animation) {
            // The panel was set GONE at the end of the last slide-out, so it must be made visible
            // again before it slides in.
            if(isShow){
                rlCommentLayout.setVisibility(View.VISIBLE);
            }else{
                hidenKeyBoard();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(isShow){
                showKeyBoard();
                // isShow is true on this branch, so this sets it to false; from here on,
                // parentView's visibility alone marks the panel as open.
                isShow =!isShow?true :false;

                if(commentViewVisiableListener != null)
                    commentViewVisiableListener.showState(true);
                etComment.requestFocus();
            }else{
                // Hiding both the root and the panel lets the next show() pass its GONE check, and
                // onAnimationStart shows the panel again.
                parentView.setVisibility(View.GONE);
                rlCommentLayout.setVisibility(View.GONE);
                if(commentViewVisiableListener != null)
                    commentViewVisiableListener.showState(false);

            }
        }

    }

    public interface IcommentViewVisiableListener{
        void submit(String content);

        void showState(boolean flag);
    }

    public void submitFinish() {
        etComment.setText("");
    }

    /**
     * Returns true when the panel was open and a slide-out was started, so the caller can treat
     * the back key as handled.
     */
    public boolean back() {
        boolean flag = false;
        if(parentView.getVisibility() == View.VISIBLE){
            flag = true;
            hiden();
        }
        return flag;
    }

    public class TextListener implements TextWatcher {

        /**
         * Holds the latest text from onTextChanged so that afterTextChanged can decide the send
         * button's state.
         */
        private String inputText = "";
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            inputText = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before,
                                      int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty. For example, "  " makes the button
            // unclickable and gives it the disabled background.
            if(TextUtils.isEmpty(inputText.trim())){
                ibtnRight.setClickable(false);
                ibtnRight.setBackgroundResource(R.drawable.send_comment_disable);
            }else{
                ibtnRight.setClickable(true);
                ibtnRight.setBackgroundResource(R.drawable.send_comment_click);
            }
        }

    }

    public void setCommentViewVisiableListener(IcommentViewVisiableListener commentViewVisiableListener) {
        this.commentViewVisiableListener = commentViewVisiableListener;
    }

    public boolean isShow(){
        return parentView.getVisibility() == View.VISIBLE;
    }


}
