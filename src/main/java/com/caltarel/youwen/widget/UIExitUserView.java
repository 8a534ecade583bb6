/*
 * Slides an exit confirmation menu up from the bottom over a backdrop and forwards a confirmed
 * exit to an IExitUserListener. show() and hiden() start the slide-in or slide-out. The shared
 * AnimListener completes each one, using isShow to tell the direction. Cancel, a touch outside the
 * menu and back() all close the menu; the exit button calls the listener and leaves the menu open.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.caltarel.youwen.R;
import com.caltarel.youwen.util.ViewConstansPointUtil;

public class UIExitUserView extends FrameLayout implements View.OnClickListener{

    private View parentView = null;
    private Button btnExitUser = null;
    private Button btnCancel = null;

    private LinearLayout llExitLayout = null;

    private Animation animBottomIn = null;
    private Animation animbottomOut = null;

    /**
     * True from show() until the slide-in ends, then false; hiden() also sets it to false before
     * the slide-out.
     */
    private boolean isShow = false;

    private IExitUserListener exitUserListener = null;

    public UIExitUserView(Context context) {
        super(context);
        init();
    }

    public UIExitUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentView = layoutInflater.inflate(R.layout.exit_user_layout, null);
        addView(parentView);
        parentView.setVisibility(View.GONE);

        btnExitUser =(Button)findViewById(R.id.btnExitUser); btnExitUser.setOnClickListener(this);
        btnCancel =(Button)findViewById(R.id.btnCancel); btnCancel.setOnClickListener(this);
        llExitLayout = (LinearLayout)findViewById(R.id.llExitLayout);

        animbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        animbottomOut.setFillAfter(true);
        animbottomOut.setAnimationListener(new AnimListener());

        animBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        animBottomIn.setFillAfter(true);
        animBottomIn.setAnimationListener(new AnimListener());

        FrameLayout alPhaFrameLayout = (FrameLayout)findViewById(R.id.alPhaFrameLayout);
        // A final local for the anonymous touch listener, found by the same id as the llExitLayout
        // field.
        final LinearLayout llExitLayout =(LinearLayout)findViewById(R.id.llExitLayout);
        // touching outside the menu closes it
        alPhaFrameLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN
                        && !ViewConstansPointUtil.checkViewConstansPoint(llExitLayout, (int)event.getX(), (int)event.getY())){
                    hiden();
                }
                // The backdrop consumes every touch, so views behind the open menu never receive
                // it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExitUser:
                // The menu is not hidden here; only the listener is told.
                exitUserListener.exit();
                break;
            case R.id.btnCancel:
                hiden();
                break;
            default:
                break;
        }
    }

    public void show(){
        // Ignored while the menu is visible or a slide-in is running, so repeated calls do not
        // restart the animation.
        if(parentView.getVisibility() == View.GONE && !isShow){
            isShow = true;
            llExitLayout.startAnimation(animBottomIn);
            parentView.setVisibility(View.VISIBLE);
        }
    }

    public void hiden(){
        // Skipped once the root is GONE, so calling hiden() on a closed menu starts no animation.
        if(parentView.getVisibility() == View.VISIBLE){
            isShow =false;
            llExitLayout.startAnimation(animbottomOut);
        }
    }

    private class AnimListener implements Animation.AnimationListener{
        @Override
        public void onAnimationStart(Animation animation) {
            // The menu was set GONE at the end of the last slide-out, so it is made visible again
            // before it slides in.
            if(isShow){
                llExitLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(isShow){
                // isShow is true on this branch, so this clears it; parentView's visibility then
                // marks the menu as open.
                isShow =!isShow;
            }else{
                // Hiding both the root and the menu lets the next show() pass its GONE check.
                parentView.setVisibility(View.GONE);
                llExitLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Returns true if the menu was open and closing began, so the caller can treat the back key as
     * handled.
     */
    public boolean back() {
        boolean flag = false;
        if(parentView.getVisibility() == View.VISIBLE){
            flag = true;
            hiden();
        }
        return flag;
    }


    public boolean isShow(){
        return parentView.getVisibility() == View.VISIBLE;
    }

    public void setExitUserListener(IExitUserListener exitUserListener) {
        this.exitUserListener = exitUserListener;
    }


    public interface IExitUserListener{
        void exit();
    }


}
