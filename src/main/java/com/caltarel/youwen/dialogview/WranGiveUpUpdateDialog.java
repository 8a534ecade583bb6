/*
 * Shows one shared confirm-or-cancel dialog: getIns records the caller's context, initView builds
 * the Dialog and its two click handlers, and show displays it at 80% of the screen width. The
 * instance, context, dialog and listener are static and shared, so each caller overwrites what the
 * previous caller set. A lifecycle callback registered once on the Application drops these
 * references when the recorded activity is destroyed. Call getIns, then initView, then show.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltarel.youwen.R;

/**
 * 确认提示dilog
 */
public class WranGiveUpUpdateDialog {

    public Dialog dialog = null;
    /**
     * Created eagerly; every getIns call returns this same object.
     */
    static WranGiveUpUpdateDialog detailUpDialog = new WranGiveUpUpdateDialog();
    static Context context = null;
    /**
     * Static, so the callbacks are registered at most once per process.
     */
    private static boolean lifecycleRegistered = false;
    private static final Application.ActivityLifecycleCallbacks releaseCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Reference comparison: only the context from the latest getIns call is
                    // matched, so destroying an earlier activity clears nothing.
                    if (activity == context) {
                        context = null;
                        detailUpDialog.dialog = null;
                        // The listener is cleared too, so it must be set again before the dialog
                        // is reused in a new activity.
                        detailUpDialog.upListener = null;
                        detailUpDialog.tvsure = null;
                        detailUpDialog.tvcancle = null;
                    }
                }
            };
    private TextView tvsure, tvcancle;
    private IGiveUpListener upListener = null;

    public IGiveUpListener getUpListener() {
        return upListener;
    }

    public void setUpListener(IGiveUpListener upListener) {
        this.upListener = upListener;
    }
    public interface IGiveUpListener{
        void griveUpOper();
    }
    public static WranGiveUpUpdateDialog getIns(Context mContext) {

        context = mContext;
        // If the application context is not an Application, nothing is registered and the flag
        // stays false, so a later call tries again.
        if (!lifecycleRegistered && mContext.getApplicationContext() instanceof Application) {
            ((Application) mContext.getApplicationContext()).registerActivityLifecycleCallbacks(releaseCallbacks);
            lifecycleRegistered = true;
        }
        return detailUpDialog;
    }

    public void initView() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.wrangiveupupdate_dialog, null);// 得到加载view
        tvsure = (TextView) layout.findViewById(R.id.tvsure);
        tvcancle = (TextView) layout.findViewById(R.id.tvcancle);
        dialog = new Dialog(context, R.style.update_dialog_style);
        dialog.setContentView(layout);// 设置布局

        // upListener is read at click time, so setUpListener may be called before or after
        // initView.
        tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the callback runs; with no listener set, confirm
                // behaves like cancel.
                dialog.dismiss();
                if (upListener != null) {
                    upListener.griveUpOper();
                }
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public void show() {

        // show does nothing until initView has built the dialog.
        if (dialog != null) {

            dialog.show();

            // The cast needs getIns to have been given an Activity; any other Context type throws
            // ClassCastException here.
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            // For example, a 1080-pixel-wide display gives a dialog width of 864 pixels.
            p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕的80%
            dialog.getWindow().setAttributes(p);
        }
    }
}
