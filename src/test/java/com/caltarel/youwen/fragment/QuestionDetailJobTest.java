/*
 * Exercises the question detail screen and the screens it leads to against the local backend. The
 * setup registers three users, submits one question in a field that invites two of them, has the
 * first invitee answer, then logs in again as the account registered last. Tests move between
 * screens with next, which builds FrameShowActivity from the intent the previous step recorded.
 * They reach widgets through view, list, item and items, which search the fragment in flFragment
 * and unwrap the ListView's HeaderViewListAdapter. Assertions cover both the screens and the
 * backend tables.
 */
package com.caltarel.youwen.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SubmitAnswerAction;
import com.caltarel.youwen.action.SubmitQuestionAction;
import com.caltarel.youwen.activity.WZuiWenActivity;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.TabLableQuestionsEntity;
import com.caltarel.youwen.bean.WAnswersEntity;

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

/** Question detail (60000): answers, star, raise points, report; its invitees and reminders (60001); a field's list (60004). */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailJobTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private Application app;
    /**
     * The invitee who has not answered; its id and name pick out the reminded row, and it also
     * acts as the reporting user.
     */
    private JSONObject waiting;
    /**
     * Read from the first questions row, which works because the setup stores a single question.
     */
    private String questionId;

    /** The asker invites two users to a question about 美食; one of them answers, the other has not yet. */
    @Before
    public void question() {
        app = RuntimeEnvironment.getApplication();
        // The invitee who answers in the setup.
        JSONObject expert = AppAccount.register(app, server.backend, "13800000002", "secret");
        waiting = AppAccount.register(app, server.backend, "13800000003", "secret");
        AppAccount.register(app, server.backend, "13800000001", "secret");
        GoRequestContentEntity content = new GoRequestContentEntity();
        content.setQuestionContent("怎样煮好米饭");
        content.setField("美食");
        // Two ids joined by a comma form the invitee list.
        content.setRequestionPersonIds(expert.getString("id") + "," + waiting.getString("id"));
        SubmitQuestionAction ask = new SubmitQuestionAction(app);
        ask.submitQuestion(content);
        // Waits for getData to become non-null instead of using a task listener, so the response
        // must be stored on the action.
        LocalBackendRule.until(() -> ask.getData() != null);
        questionId = server.backend.table("questions").get(0).getString("id");

        AppAccount.login(app, "13800000002", "secret");
        SubmitAnswerAction answer = new SubmitAnswerAction(app);
        answer.submitAnswer(questionId, "先泡半小时", "", 0, 0);
        LocalBackendRule.until(() -> answer.getData() != null);
        // Ends logged in as the account registered last, which the tests treat as the asker.
        AppAccount.login(app, "13800000001", "secret");
    }

    /** Opens the FrameShowActivity that the last step started (the way the app starts it). */
    static FrameShowActivity next(Activity from) {
        // The recorded intent must target FrameShowActivity before it is built, so a click that
        // starts some other screen fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FrameShowActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FrameShowActivity.class, intent).setup().get();
    }

    static <T extends View> T view(FrameShowActivity activity, int id) {
        // Searches only the view of the fragment placed in flFragment, not the whole activity.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragment).getView().findViewById(id);
    }

    static ListView list(FrameShowActivity activity) {
        return view(activity, R.id.listView);
    }

    static Object item(ListView list, int at) {
        // The list adapter is a HeaderViewListAdapter, and the wrapped adapter is indexed by data
        // rows only, so header views never shift the position.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(at);
    }

    static int items(ListView list) {
        // Returns zero while no adapter is set yet, so polling can begin before the first load.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private FrameShowActivity openQuestion() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SkipToActivity.skipToQuestion(from, "提问者", questionId);
        FrameShowActivity detail = next(from);
        // One row is expected because the setup stored one answer.
        LocalBackendRule.until(() -> items(list(detail)) == 1);
        return detail;
    }

    @Test
    public void questionShowsAnswersIsStarredAndGetsPointsRaised() {
        FrameShowActivity detail = openQuestion();
        assertEquals("先泡半小时", ((WAnswersEntity) item(list(detail), 0)).getContent());
        assertEquals("怎样煮好米饭", ((TextView) view(detail, R.id.ftviewContent)).getText().toString());

        TextView star = view(detail, R.id.ttguanzhu);
        star.performClick();
        // The star label is polled until it reads one follower; afterwards question_stars must
        // hold exactly one row.
        LocalBackendRule.until(() -> "1人关注".equals(star.getText().toString()));
        assertEquals(1, server.backend.table("question_stars").size());

        view(detail, R.id.ftvupinfo).performClick();
        LocalBackendRule.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title is compared exactly, count suffix included.
        assertEquals("选择积分 (0/10)", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        GridView grid = dialog.findViewById(R.id.gvview);
        grid.performItemClick(null, 4, 0); // 100: more than the asker has
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 0, 0); // 5
        // Confirming with 5 selected must set reward_score to 5, and the asker's stored score must
        // read 5 afterwards.
        dialog.findViewById(R.id.tvsure).performClick();
        LocalBackendRule.until(() -> "提高悬赏成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject question = server.backend.find("questions", "id", questionId);
        assertEquals(5, question.getIntValue("reward_score"));
        assertEquals(5, server.backend.find("users", "phone", "13800000001").getIntValue("score"));
    }

    @Test
    public void inviteesAreListedAndReminded() {
        FrameShowActivity detail = openQuestion();
        // ftvans opens the invitee list in a new FrameShowActivity.
        view(detail, R.id.ftvans).performClick();
        FrameShowActivity invitees = next(detail);
        ListView list = list(invitees);
        LocalBackendRule.until(() -> items(list) == 1);
        View row = null;
        // Scans the visible child rows for the one whose tvName equals the waiting invitee's name;
        // a later match would overwrite an earlier one.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null && waiting.getString("name").equals(name.getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.ivwarninfo).performClick();
        LocalBackendRule.until(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject invitation = server.backend.find("invitations", "to_user", waiting.getString("id"));
        // The reminder must set remind_flag to 1 on that invitation and add one notification
        // addressed to the waiting invitee with the reminder title.
        assertEquals(1, invitation.getIntValue("remind_flag"));
        assertEquals(1, server.backend.table("notifications").stream()
                .filter(n -> n.getString("to_user").equals(waiting.getString("id")) && "回答提醒".equals(n.getString("title"))).count());
    }

    @Test
    public void fieldChipOpensTheFieldsQuestions() {
        FrameShowActivity detail = openQuestion();
        ViewGroup chips = view(detail, R.id.wordchooseview);
        // The first chip is the question's field; peekNextStartedActivity leaves the intent in
        // place, so next can still consume it.
        chips.getChildAt(0).performClick();
        Intent intent = shadowOf(detail).peekNextStartedActivity();
        assertEquals(60004, ((FragmentParamEntity) intent.getSerializableExtra("entity")).getType());
        FrameShowActivity field = next(detail);
        ListView list = list(field);
        LocalBackendRule.until(() -> items(list) == 1);
        // The field's list must hold only this question.
        assertEquals("怎样煮好米饭", ((TabLableQuestionsEntity) item(list, 0)).getContent());
    }

    @Test
    public void anotherUserReportsTheQuestion() {
        // Logging in as the waiting invitee makes the reporter someone other than the asker.
        AppAccount.login(app, "13800000003", "secret");
        FrameShowActivity detail = openQuestion();
        detail.findViewById(R.id.btnRight2).performClick(); // more (shown to others than the asker)
        LocalBackendRule.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvJuBao).performClick();
        // The report entry starts WZuiWenActivity, which is built from the intent the detail
        // screen recorded.
        WZuiWenActivity report = Robolectric.buildActivity(WZuiWenActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) report.findViewById(R.id.etSuggess)).setText("广告");
        report.findViewById(R.id.btnRight2).performClick();
        // btnRight2 submits the report; the single row must point at the question and carry the
        // reporter's id.
        LocalBackendRule.until(() -> server.backend.table("reports").size() == 1);
        JSONObject row = server.backend.table("reports").get(0);
        assertEquals("questions", row.getString("target"));
        assertEquals(questionId, row.getString("target_id"));
        assertEquals(waiting.getString("id"), row.getString("user_id"));
    }
}
