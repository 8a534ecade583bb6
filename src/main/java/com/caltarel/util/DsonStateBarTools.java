/*
 * Switches the fullscreen chrome on the Activity behind a Context. The paired hide/show methods
 * toggle the support ActionBar and the window's FULLSCREEN flag, and hideNavKey/showNavKey toggle
 * the decor view's system UI flags. A Context that is not an Activity, or not an AppCompatActivity
 * in the ActionBar case, is ignored without error. showNavKey restores whatever value it is given,
 * so the caller must read getSystemUiVisibility before calling hideNavKey.
 */
package com.caltarel.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

/**
 * 全屏播放时隐藏/恢复 ActionBar、状态栏和虚拟导航键。
 */
public class DsonStateBarTools {

    /**
     * @param showActionBar 是否处理 ActionBar
     * @param showStatusBar 是否处理状态栏
     */
    public static void hideSupportActionBar(Context context, boolean showActionBar, boolean showStatusBar) {
        if (showActionBar && context instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) context).getSupportActionBar();
            if (ab != null) {
                // The show/hide animation is turned off so the bar disappears at once instead of
                // sliding away.
                ab.setShowHideAnimationEnabled(false);
                ab.hide();
            }
        }
        // Passing the same flag as both value and mask sets only FLAG_FULLSCREEN and leaves the
        // other window flags as they are.
        if (showStatusBar && context instanceof Activity) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showSupportActionBar(Context context, boolean showActionBar, boolean showStatusBar) {
        if (showActionBar && context instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) context).getSupportActionBar();
            if (ab != null) {
                ab.setShowHideAnimationEnabled(false);
                ab.show();
            }
        }
        // clearFlags removes only FLAG_FULLSCREEN, so flags set elsewhere stay.
        if (showStatusBar && context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideNavKey(Context context) {
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing these flags,
            // so they hide again by themselves. The LAYOUT_ flags lay content out as if the bars
            // were absent, so the content does not jump when they appear or disappear.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * @param systemUiVisibility 隐藏前保存的 getSystemUiVisibility()
     */
    public static void showNavKey(Context context, int systemUiVisibility) {
        // Restoring the saved value, rather than clearing flags, returns the view to exactly its
        // state before hideNavKey.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
}
