package com.caltarel.youwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.bridge.QCodeBridge;
import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.AppAccount;
import backend.LocalBackendRule;

/** QR scan on the scanner stand-in: the native scan screen's routing, and the scan React Native asks for. */
@RunWith(RobolectricTestRunner.class)
public class QRcodeJobTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each case uses a fresh screen, since a handled scan finishes it.
     */
    private static QRcodeActivity scan() {
        return Robolectric.buildActivity(QRcodeActivity.class).setup().get();
    }

    @Test
    public void nativeScanOpensUserPageLinkOrWebLogin() {
        QRcodeActivity scan = scan();
        scan.handleDecode("youask://user?id=1234");
        Intent user = shadowOf(scan).getNextStartedActivity();
        assertEquals(FrameShowActivity.class.getName(), user.getComponent().getClassName());
        FragmentParamEntity entity = (FragmentParamEntity) user.getSerializableExtra("entity");
        assertEquals(60014, entity.getType());
        // The id is compared as text, so the check holds whatever type getId returns.
        assertEquals("1234", String.valueOf(entity.getId()));
        assertTrue(scan.isFinishing());

        scan = scan();
        scan.handleDecode("https://m.youask.example/event");
        Intent link = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://m.youask.example/event", link.getStringExtra("url"));

        // A web page's login code signs that page in as the signed-in user, then shows the page's answer.
        JSONObject me = AppAccount.register(app, server.backend, "13800000041", "secret");
        QRcodeActivity webLogin = scan();
        webLogin.handleDecode("youask://weblogin?abc123");
        // The web login goes through the backend first, so the test waits until a start is queued,
        // without consuming it.
        LocalBackendRule.until(() -> shadowOf(webLogin).peekNextStartedActivity() != null);
        // The first weblogins row holds the text after the question mark as its token, plus the
        // signed-in user's id. The page URL carries that row's id.
        JSONObject login = server.backend.table("weblogins").get(0);
        assertEquals("abc123", login.getString("token"));
        assertEquals(me.getString("id"), login.getString("user_id"));
        assertEquals(server.backend.baseUrl() + "pages/weblogin?id=" + login.getString("id"),
                shadowOf(webLogin).getNextStartedActivity().getStringExtra("url"));

        // A code the app does not know stays on the scan screen.
        scan = scan();
        scan.handleDecode("WIFI:S:home;;");
        assertEquals("无法识别,按返回键继续操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void scanFromReactNativeReturnsTheText() {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplicationContext context = (ReactApplicationContext) MainApplication.getInstance()
                .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        List<Object> texts = new ArrayList<>();
        // The callback records its first argument. After the looper idles, the host has started
        // the scan activity for result.
        context.getNativeModule(QCodeBridge.class).qCodeTo(args -> texts.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();

        Intent toScan = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        // This is the scan class in the com.caltarel.youwen package, distinct from the activity
        // package's QRcodeActivity used above.
        com.caltarel.youwen.QRcodeActivity scan = Robolectric
                .buildActivity(com.caltarel.youwen.QRcodeActivity.class, toScan).setup().get();
        scan.handleDecode("youask://user?id=7");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        // The scan's result is delivered by hand to the host, which passes the decoded text on to
        // the callback.
        shadowOf(host.get()).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals(List.of("youask://user?id=7"), texts);

        // A scan left without a result answers nothing.
        context.getNativeModule(QCodeBridge.class).qCodeTo(args -> texts.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        shadowOf(host.get()).receiveResult(again, Activity.RESULT_CANCELED, null);
        // The count stays 1: the first callback fired once and the second received nothing.
        assertEquals(1, texts.size());
    }
}
