/*
 * Drives the bind-other-accounts screen end to end against a local backend. A user is registered
 * through the sign-up action, the screen is reached from Settings, and both account rows start
 * unbound. The Alipay row is bound through the input dialog, which first rejects an empty name.
 * The WeChat row is bound through a queued successful authorization. Unbinding Alipay is then
 * checked to leave WeChat bound. Most steps wait on the screen text, since each backend call
 * answers asynchronously.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import backend.LocalBackendRule;

import com.caltarel.youwen.R;
import com.caltarel.youwen.action.WRegisterOrLoginAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings -> bind other accounts: WeChat through the sign-in stand-in, Alipay by the name typed in InputDialog. */
@RunWith(RobolectricTestRunner.class)
public class OtherBuildJobTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    /**
     * Reads a TextView's current text by id. The waits below poll it because the screen fills its
     * rows only after the backend answers.
     */
    private static String text(OtherBuildActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void accountsAreListedBoundAndUnbound() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        WRegisterOrLoginAction signUp = new WRegisterOrLoginAction(app);
        // Sign-up runs in two stages: request a code for the phone, wait for any response, then
        // register with the code the backend stored in its codes table. The second wait checks for
        // a UserLoginEntity, so Settings opens with a signed-in user.
        signUp.register_getcode("13800000021");
        LocalBackendRule.until(() -> signUp.getData() != null);
        signUp.register("13800000021", server.backend.find("codes", "phone", "13800000021").getString("code"), "secret21", "");
        LocalBackendRule.until(() -> signUp.getData() instanceof UserLoginEntity);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ibtnBuildOther).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(OtherBuildActivity.class.getName(), intent.getComponent().getClassName());
        OtherBuildActivity screen = Robolectric.buildActivity(OtherBuildActivity.class, intent).setup().get();
        LocalBackendRule.until(() -> "未绑定".equals(text(screen, R.id.tvAlipayAccount)));
        assertEquals("未绑定", text(screen, R.id.tvWeixinAccount));

        screen.findViewById(R.id.tvAlipayBind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field only shows a toast: the dialog stays open and nothing is
        // written to the accounts table.
        dialog.findViewById(R.id.tvsure).performClick();
        assertEquals("请输入支付账号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(server.backend.table("accounts").isEmpty());
        ((EditText) dialog.findViewById(R.id.etInput)).setText("pay@example.com");
        dialog.findViewById(R.id.tvsure).performClick();
        LocalBackendRule.until(() -> "pay@example.com".equals(text(screen, R.id.tvAlipayAccount)));
        assertEquals("解除绑定", text(screen, R.id.tvAlipayBind));

        Bundle weixin = new Bundle();
        weixin.putString("uid", "wx-open-21");
        weixin.putString("access_token", "wx-token");
        UMSocialService.nextAuthSucceeds(weixin);
        screen.findViewById(R.id.tvWeixinBind).performClick();
        LocalBackendRule.until(() -> "wx-open-21".equals(text(screen, R.id.tvWeixinAccount)));

        // Tapping the bind label on a bound row unbinds it, as the label's text checked after
        // binding shows.
        screen.findViewById(R.id.tvAlipayBind).performClick();
        LocalBackendRule.until(() -> "未绑定".equals(text(screen, R.id.tvAlipayAccount)));
        assertEquals("wx-open-21", text(screen, R.id.tvWeixinAccount));
    }
}
