/*
 * Shows three push-notification switches and keeps them in sync with the server through one shared
 * PushOnOffAction. initWidget loads the current settings; each icon tap then sends the opposite
 * value for one switch. The shared listener branches on the action's doType, saves the result into
 * pushOnOffEntity, and redraws all three icons through buildData. Taps before a successful load
 * only show a toast.
 */
package com.caltarel.youwen.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.PushOnOffAction;
import com.caltarel.youwen.bean.PushOnOffEntity;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;

/**
 * 推送设置页面
 */
public class PushSettingActivity extends BaseActivity implements View.OnClickListener {
    private PushOnOffAction pushOnOffAction = null;
    /**
     * Null until the first load returns data; onClick and buildData both check it before use.
     */
    private PushOnOffEntity pushOnOffEntity = null;
    private ImageView ivanswer, ivInvitation, ivchase;
    private UILoadView uiloadinglayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.text_setting_activity);
        initWidget();

    }

    public static void pushLauncher(Context context) {
        launcher(context, PushSettingActivity.class, null);
    }

    @SuppressLint("CutPasteId")
    public void initWidget() {
        uiloadinglayout = (UILoadView) findViewById(R.id.uiloadinglayout);

        showLeftButton("推送设置", R.drawable.white_back_click);

        ivInvitation = (ImageView) findViewById(R.id.ivInvitation);
        ivanswer = (ImageView) findViewById(R.id.ivanswer);
        ivchase = (ImageView) findViewById(R.id.ivchase);
        ivchase.setOnClickListener(this);
        ivInvitation.setOnClickListener(this);
        ivanswer.setOnClickListener(this);
        pushOnOffAction = new PushOnOffAction(this);
        // One listener serves every request, so the action's doType decides which field the result
        // updates.
        pushOnOffAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
                // Only the initial load (doType 0) shows the loading view, so later toggles do not
                // cover the screen.
                if (pushOnOffAction.getDoType() == 0) {
                    uiloadinglayout.loadStart();
                }
            }

            @Override
            public void onPostExecute() {
                if (pushOnOffAction.getDoType() == 0) {
                    uiloadinglayout.loadSuccess();
                    // If the load returns no data, this stays null: buildData then draws nothing,
                    // and every tap shows the retry toast.
                    pushOnOffEntity = (PushOnOffEntity) pushOnOffAction.getData();
                } else if (pushOnOffAction.getDoType() == 1) {
                    // Toggle results (types 1 to 3) arrive only after onClick, which needs a
                    // loaded entity, so the dereference here has an entity to work on; any value
                    // other than "0" is stored as 1.
                    if ("0".equals(pushOnOffAction.getInvitation())) {
                        pushOnOffEntity.setInvitation(0);
                    } else {
                        pushOnOffEntity.setInvitation(1);
                    }
                } else if (pushOnOffAction.getDoType() == 2) {
                    if ("0".equals(pushOnOffAction.getAnswer())) {
                        pushOnOffEntity.setAnswer(0);
                    } else {
                        pushOnOffEntity.setAnswer(1);
                    }
                } else if (pushOnOffAction.getDoType() == 3) {
                    if ("0".equals(pushOnOffAction.getAnswer_reward())) {
                        pushOnOffEntity.setAnswer_reward(0);
                    } else {
                        pushOnOffEntity.setAnswer_reward(1);
                    }
                }
                // Runs for every doType, so all three icons are redrawn even when only one switch
                // changed.
                buildData();

            }

        });

        // Starts the doType 0 load as soon as the widgets are bound.
        pushOnOffAction.executeEntity();
    }

    @Override
    public void onClick(final View v) {
        if (pushOnOffEntity != null) {
            switch (v.getId()) {
                case R.id.ivInvitation: {
                    // Sends the opposite of the current value, e.g. invitation 0 sends "1" and 1
                    // sends "0"; the entity changes only when the response comes back in
                    // onPostExecute.
                    pushOnOffAction.executeSetinvitationPush((pushOnOffEntity.getInvitation() == 0 ? 1 : 0) + "");
                }

                    break;
                case R.id.ivanswer: {
                    pushOnOffAction.executeAnswerPush((pushOnOffEntity.getAnswer() == 0 ? 1 : 0) + "");
                }

                    break;
                case R.id.ivchase:
                    pushOnOffAction.executeChase((pushOnOffEntity.getAnswer_reward() == 0 ? 1 : 0) + "");

                    break;

                default:
                    break;
            }
        } else {
            ToastView.showToast("数据异常,稍后重试");
        }
    }

    public void buildData() {
        if (pushOnOffEntity == null) {
            return;
        } else {
            // A value of 0 shows the _on drawable and anything else shows _no, for each of the
            // three switches.
            ivInvitation.setImageResource(pushOnOffEntity.getInvitation() == 0 ? R.drawable.user_center_haspic_on
                    : R.drawable.user_center_haspic_no);
            ivanswer.setImageResource(pushOnOffEntity.getAnswer() == 0 ? R.drawable.user_center_haspic_on
                    : R.drawable.user_center_haspic_no);
            ivchase.setImageResource(pushOnOffEntity.getAnswer_reward() == 0 ? R.drawable.user_center_haspic_on
                    : R.drawable.user_center_haspic_no);
        }
    }
}
