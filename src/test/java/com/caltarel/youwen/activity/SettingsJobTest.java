/*
 * Drives the settings screens against a LocalBackendRule backend. Each test builds
 * SettingActivity, taps one entry and follows the activity it starts through next. The cache test
 * first fills FilePathUtil.CACHE_IMG_DIR through ImageLoader and then measures and clears it. The
 * push test registers an account and reads its JSON back after each tap. The feedback test checks
 * the backend's feedback table, and the about test follows the WebView, its "control" JavaScript
 * interface and a picture-picker round trip. Each wait for background work is a
 * LocalBackendRule.until condition rather than a fixed sleep.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.inter.comm.JavaScriptInterface;
import com.caltarel.youwen.util.FilePathUtil;
import com.caltarel.youwen.web.RequestDataImpl;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executors;

/** Settings: cache size and clear, push switches, feedback, and the about page with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    /**
     * Takes the intent the source activity started, which Robolectric removes from its queue, and
     * fails unless it names the expected class. It then builds and sets up that class with the
     * same intent so the intent's extras reach it. If nothing was started, the intent is null and
     * getComponent throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts the view, so id must name a TextView or a subclass such as EditText.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesIt() throws Exception {
        // A 40×30 bitmap compressed to PNG gives the backend real image bytes to serve, so
        // loadImageSync has something to cache.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = server.backend.store("cached.png", png.toByteArray());
        ImageLoader.getInstance().loadImageSync(url);
        File cacheDir = new File(FilePathUtil.CACHE_IMG_DIR);
        // The directory must hold at least one file before the clear, or the zero-length check at
        // the end would prove nothing.
        assertTrue(cacheDir.list().length > 0);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The size label starts empty and is filled later, so the test waits for any text before
        // checking that it ends in "B".
        LocalBackendRule.until(() -> !text(settings, R.id.tvCacheSize).isEmpty());
        assertTrue(text(settings, R.id.tvCacheSize).endsWith("B"));

        settings.findViewById(R.id.itbnClearCache).performClick();
        // The wait also needs the clear button to be clickable, so the directory is listed after
        // the clear has finished and not only after the label is blanked.
        LocalBackendRule.until(() -> text(settings, R.id.tvCacheSize).isEmpty()
                && settings.findViewById(R.id.itbnClearCache).isClickable());
        assertEquals(0, cacheDir.list().length);
    }

    /**
     * Asks Robolectric's drawable shadow which resource the shown image was made from, so a switch
     * state can be compared with an R.drawable id.
     */
    private static int shownRes(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushSwitchesReadAndSaveThroughTheServer() {
        // The same object is read again after the clicks below, so it reflects what the backend
        // stores. Setting push_answer to 1 here gives the screen a non-default value to load.
        JSONObject me = AppAccount.register(RuntimeEnvironment.getApplication(), server.backend, "13900000001", "secret");
        me.put("push_answer", 1);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ibtnPushSetting).performClick();
        PushSettingActivity push = next(settings, PushSettingActivity.class);
        // Worked mapping: push_answer is 1 and shows user_center_haspic_no, while push_invitation
        // is unset and shows user_center_haspic_on. Each tap below flips one image and stores the
        // opposite value.
        LocalBackendRule.until(() -> shownRes(push, R.id.ivanswer) == R.drawable.user_center_haspic_no);
        assertEquals(R.drawable.user_center_haspic_on, shownRes(push, R.id.ivInvitation));

        push.findViewById(R.id.ivInvitation).performClick();
        LocalBackendRule.until(() -> shownRes(push, R.id.ivInvitation) == R.drawable.user_center_haspic_no);
        assertEquals(1, me.getIntValue("push_invitation"));
        push.findViewById(R.id.ivanswer).performClick();
        LocalBackendRule.until(() -> shownRes(push, R.id.ivanswer) == R.drawable.user_center_haspic_on);
        assertEquals(0, me.getIntValue("push_answer"));
        assertEquals(1, me.getIntValue("push_invitation"));

        // Built with no launching intent, the screen reloads from the server and must show the
        // saved pair: invitation 1 gives the _no image, and answer 0 gives the _on image.
        PushSettingActivity reopened = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        LocalBackendRule.until(() -> shownRes(reopened, R.id.ivInvitation) == R.drawable.user_center_haspic_no);
        assertEquals(R.drawable.user_center_haspic_on, shownRes(reopened, R.id.ivanswer));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.itbnSuggess).performClick();
        SuggessActivity suggest = next(settings, SuggessActivity.class);
        EditText content = suggest.findViewById(R.id.etSuggess);
        EditText contact = suggest.findViewById(R.id.etTypeValues);

        // Whitespace-only content must be refused. After idling the main looper the feedback table
        // is still empty. The contact number stays filled for the second submit.
        content.setText("   ");
        contact.setText("13900000002");
        suggest.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.backend.table("feedback").isEmpty());

        content.setText("首页加载慢");
        suggest.findViewById(R.id.btn_submit).performClick();
        // the thanks show for a moment (a delayed message, then the alert's time), then the screen closes
        LocalBackendRule.until(() -> {
            // Each poll moves the main looper clock on by one second, so the delayed close comes
            // due within a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return suggest.isFinishing();
        });
        // Exactly one row proves that the blank submit stored nothing and the real one stored
        // once, with both the content and the contact.
        assertEquals(1, server.backend.table("feedback").size());
        assertEquals("首页加载慢", server.backend.table("feedback").get(0).getString("content"));
        assertEquals("13900000002", server.backend.table("feedback").get(0).getString("contact"));
    }

    @Test
    public void aboutPageLoadsFromTheServerAndCallsTheJsBridge() throws Exception {
        // Stores the about URL taken from the access answer, so the About entry has a page to
        // open.
        SharedPreferencesDao.saveAboutHtml(RuntimeEnvironment.getApplication(),
                RequestDataImpl.getInstance().getAccess("0", "").getAbout_youwen_url());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.itbnAbout).performClick();
        WebViewActivity web = next(settings, WebViewActivity.class);

        WebView page = web.findViewById(R.id.localWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The activity loads the stored URL with the query userId=0 added.
        assertEquals(server.backend.baseUrl() + "pages/about?userId=0", url);
        // A real HTTP request checks that the URL is served as text/html and that the body
        // contains "about".
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getContentType().startsWith("text/html"));
        assertTrue(new String(served.getInputStream().readAllBytes(), "UTF-8").contains("about"));

        // The bridge object that the activity registered on the WebView under the name "control".
        JavaScriptInterface control = (JavaScriptInterface) shadowOf(page).getJavascriptInterface("control");
        shadowOf(Looper.getMainLooper()).idle(); // laid out: a change from another thread would throw
        // A WebView calls the interface on its own thread; get() hands on what that thread threw.
        Executors.newSingleThreadExecutor().submit(() -> control.setWindowTitle("关于我们")).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关于我们", text(web, R.id.tvTitle));
        // openWindow starts a second WebViewActivity, which also adds userId=0 to the URL it is
        // given.
        control.openWindow(server.backend.baseUrl() + "pages/agreement", "用户协议");
        WebViewActivity agreement = next(web, WebViewActivity.class);
        assertEquals(server.backend.baseUrl() + "pages/agreement?userId=0",
                shadowOf((WebView) agreement.findViewById(R.id.localWebView)).getLastLoadedUrl());

        // the page asks for a picture: the picker's answer is uploaded and handed to the page
        control.selectImage(1);
        // The picker is started for a result. The reply below uses SelectPicActivity.REQULT_CODE
        // and passes the file path in the "filePath" extra.
        IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(SelectPicActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picture = new File(web.getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(web).receiveResult(pick.intent, SelectPicActivity.REQULT_CODE, new Intent().putExtra("filePath", picture.getPath()));
        // The upload result reaches the page as a javascript:setImage('…') URL. The regex strips
        // that wrapper to leave the stored name, whose bytes must be the four written.
        LocalBackendRule.until(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setImage('"));
        String uploaded = shadowOf(page).getLastLoadedUrl().replaceAll("^javascript:setImage\\('|'\\)$", "");
        assertArrayEquals(new byte[]{1, 2, 3, 4}, server.backend.file(uploaded));

        // closeMe finishes the activity at once; no looper idle is needed before the check.
        control.closeMe();
        assertTrue(web.isFinishing());
    }
}
