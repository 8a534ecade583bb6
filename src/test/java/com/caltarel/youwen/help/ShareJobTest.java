/*
 * Drives sharing end to end under Robolectric, checking what the React Native share module
 * reports, what it broadcasts and what the backend records. ShareAction's static nextShareSucceeds
 * and nextShareCancels set the outcome of the next share, and getLast reports the last share made,
 * so each test arranges an outcome before it triggers a share. The first test calls
 * ShareBridge.shareForComment directly and collects the platform answers its callback receives.
 * The second calls it after the host activity is destroyed. The third asks a question, opens its
 * page and shares it from the page's share board.
 */
package com.caltarel.youwen.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.bridge.ShareBridge;
import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SubmitQuestionAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;
import net.caltarel.youwen.fragmentmanager.SkipToActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppAccount;
import backend.LocalBackendRule;

/** Share through the Umeng stand-in: from React Native (ShareBridge) and from a question page, counted by the backend. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    /**
     * JUnit builds the class anew for each test method, so each test gets its own backend; the
     * tests read its "questions" and "shares" tables to see what the app sent.
     */
    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    /**
     * The application's shadow records every broadcast sent during the test, which shareBroadcasts
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search of the view tree that stops at the first TextView whose text equals the
     * given text exactly. A view that is neither a TextView nor a ViewGroup gives false, so a page
     * whose content has not loaded yet gives false and the caller keeps polling.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts the broadcasts with action "share.success.update". The shadow keeps every broadcast
     * of the test, so the count is cumulative: after one successful and two failed shares it is
     * still 1.
     */
    private int shareBroadcasts() {
        int n = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            n += "share.success.update".equals(intent.getAction()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void shareFromReactNativeAnswersThePlatform() {
        // setup() runs the activity through its lifecycle so a current React context exists to
        // fetch the native module from.
        Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplicationContext context = (ReactApplicationContext) MainApplication.getInstance()
                .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        ShareBridge bridge = context.getNativeModule(ShareBridge.class);
        List<Object> answers = new ArrayList<>();

        // Only the next share succeeds, on this platform; the callback's first argument is the
        // platform answer "weixin.pyq" checked below.
        ShareAction.nextShareSucceeds(SHARE_MEDIA.WEIXIN_CIRCLE);
        bridge.shareForComment("好问题", "大家来看", "", "https://m.youask.example/q/1", args -> answers.add(args[0]));
        // Runs the work posted to the main looper, so the share has finished and its callback has
        // fired before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://m.youask.example/q/1", ShareAction.getLast().getTargetUrl());
        assertEquals("好问题", ShareAction.getLast().getTitle());
        assertEquals(1, shareBroadcasts());

        // Arranges a cancel for the next share only; the share after it, on the following line,
        // gets "error", as the assertion on the answers shows.
        ShareAction.nextShareCancels();
        bridge.shareForComment("好问题", "大家来看", "", "https://m.youask.example/q/1", args -> answers.add(args[0]));
        bridge.shareForComment("好问题", "大家来看", "", "https://m.youask.example/q/1", args -> answers.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        // Answers arrive in call order: the success, then the cancel, then the error.
        assertEquals(List.of("weixin.pyq", "cancle", "error"), answers);
        // Neither the cancelled nor the failed share broadcast anything, so the total stays at the
        // one from the success.
        assertEquals(1, shareBroadcasts());
    }

    /** Called while no activity is attached (the host was destroyed), the share is dropped without a crash. */
    @Test
    public void shareWithoutAnActivityIsDropped() {
        // The controller is kept so the host can be destroyed after the module has been fetched.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        ShareBridge bridge = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(ShareBridge.class);
        host.destroy();
        List<Object> answers = new ArrayList<>();

        bridge.shareForComment("好问题", "大家来看", "", "https://m.youask.example/q/1", args -> answers.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        // The callback is never invoked, so no answer is collected and nothing is broadcast.
        assertEquals(List.of(), answers);
        assertEquals(0, shareBroadcasts());
    }

    @Test
    public void shareFromAQuestionPageIsCounted() {
        // The returned account supplies the asker's name for the question page.
        JSONObject asker = AppAccount.register(app, server.backend, "13800000031", "secret");
        SubmitQuestionAction ask = new SubmitQuestionAction(app);
        GoRequestContentEntity question = new GoRequestContentEntity();
        question.setQuestionContent("怎样煮好米饭");
        question.setField("美食");
        ask.submitQuestion(question);
        // Submission completes asynchronously; polling until the action holds data makes sure the
        // backend row exists before it is read.
        LocalBackendRule.until(() -> ask.getData() != null);
        // Row 0 is this test's question, since it is the only one asked.
        String qid = server.backend.table("questions").get(0).getString("id");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // skipToQuestion starts an activity from this plain host; its next started intent is what
        // builds the question page.
        SkipToActivity.skipToQuestion(from, asker.getString("name"), qid);
        FrameShowActivity page = Robolectric.buildActivity(FrameShowActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits until the question's content text appears somewhere in the page, i.e. the question
        // has loaded.
        LocalBackendRule.until(() -> shows(page.getWindow().getDecorView(), "怎样煮好米饭"));

        // The right title button opens the share board, an alert dialog listing three platforms.
        page.findViewById(R.id.btnRight_temp).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, board.getListView().getAdapter().getCount());
        ShareAction.nextShareSucceeds(SHARE_MEDIA.SINA);
        // Item 2 is clicked with a SINA success arranged; the share must go to that platform and
        // be stored with channel name "weibo".
        shadowOf(board).clickOnItem(2);
        assertEquals(SHARE_MEDIA.SINA, ShareAction.getLast().getPlatform());
        // Recording the share is asynchronous, so the test polls the "shares" table until exactly
        // one row appears.
        LocalBackendRule.until(() -> server.backend.table("shares").size() == 1);
        JSONObject share = server.backend.table("shares").get(0);
        assertEquals(qid, share.getString("target_id"));
        assertEquals("weibo", share.getString("channel_name"));
        // The toast follows the backend's reply, so it is polled for as well.
        LocalBackendRule.until(() -> "分享成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // A share that does not go through is not counted.
        page.findViewById(R.id.btnRight_temp).performClick();
        // Item 0 is clicked without arranging a new success; after the looper runs, the table must
        // still hold only the first share.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.backend.table("shares").size());
    }
}
