/*
 * One Robolectric test that follows an answer from the answer screen to the backend and back into
 * the question's answer list. It registers an expert and a second user, submits a question, marks
 * the expert verified and logs the expert in, then opens the question detail through
 * SkipToActivity and goes from there to WAddAnsActivity. The test attaches a generated PNG through
 * the picker result, submits, checks the stored row and file bytes, and finally resumes the detail
 * screen to see the answer listed. Waiting is done by polling LocalBackendRule.until for backend
 * and adapter changes and by advancing the main looper clock for timed UI steps.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SubmitQuestionAction;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.file.SharedPreferencesBase;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;
import net.caltarel.youwen.fragmentmanager.SkipToActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Answering a question (WAddAnsActivity, opened from the question detail): text and a picture, then listed. */
@RunWith(RobolectricTestRunner.class)
public class AnswerJobTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    /**
     * The list has a header, so its adapter is a HeaderViewListAdapter; only the wrapped adapter
     * counts answers, and a list with no adapter yet counts as 0.
     */
    private static int answers(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void answerWithPictureIsSubmittedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The expert who will answer; the second account is registered next and the question is
        // submitted right after it.
        JSONObject expert = AppAccount.register(app, server.backend, "13800000002", "secret");
        AppAccount.register(app, server.backend, "13800000001", "secret");
        GoRequestContentEntity content = new GoRequestContentEntity();
        content.setQuestionContent("怎样煮好米饭");
        content.setField("美食");
        SubmitQuestionAction ask = new SubmitQuestionAction(app);
        ask.submitQuestion(content);
        LocalBackendRule.until(() -> ask.getData() != null);
        // The question's id is taken from the backend's first questions row, the only question
        // this test creates.
        String questionId = server.backend.table("questions").get(0).getString("id");
        AppAccount.verify(server.backend, expert, "王师傅", "厨师"); // only verified users may answer
        AppAccount.login(app, "13800000002", "secret");
        SharedPreferencesBase.getInstance(app).saveParams("max_answer_length", 1000); // as the start page keeps it

        // A plain Activity serves only as the starting point from which skipToQuestion launches
        // the detail screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SkipToActivity.skipToQuestion(from, "提问者", questionId);
        ActivityController<FrameShowActivity> detailController =
                Robolectric.buildActivity(FrameShowActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        FrameShowActivity detail = detailController.get();
        // The answer list lives in the fragment hosted in flFragment, not in the activity's own
        // layout.
        ListView list = detail.getSupportFragmentManager().findFragmentById(R.id.flFragment).getView().findViewById(R.id.listView);
        // Both the loaded list and the answer button must exist before clicking, since the button
        // is looked up and clicked next.
        LocalBackendRule.until(() -> list.getAdapter() != null && detail.findViewById(R.id.tvansTo) != null);
        // The load time drives the wait for the answer cache to expire later on.
        long loaded = System.currentTimeMillis();
        detail.findViewById(R.id.tvansTo).performClick();
        Intent answerIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WAddAnsActivity.class.getName(), answerIntent.getComponent().getClassName());
        // Pausing and stopping the detail screen puts it behind the answer screen, so resuming it
        // later brings it back to the foreground.
        detailController.pause().stop();
        WAddAnsActivity answer = Robolectric.buildActivity(WAddAnsActivity.class, answerIntent).setup().get();

        ((EditText) answer.findViewById(R.id.etSuggess)).setText("先泡半小时再煮");
        answer.findViewById(R.id.ivbtnaddimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(answer).getNextStartedActivityForResult();
        assertEquals(SelectPicActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "rice.png");
        // A 40 by 30 RGB image written as PNG to the cache directory gives the upload real file
        // bytes.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The picker's result hands back the file path under filePath, as SelectPicActivity would.
        shadowOf(answer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("filePath", picture.getPath()));

        // btnRight2 submits the answer; the wait polls until exactly one answers row exists.
        answer.findViewById(R.id.btnRight2).performClick();
        LocalBackendRule.until(() -> server.backend.table("answers").size() == 1);
        JSONObject row = server.backend.table("answers").get(0);
        assertEquals("先泡半小时再煮", row.getString("content"));
        assertEquals(expert.getIntValue("id"), row.getIntValue("create_user"));
        // The uploaded file stored under the row's images value must be byte for byte the picture
        // written above.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.backend.file(row.getString("images")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the success note, then the screen closes
        assertTrue(answer.isFinishing());

        // Back on the question: it reloads (once its 3 s cache of the answers has run out) and lists the answer.
        Thread.sleep(Math.max(0, loaded + 3100 - System.currentTimeMillis()));
        detailController.start().resume();
        LocalBackendRule.until(() -> answers(list) == 1);
        // The first item of the wrapped adapter is the new answer, and its images value must match
        // the stored row's.
        WAnswersEntity listed = (WAnswersEntity) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("先泡半小时再煮", listed.getContent());
        assertEquals(1, listed.getHas_image());
        assertEquals(row.getString("images"), listed.getImages());
    }
}
