/*
 * Robolectric tests that walk the account screens against a local backend supplied by
 * LocalBackendRule: registering with a texted code, resetting a password, password and WeChat/Sina
 * login, the first profile, being forced out when the account signs in elsewhere, and logging out
 * from settings. Screens are driven through their views with type and click. Each screen the app
 * starts is rebuilt from the intent it recorded (open), and server replies are awaited by polling
 * with LocalBackendRule.until, mostly until a screen's UIAlertView shows a given message. signedUp
 * creates a user through the same action class the screens use and then logs out, so a test can
 * start from an existing account with no one logged in, while backend tables are read directly to
 * check what the app stored.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.WRegisterOrLoginAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.util.MD5;
import com.chinainternetthings.view.UIAlertView;
import com.umeng.socialize.controller.UMSocialService;

import java.time.Duration;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Accounts: register, reset password, log in (password, WeChat/Sina), first profile, session expiry, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobTest {

    /**
     * A local backend for each test; its tables hold the codes, users and sessions the assertions
     * read.
     */
    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private MainApplication app;

    @Before
    public void noLoginScreenOpen() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // hasExitLogin is static and outlives activities, so it is reset before each test to keep
        // one test's value from reaching the next.
        LoginActivity.hasExitLogin = false;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the click listener synchronously; any network reply still has to be
        // awaited.
        activity.findViewById(id).performClick();
    }

    /** What the screen's UIAlertView says (its message is the last child). */
    private static String alert(Activity activity) {
        UIAlertView view = activity.findViewById(R.id.alertView);
        // Relies on the message being the view's last child; an alert laid out differently would
        // make this read the wrong view.
        return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
    }

    private static void untilAlert(Activity activity, String text) {
        // The alert text changes only when the backend reply arrives, so polling for the exact
        // text is how tests wait for the server.
        LocalBackendRule.until(() -> text.equals(alert(activity)));
    }

    /** The alert's moment passes (its end may close the screen). */
    private static void alertEnds() {
        // Advances the main looper clock two seconds so the alert's delayed steps, such as
        // finishing the screen, actually run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Taking the intent consumes it, so the next open sees the next started screen; the class
        // check fails at once if the wrong screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The code the replacement sent to the phone (the SMS the user reads). */
    private String sms(String phone) {
        // The code is read from the backend's codes row for that phone, the same value a user
        // would receive by SMS.
        return server.backend.find("codes", "phone", phone).getString("code");
    }

    /** A user signed up through the app's own calls and then signed out on this device. */
    private JSONObject signedUp(String phone, String password) {
        WRegisterOrLoginAction action = new WRegisterOrLoginAction(app);
        action.register_getcode(phone);
        // Registration needs the code to exist, so this waits for any reply to the code request
        // first.
        LocalBackendRule.until(() -> action.getData() != null);
        action.register(phone, sms(phone), password, "");
        // getData still holds the code reply at this point, so the wait is for a UserLoginEntity
        // specifically, not just non-null data.
        LocalBackendRule.until(() -> action.getData() instanceof UserLoginEntity);
        assertEquals(0, ((UserLoginEntity) action.getData()).getError_code());
        // Logging out leaves the account on the server but no one signed in; the returned users
        // row is what later assertions compare against.
        LoginHelper.loginOut(app);
        return server.backend.find("users", "phone", phone);
    }

    @Test
    public void newUserRegistersWithTheSentCodeAndFillsTheFirstProfile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvphoneregister);
        WRegisterActivity register = open(login, WRegisterActivity.class);

        click(register, R.id.tvshowhastime);
        // Requesting a code with an empty phone stops at a toast before any request is sent.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etPhoneNum, "13800000001");
        click(register, R.id.tvshowhastime);
        untilAlert(register, "发送成功,请查看您的手机");
        type(register, R.id.etUserPwd, "secret1");
        click(register, R.id.btnRegister);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etCode, "000000");
        click(register, R.id.btnRegister);
        // A wrong code gives an error alert, and once the alert ends the screen is still open so
        // the user can retry.
        untilAlert(register, "验证码错误");
        alertEnds();
        assertFalse(register.isFinishing());

        type(register, R.id.etCode, sms("13800000001"));
        click(register, R.id.btnRegister);
        untilAlert(register, "注册成功");
        assertEquals("13800000001", app.getUserModel().getPhone());
        assertTrue(SharedPreferencesDao.getSessionId(app).startsWith("USESSIONID="));
        alertEnds();
        // A successful registration finishes both the register screen and the login screen behind
        // it.
        assertTrue(register.isFinishing() && login.isFinishing());

        InputPersonInfoActivity profile = open(register, InputPersonInfoActivity.class);
        click(profile, R.id.btnSetUserInfo);
        assertEquals("请设置昵称", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.etname, "小明");
        click(profile, R.id.btnSetUserInfo);
        untilAlert(profile, "设置成功");
        assertEquals("小明", app.getUserModel().getName());
        assertEquals("小明", server.backend.find("users", "phone", "13800000001").getString("name"));
        alertEnds();
        assertTrue(profile.isFinishing());
        // Saving the profile closes it and opens WebViewActivity next.
        assertEquals(WebViewActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        JSONObject user = signedUp("13800000002", "oldpass1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvforgetpwd);
        WRegisterActivity reset = open(login, WRegisterActivity.class);
        type(reset, R.id.etPhoneNum, "13800000002");
        click(reset, R.id.tvshowhastime);
        untilAlert(reset, "发送成功,请查看您的手机");
        type(reset, R.id.etCode, sms("13800000002"));
        type(reset, R.id.etUserPwd, "newpass1");
        click(reset, R.id.btnRegister);
        untilAlert(reset, "修改密码成功");
        // The server stores the MD5 of the new password; the check reads it through the users row
        // found at sign-up.
        assertEquals(MD5.getMD5Str("newpass1"), user.getString("password"));
        alertEnds();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void passwordLogInKeepsTheUserAndSession() {
        signedUp("13800000003", "secret3");
        assertNull(app.getUserModel());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.etPhoneNum, "13800000003");
        type(login, R.id.etUserPwd, "wrong33");
        click(login, R.id.btnUserLogin);
        untilAlert(login, "密码错误");
        alertEnds();
        assertNull(app.getUserModel());

        type(login, R.id.etUserPwd, "secret3");
        // Clearing the session first shows that the session checked after login was written by
        // this login.
        SharedPreferencesDao.saveSessionId(app, "");
        click(login, R.id.btnUserLogin);
        untilAlert(login, login.getString(R.string.login_success));
        assertEquals("13800000003", app.getUserModel().getPhone());
        // The user id is stored as a string, hence the concatenation with "".
        assertEquals(app.getUserModel().getId() + "", SharedPreferencesDao.getUserId(app));
        assertTrue(SharedPreferencesDao.getSessionId(app).startsWith("USESSIONID="));
        alertEnds();
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.LOGIN_REQUESTCODE, shadowOf(login).getResultCode());
        // The login screen returns LOGIN_REQUESTCODE as its result code with login set to success
        // for the screen that opened it.
        assertEquals("success", shadowOf(login).getResultIntent().getStringExtra("login"));
    }

    @Test
    public void weixinLogInBindsAPhoneFirstAndSinaAsksTheSame() {
        Bundle weixin = new Bundle();
        weixin.putString("uid", "wx-open-1");
        weixin.putString("access_token", "wx-token");
        // The next social auth succeeds with this bundle; the ivQQLogin button starts the WeChat
        // login here, as the weixin_id extra shows.
        UMSocialService.nextAuthSucceeds(weixin);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ivQQLogin);
        untilAlert(login, "请先绑定手机号码");
        // peek leaves the intent queued, so open below can still take it.
        Intent bindIntent = shadowOf(login).peekNextStartedActivity();
        assertEquals("wx-open-1", bindIntent.getStringExtra("weixin_id"));
        WBuildPhoneNumberActivity bind = open(login, WBuildPhoneNumberActivity.class);
        type(bind, R.id.etPhoneNum, "13800000004");
        click(bind, R.id.tvshowhastime);
        untilAlert(bind, "发送成功,请查看您的手机");
        type(bind, R.id.etCode, sms("13800000004"));
        click(bind, R.id.btnRegister);
        untilAlert(bind, bind.getString(R.string.login_success));
        assertEquals("13800000004", app.getUserModel().getPhone());
        alertEnds();
        assertTrue(bind.isFinishing() && login.isFinishing());

        // Next time the same WeChat user is let straight in.
        LoginHelper.loginOut(app);
        // The WeChat id is now bound to a phone, so the same login goes straight through without a
        // bind screen.
        UMSocialService.nextAuthSucceeds(weixin);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.ivQQLogin);
        untilAlert(again, again.getString(R.string.login_success));
        assertEquals("13800000004", app.getUserModel().getPhone());

        Bundle sina = new Bundle();
        sina.putString("uid", "wb-open-1");
        // Sina returns its token as access_key; the bind intent carries it as access_token, with
        // weixin_id set to "".
        sina.putString("access_key", "wb-token");
        UMSocialService.nextAuthSucceeds(sina);
        click(again, R.id.ivWeiBoLogin);
        untilAlert(again, "请先绑定手机号码");
        Intent sinaBind = shadowOf(again).getNextStartedActivity();
        assertEquals("wb-open-1", sinaBind.getStringExtra("sina_id"));
        assertEquals("", sinaBind.getStringExtra("weixin_id"));
        assertEquals("wb-token", sinaBind.getStringExtra("access_token"));
    }

    @Test
    public void sessionEndedBySignInElsewhereLogsOutAndAsksToLogIn() {
        JSONObject user = signedUp("13800000005", "secret5");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.etPhoneNum, "13800000005");
        type(login, R.id.etUserPwd, "secret5");
        click(login, R.id.btnUserLogin);
        untilAlert(login, login.getString(R.string.login_success));
        alertEnds();
        controller.pause().stop().destroy();

        // Logging the user in again on the server ends the device's session, which the home screen
        // then discovers.
        server.backend.login(user.getString("id"));
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The forced logout happens after a server round trip, so the test polls until the user
        // model is cleared.
        LocalBackendRule.until(() -> app.getUserModel() == null);
        assertEquals("账户在其他地方登陆，已被强制下线", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesDao.getUserId(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutFromSettings() {
        signedUp("13800000006", "secret6");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNum, "13800000006");
        type(login, R.id.etUserPwd, "secret6");
        click(login, R.id.btnUserLogin);
        untilAlert(login, login.getString(R.string.login_success));

        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // ivlocationicon opens the personal center (FrameShowActivity), whose btnRight2 opens
        // settings.
        click(home, R.id.ivlocationicon);
        FrameShowActivity center = open(home, FrameShowActivity.class);
        click(center, R.id.btnRight2);
        SettingActivity settings = open(center, SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ibtnExitUser).getVisibility());
        // Logging out takes two taps: ibtnExitUser, then btnExitUser.
        click(settings, R.id.ibtnExitUser);
        click(settings, R.id.btnExitUser);
        LocalBackendRule.until(() -> app.getUserModel() == null);
        // Logging out also finishes the personal center, clears the stored user id and hides the
        // logout button.
        assertTrue(center.isFinishing());
        assertEquals("", SharedPreferencesDao.getUserId(app));
        assertEquals(View.GONE, settings.findViewById(R.id.ibtnExitUser).getVisibility());
    }
}
