/*
 * Drives the message center screens end to end against the local backend held by LocalBackendRule.
 * The setup registers an expert and an asker, submits a question that invites the expert, and
 * keeps the stored row. Each test then logs in as one side and opens a FrameShowActivity through
 * the same SkipToActivity call the app makes, then checks the shown text or the backend tables.
 * Actions are awaited through run, and screens are searched through shows. Because
 * AppAccount.login switches the session, the order of login calls inside a test decides whose
 * lists load.
 */
package com.caltarel.youwen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SendContentAction;
import com.caltarel.youwen.action.SubmitAnswerAction;
import com.caltarel.youwen.action.SubmitQuestionAction;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.web.RequestDataImpl;
import com.chinainternetthings.action.BaseAction;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;
import net.caltarel.youwen.fragmentmanager.SkipToActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The message center: invitations (60003, 60028) with "answer later", answers to my questions (60002), notifications
 * (60029) and follow-ups (60027) in the message center's tabs (60013), each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterJobTest {

    /**
     * Phone numbers serve as login names, and both accounts share one password.
     */
    private static final String EXPERT = "13800000001", ASKER = "13800000002", PASSWORD = "secret";

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    /**
     * Filled by askAndInvite before every test.
     */
    private Application app;
    private JSONObject expert;
    /**
     * The backend row of the question, looked up by its content, so its id comes from the stored
     * table rather than from the action's response.
     */
    private JSONObject question;

    /** The asker asks and invites the expert by hand, as the ask screens do. */
    @Before
    public void askAndInvite() {
        app = RuntimeEnvironment.getApplication();
        // register returns the stored user row; only the expert's is kept, because its id
        // addresses the invitation and its name is matched on screen.
        expert = AppAccount.register(app, server.backend, EXPERT, PASSWORD);
        AppAccount.register(app, server.backend, ASKER, PASSWORD);
        GoRequestContentEntity ask = new GoRequestContentEntity();
        ask.setQuestionContent("怎样煮好米饭");
        // The invitee list holds the expert's id alone.
        ask.setRequestionPersonIds(expert.getString("id"));
        SubmitQuestionAction submit = new SubmitQuestionAction(app);
        // No login call comes between the asker's register and this submit, so the question is
        // posted under the session that register left.
        run(submit, () -> submit.submitQuestion(ask));
        question = server.backend.find("questions", "content", "怎样煮好米饭");
    }

    @Test
    public void invitedExpertFindsTheInvitationAndAnswersLater() {
        AppAccount.login(app, EXPERT, PASSWORD);
        // Polling for the question text is needed because the list fills from the backend after
        // setup returns.
        FrameShowActivity screen = open(from -> SkipToActivity.skipToByType("邀请函", 60003, from));
        LocalBackendRule.until(() -> shows(screen, "怎样煮好米饭"));
        // "/1" is matched as a substring of any shown text, so any counter text ending in /1
        // satisfies it.
        assertTrue(shows(screen, "/1"));

        // The click opens a confirm dialog and tvsure confirms it; the success toast marks that
        // the server call returned, so only then is the invitation row read.
        screen.findViewById(R.id.tvAfter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvsure).performClick();
        LocalBackendRule.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject invitation = server.backend.find("invitations", "question_id", question.getString("id"));
        // Only checks that answer_schedule is non-empty, not which time it holds.
        assertFalse(invitation.getString("answer_schedule").isEmpty());
    }

    @Test
    public void askerSeesTheAnswerUnderAnswersToMeAndInNotifications() {
        // answer() logs in as the expert and leaves that session, so the asker must log in again
        // before the lists load.
        answer();
        AppAccount.login(app, ASKER, PASSWORD);

        FrameShowActivity answers = open(from -> SkipToActivity.skipToByType("回答我的", 60002, from));
        LocalBackendRule.until(() -> shows(answers, "怎样煮好米饭"));
        assertTrue(shows(answers, expert.getString("name")));

        // Notifications open through skipToByTypeNoti with a trailing 0; both the answer's text
        // and the expert's name must appear in the list.
        FrameShowActivity notices = open(from -> SkipToActivity.skipToByTypeNoti("系统通知", 60029, from, 0));
        LocalBackendRule.until(() -> shows(notices, "水和米一比一"));
        assertTrue(shows(notices, expert.getString("name")));

        // Once the asker has opened the question (60000 loads it so), its answers are no longer new.
        RequestDataImpl.getInstance().getRequestDetail(question.getString("id"), 1, "", true);
        // A fresh screen is opened instead of reusing answers so the list reloads after the detail
        // request; it must then show only the empty view.
        FrameShowActivity later = open(from -> SkipToActivity.skipToByType("回答我的", 60002, from));
        LocalBackendRule.until(() -> later.findViewById(R.id.uiNotDataView).isShown());
    }

    /** The message center's third tab: the asker's follow-up on the expert's answer. */
    @Test
    public void messageCenterListsFollowUpsOnMyAnswer() {
        JSONObject answer = answer();
        AppAccount.login(app, ASKER, PASSWORD);
        SendContentAction chase = new SendContentAction(app);
        // The follow-up is posted by the asker against the stored answer's id.
        run(chase, () -> chase.executeAskagain(answer.getString("id"), "要泡多久", "0", "1"));
        // Switching back to the expert makes the message center list follow-ups on the expert's
        // own answer.
        AppAccount.login(app, EXPERT, PASSWORD);

        FrameShowActivity screen = open(from -> SkipToActivity.skipToByType("消息中心", 60013, from));
        // The tvhotnews click selects the third tab; the row must carry both the follow-up and the
        // answer it refers to.
        screen.findViewById(R.id.tvhotnews).performClick();
        LocalBackendRule.until(() -> shows(screen, "要泡多久"));
        assertTrue(shows(screen, "水和米一比一"));
    }

    /** The invitation list as a push opens it, for the asker, who is invited to nothing. */
    @Test
    public void emptyInvitationListShowsTheEmptyView() {
        // No login call here, so the session is the one askAndInvite ended with.
        FrameShowActivity screen = open(from -> SkipToActivity.skipToByType("邀请函", 60028, from));
        View empty = screen.findViewById(R.id.uiNotDataView);
        LocalBackendRule.until(empty::isShown);
        // The first fragment in the manager is cast to BaseListFragment, and its adapter must hold
        // zero rows, so the empty view is not shown while data exists.
        assertEquals(0, ((BaseListFragment<?>) screen.getSupportFragmentManager().getFragments().get(0))
                .getBaseListAdapter().getCount());
    }

    /** The expert answers the question (as WAddAnsActivity does); gives the stored answer. */
    private JSONObject answer() {
        AppAccount.login(app, EXPERT, PASSWORD);
        SubmitAnswerAction answer = new SubmitAnswerAction(app);
        // The text goes in with an empty string and two zeros; the stored answer is then found by
        // the question's id.
        run(answer, () -> answer.submitAnswer(question.getString("id"), "水和米一比一", "", 0, 0));
        return server.backend.find("answers", "question_id", question.getString("id"));
    }

    /**
     * Sets a listener whose onPostExecute flips a one-element array, starts the action, then waits
     * in LocalBackendRule.until. The array lets the anonymous listener write to a local that the
     * lambda captures.
     */
    private static void run(BaseAction action, Runnable start) {
        boolean[] done = {false};
        action.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                done[0] = true;
            }
        });
        start.run();
        LocalBackendRule.until(() -> done[0]);
    }

    /** Opens FrameShowActivity with the intent the app's own SkipToActivity call builds. */
    private static FrameShowActivity open(Consumer<Activity> skip) {
        // A bare Activity acts as the caller, so its shadow records the intent the skip call
        // starts instead of launching it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        skip.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(FrameShowActivity.class, intent).setup().get();
    }

    /** Whether a shown text view of the screen contains the text. */
    public static boolean shows(Activity screen, String text) {
        // Substring match, so a name inside a longer line still counts.
        for (String shown : texts(screen.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects text depth-first from every TextView that isShown, which also requires all its
     * ancestors to be visible; children of hidden groups are visited but contribute nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
