/*
 * Settings screen: shows the app version and the cache size, and opens push settings, the guide,
 * feedback, the about page, the update check and other sub-screens. Three actions run through
 * BaseAction listeners. CacheSizeAction fills the cache label when the screen is built.
 * CacheAction clears the cache while the buttons are locked. LoginOutAction signs out after the
 * user confirms in UIExitUserView. onResume and a successful logout both call settingLogState,
 * which shows the logout button only while MainApplication holds a user model.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.CacheAction;
import com.caltarel.youwen.action.CacheSizeAction;
import com.caltarel.youwen.action.LoginOutAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.help.UmengShareUtil;
import com.caltarel.youwen.update.UpdateApkVerUtil;
import com.caltarel.youwen.util.PackageUtil;
import com.caltarel.youwen.widget.UIExitUserView;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ibtnPushSetting, ibtnPush, itbnAbout, itbnYinDao, itbnClearCache, itbnUpdateVer, itbnSuggess;
    private ScrollView scrollView;
    private TextView tvAppVer;
    private UpdateApkVerUtil updateApkVerUtil;
    private Button ibtnExitUser;
    private CacheAction cacheAction;
    private CacheSizeAction cacheSizeAction;
    private LoginOutAction loginOutAction = null;
    private TextView tvCacheSize = null;
    private UIExitUserView exitUserView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setting_activity);
        showLeftButton("设 置", R.drawable.white_back_click);
        this.initWdiget();
        // Runs after initWdiget because scrollView is only assigned there.
        this.initGestureEvent(scrollView, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so the logout button follows a login or
        // logout done elsewhere.
        settingLogState();
    }

    /**
     * 初始化界面按钮
     */
    public void initWdiget() {
        tvCacheSize = (TextView) this.findViewById(R.id.tvCacheSize);
        exitUserView = (UIExitUserView) this.findViewById(R.id.exitUserView);
        // Confirming in the exit view starts the logout request. loginOutAction is assigned later
        // in this method, but the listener only runs on a later user action.
        exitUserView.setExitUserListener(new UIExitUserView.IExitUserListener() {

            @Override
            public void exit() {
                loginOutAction.execute(true);
            }
        });

        cacheSizeAction = new CacheSizeAction(this);
        cacheSizeAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // Shows the result's string form as it is. "0B" becomes an empty label, the same
                // state a cache clear leaves.
                String cacheSize = cacheSizeAction.getData().toString();
                if ("0B".equals(cacheSize)) {
                    cacheSize = "";
                }
                tvCacheSize.setText(cacheSize);
            }
        });
        // Starts measuring the cache as soon as the widgets are built.
        cacheSizeAction.execute(true);

        this.findViewById(R.id.ibtnBuildOther).setOnClickListener(this);
        ibtnPushSetting = (ImageButton) this.findViewById(R.id.ibtnPushSetting);
        ibtnPushSetting.setOnClickListener(this);

        ibtnPush = (ImageButton) this.findViewById(R.id.ibtnPush);
        ibtnPush.setOnClickListener(this);

        itbnClearCache = (ImageButton) this.findViewById(R.id.itbnClearCache);
        itbnClearCache.setOnClickListener(this);

        itbnUpdateVer = (ImageButton) this.findViewById(R.id.itbnUpdateVer);
        itbnUpdateVer.setOnClickListener(this);

        itbnSuggess = (ImageButton) this.findViewById(R.id.itbnSuggess);
        itbnSuggess.setOnClickListener(this);

        itbnAbout = (ImageButton) this.findViewById(R.id.itbnAbout);
        itbnAbout.setOnClickListener(this);

        itbnYinDao = (ImageButton) this.findViewById(R.id.itbnYinDao);
        itbnYinDao.setOnClickListener(this);

        ibtnExitUser = (Button) this.findViewById(R.id.ibtnExitUser);
        ibtnExitUser.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tvAppVer = (TextView) this.findViewById(R.id.tvAppVer);
        // The package version is shown with a "V" prefix.
        tvAppVer.setText("V" + PackageUtil.getPackageVersion());
        updateApkVerUtil = new UpdateApkVerUtil();
        alertView = (UIAlertView) findViewById(R.id.alertView);
        cacheAction = new CacheAction(this);
        cacheAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                // The buttons stay unclickable until onPostExecute re-enables them, so a second
                // clear cannot start while one is running.
                viewClickState(false);
                alertView.showProgress(R.string.clear_cache_progress);
            }

            @Override
            public void onPostExecute() {
                // The success message is always shown. The label is blanked rather than measured
                // again.
                alertView.show(R.drawable.request_success, R.string.clear_cache_success);
                tvCacheSize.setText("");
                viewClickState(true);
            }
        });

        loginOutAction = new LoginOutAction(this);
        loginOutAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // Only error_code 0 signs out. A null result or any other code leaves the user
                // logged in and shows nothing.
                WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) loginOutAction.getData();
                if (wRequestResultEntity != null) {
                    if (wRequestResultEntity.getError_code() == 0) {
                        // Order on success: close the main frame held in FrameShowActivity's
                        // static field, clear the local login, refresh the logout button, end the
                        // WeChat share session, then hide the confirmation view.
                        FrameShowActivity.frameShowActivity.finish();
                        LoginHelper.loginOut(SettingActivity.this);
                        settingLogState();
                        UmengShareUtil.getStance(SettingActivity.this).weixinLogout();
                        exitUserView.hiden();
                    }
                }
            }
        });
    }

    /**
     * 设置当前状态可操作与不可操作
     */
    public void viewClickState(boolean state) {
        // Toggles seven buttons; the push-setting and build-other entries are not included and
        // stay clickable during a clear.
        ibtnPush.setClickable(state);
        itbnClearCache.setClickable(state);
        itbnUpdateVer.setClickable(state);
        itbnSuggess.setClickable(state);
        itbnAbout.setClickable(state);
        itbnYinDao.setClickable(state);
        ibtnExitUser.setClickable(state);
    }

    /**
     * 登录或注销不同显示处理
     */
    public void settingLogState() {
        // Whether a user model exists is the only login test this screen uses.
        UserChildEntity userEntity = MainApplication.application.getUserModel();
        if (userEntity != null) {
            ibtnExitUser.setVisibility(View.VISIBLE);
        } else {
            ibtnExitUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtnPushSetting:
                PushSettingActivity.pushLauncher(this);
                break;
            case R.id.ibtnBuildOther:
                OtherBuildActivity.launcher(this);
                break;
            case R.id.itbnClearCache:
                cacheAction.execute(true);
                break;
            case R.id.itbnUpdateVer:
                updateApkVerUtil.clickUpdateVerCheck(this);
                break;
            case R.id.itbnYinDao:
                Bundle exBundle = new Bundle();
                exBundle.putBoolean("isSetting", true);
                // Uses the inherited launcher with an extras bundle, where the other entries use
                // each screen's own static launcher.
                launcher(this, NewHandLeadActivity.class, exBundle);
                break;
            case R.id.itbnSuggess:
                SuggessActivity.launcher(this);
                break;
            case R.id.itbnAbout:
                // The about page content comes from SharedPreferencesDao rather than being fixed
                // in code.
                WebViewActivity.wapLauncher(this, "关于有问", SharedPreferencesDao.getAboutHtml(this), 0);
                break;
            case R.id.ibtnExitUser:
                // This button only opens the confirmation; the request starts from the exit view's
                // listener.
                exitUserView.show();
                break;
            default:
                break;
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to apply the slide-in transition.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    @Override
    public boolean onClickLeft() {
        back();
        return true;
    }

    public void back() {
        // Closes through BaseActivity's finishactivity helper; the left title button uses the same
        // path through back().
        finishactivity(this);
    }

}
