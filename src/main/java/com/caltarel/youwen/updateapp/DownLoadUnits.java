/*
 * Runs the update library's version checks for the app itself and for the live streaming plugin,
 * then shows its own confirmation dialogs. A single instance keeps the Activity given to
 * setActivity; the builder, progress dialog, toasts and dialogs all use it, so setActivity must
 * come before either check. Both checks fetch through UpdateAppHttpUtil with different actions and
 * show a progress dialog only when not auto-updating. When a new version is found, the constraint
 * flag decides whether the dialog can be dismissed. When no plugin update is found the live push
 * screen opens with the given URL; when no app update is found, only a manual check shows a toast.
 */
package com.caltarel.youwen.updateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.caltarel.youwen.IntoLivePushActivity;

public class DownLoadUnits {

    private static DownLoadUnits downLoadUnits = null;
    /**
     * Held by the singleton, so the last setActivity call applies to every later check.
     */
    private Activity activity = null;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the shared instance so calls can chain as getIns().setActivity(a).diyUpdate(...).
     */
    public DownLoadUnits setActivity(Activity activity) {
        this.activity = activity;
        return downLoadUnits;
    }

    /**
     * Created lazily and without locking.
     */
    public static DownLoadUnits getIns() {
        if (downLoadUnits == null) {
            downLoadUnits = new DownLoadUnits();
        }
        return downLoadUnits;
    }


    /****
     * 插件更新提示用户下载安装
     * ***/
    public void diyUpdatePlug(String mUpdateUrl, boolean autoUpdate, String pushLiveUrl) {
        // The library fetches the check through the HTTP manager given here and answers through
        // hasNewApp or noNewApp below.
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(getActivity())
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil(UpdateAppHttpUtil.PUSH_PLUGIN_ACTION))
                //必须设置，更新地址pushlive
                .setUpdateUrl(mUpdateUrl)
                .setPost(false)
                .build().checkNewApp(new UpdateCallback() {
            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // A constraint update gets a dialog with no cancel button that cannot be
                // dismissed, so installing is the only way out.
                if (updateApp.isConstraint()) {
                    showDiyDialogPlug(updateApp, updateAppManager, true);
                } else {

                    showDiyDialogPlug(updateApp, updateAppManager, false);
                }
            }

            @Override
            public void onBefore() {
                // With autoUpdate true no progress dialog is shown; onAfter makes the same test,
                // so the dialog is cancelled exactly when it was shown.
                if (!autoUpdate)
                    CProgressDialogUtils.showProgressDialog(getActivity());
            }

            @Override
            public void onAfter() {
                if (!autoUpdate)
                    CProgressDialogUtils.cancelProgressDialog(getActivity());
            }

            @Override
            public void noNewApp() {
                // Reads the field directly rather than through getActivity; the live push screen
                // opens only on this no-newer-plugin path.
                IntoLivePushActivity.launcher(activity, pushLiveUrl);
            }


        });

    }


    /**
     * 检查是否有更新
     */
    public void diyUpdate(String mUpdateUrl, boolean autoUpdate) {

        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(getActivity())
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil(UpdateAppHttpUtil.VERSION_ACTION))
                //必须设置，更新地址
                .setUpdateUrl(mUpdateUrl)
                .setPost(false)
                .build().checkNewApp(new UpdateCallback() {
            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                if (updateApp.isConstraint()) {
                    showDiyDialog(updateApp, updateAppManager, true);
                } else {
                    showDiyDialog(updateApp, updateAppManager, false);
                }
            }

            @Override
            public void onBefore() {
                if (!autoUpdate)
                    CProgressDialogUtils.showProgressDialog(getActivity());
            }

            @Override
            public void onAfter() {
                if (!autoUpdate)
                    CProgressDialogUtils.cancelProgressDialog(getActivity());
            }

            @Override
            public void noNewApp() {
                // Only a manual check tells the user the app is already current.
                if (!autoUpdate) {
                    Toast.makeText(getActivity(), "当前已经最新版本!", Toast.LENGTH_SHORT).show();
                }
            }


        });


    }


    /**
     * 显示更新对话框
     */
    private void showDiyDialog(UpdateAppBean updateApp, final UpdateAppManager updateAppManager, boolean isconstraint) {
        final String targetSize = updateApp.getTargetSize();
        final String updateLog = updateApp.getUpdateLog();

        String msg = "";

        // Example: size 12M with a log gives the size line, a blank line and then the log; with
        // both empty the message is empty.
        if (!TextUtils.isEmpty(targetSize)) {
            msg = "新版本大小：" + targetSize + "\n\n";
        }

        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }


        // The title embeds the new version string from the check result.
        String title = String.format("升级到%s版本？", updateApp.getNewVersion());


        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // Title and message are passed through Html.fromHtml to colour them, so any markup in the
        // server's log is rendered as HTML as well.
        alertDialogBuilder.setTitle(Html.fromHtml("<font  color='#1e2c3e' >" + title + "</font>"));
        alertDialogBuilder.setMessage(Html.fromHtml("<font  color='#1e2c3e' >" + msg + "</font>"));
        alertDialogBuilder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                // AlertDialog closes itself after a button click, so no dismiss is needed before
                // the library starts downloading the new version.
                updateAppManager.download();

            }
        });

        // Without a constraint the user can leave by the cancel button, the back key or a tap
        // outside; with one, only the upgrade button closes the dialog.
        if (!isconstraint) {
            alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });
            alertDialogBuilder.setCancelable(true);

        } else {
            alertDialogBuilder.setCancelable(false);

        }

        alertDialogBuilder.create();
        alertDialogBuilder.show();

    }


    /**
     * 显示插件更新对话框
     */
    private void showDiyDialogPlug(UpdateAppBean updateApp, final UpdateAppManager updateAppManager, boolean isconstraint) {
        final String targetSize = updateApp.getTargetSize();
        final String updateLog = updateApp.getUpdateLog();

        String msg = "";

        // Unlike the app dialog, this message shows only the update log and no size.
        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }

        // An empty log falls back to a fixed prompt asking the user to install the plugin.
        if (TextUtils.isEmpty(msg)) {
            msg = "当前需要安装有问直播插件!请点击安装插件";
        }

        // A fixed title, with no version number.
        String title = "有问直播插件";

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle(Html.fromHtml("<font  color='#1e2c3e' >" + title + "</font>"));
        alertDialogBuilder.setMessage(Html.fromHtml("<font  color='#1e2c3e' >" + msg + "</font>"));
        alertDialogBuilder.setPositiveButton("安装插件", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                updateAppManager.download();
                dialog.dismiss();
            }
        });

        if (!isconstraint) {
            alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.setCancelable(true);

        } else {
            alertDialogBuilder.setCancelable(false);
        }

        alertDialogBuilder.create();
        alertDialogBuilder.show();

    }


}
