/*
 * Runs the answer detail page in FrameShowActivity against a LocalBackendRule backend, using the
 * view, next, item and items helpers from QuestionDetailJobTest. The @Before method builds one
 * question, one answer and one comment, and leaves the expert logged in. A test that does not log
 * in again therefore acts as the answer's author, while the others switch to the asker. Each test
 * opens the page through openAnswer, acts on it, and checks the backend tables or rows that the
 * taps should change.
 */
package com.caltarel.youwen.fragment;

import static com.caltarel.youwen.fragment.QuestionDetailJobTest.item;
import static com.caltarel.youwen.fragment.QuestionDetailJobTest.items;
import static com.caltarel.youwen.fragment.QuestionDetailJobTest.next;
import static com.caltarel.youwen.fragment.QuestionDetailJobTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.OtherAccountInfoAction;
import com.caltarel.youwen.action.SendContentAction;
import com.caltarel.youwen.action.SubmitAnswerAction;
import com.caltarel.youwen.action.SubmitQuestionAction;
import com.caltarel.youwen.activity.StartPageActivity;
import com.caltarel.youwen.activity.WAddAnsActivity;
import com.caltarel.youwen.activity.WZuiWenActivity;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WCommentChildEntity;
import com.caltarel.youwen.file.SharedPreferencesBase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;
import net.caltarel.youwen.fragmentmanager.SkipToActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Answer detail (60005): adopt, like, collect, report, share, permission, edit, delete, reward; its comments and follow-ups (60006). */
@RunWith(RobolectricTestRunner.class)
public class AnswerDetailJobTest {

    /**
     * Public for JUnit; tests read and stop the backend through server.backend.
     */
    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private Application app;
    private String answerId;
    /**
     * Kept so the reward test can match the order's user_id to the asker's id.
     */
    private JSONObject asker;
    private JSONObject expert;

    /** The asker's question has the expert's answer, and the expert has commented under it. */
    @Before
    public void answer() {
        app = RuntimeEnvironment.getApplication();
        // The asker registers last and submits the question before the expert logs in, so the
        // question belongs to the asker.
        expert = AppAccount.register(app, server.backend, "13800000002", "secret");
        asker = AppAccount.register(app, server.backend, "13800000001", "secret");
        GoRequestContentEntity content = new GoRequestContentEntity();
        content.setQuestionContent("怎样煮好米饭");
        content.setField("美食");
        SubmitQuestionAction ask = new SubmitQuestionAction(app);
        ask.submitQuestion(content);
        // The actions run in the background. Waiting for getData keeps the next step from reading
        // a table row that is not there yet.
        LocalBackendRule.until(() -> ask.getData() != null);
        // The question and answer tables each hold one row at this point, so index 0 is the row
        // just made.
        String questionId = server.backend.table("questions").get(0).getString("id");
        AppAccount.login(app, "13800000002", "secret");
        SubmitAnswerAction answer = new SubmitAnswerAction(app);
        answer.submitAnswer(questionId, "先泡半小时", "", 0, 0);
        LocalBackendRule.until(() -> answer.getData() != null);
        answerId = server.backend.table("answers").get(0).getString("id");
        SendContentAction comment = new SendContentAction(app);
        comment.executeAskagain(answerId, "水要多放", "0", "0");
        LocalBackendRule.until(() -> comment.getData() != null);
        SharedPreferencesBase.getInstance(app).saveParams("max_comment_length", 200); // as the start page keeps it
    }

    private FrameShowActivity openAnswer() {
        // A plain Activity is the source, so the page is opened only through
        // SkipToActivity.skipToAnswer.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SkipToActivity.skipToAnswer(from, "答者", answerId);
        FrameShowActivity detail = next(from);
        // Waiting for the answer text means later taps act on a loaded answer.
        LocalBackendRule.until(() -> "先泡半小时".equals(((TextView) view(detail, R.id.ftvcontentintro)).getText().toString()));
        return detail;
    }

    private static Dialog shownDialog() {
        // Waits for a dialog that is showing and returns the latest one, so a call right after a
        // tap gets the dialog that tap opened.
        LocalBackendRule.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The row the list shows for an item (as the list builds it). */
    private static View row(ListView list, int at) {
        // The header count is added so that at counts list items only. A null convertView makes
        // the adapter build a new row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + at, null, list);
    }

    private static void untilToast(String text) {
        LocalBackendRule.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Looks the row up again on every call, so each check sees the backend's latest values.
     */
    private JSONObject answerRow() {
        return server.backend.find("answers", "id", answerId);
    }

    @Test
    public void askerSeesAnswerWithCommentsLikesCollectsReportsAdoptsAndShares() {
        AppAccount.login(app, "13800000001", "secret");
        FrameShowActivity detail = openAnswer();
        ListView comments = view(detail, R.id.listviewComments);
        // The single comment made in @Before, shown with the count label 共1条追问.
        assertEquals(1, comments.getAdapter().getCount());
        assertEquals("水要多放", ((WCommentChildEntity) comments.getAdapter().getItem(0)).getContent());
        assertEquals("共1条追问", ((TextView) view(detail, R.id.tvappendask)).getText().toString());

        TextView like = view(detail, R.id.ivzhan);
        like.performClick();
        // The like count label turns to "1", and exactly one row is stored in answer_zans.
        LocalBackendRule.until(() -> "1".equals(like.getText().toString()));
        assertEquals(1, server.backend.table("answer_zans").size());

        view(detail, R.id.tvCollection).performClick();
        untilToast("收藏成功");
        assertEquals(1, server.backend.table("answer_stars").size());

        detail.findViewById(R.id.btnRight2).performClick(); // more: report
        // The report entry starts WZuiWenActivity. Submitting its text stores a report with target
        // "answers" and this answer's id.
        shownDialog().findViewById(R.id.tvJuBao).performClick();
        Intent reportIntent = shadowOf(detail).getNextStartedActivity();
        WZuiWenActivity report = Robolectric.buildActivity(WZuiWenActivity.class, reportIntent).setup().get();
        ((EditText) report.findViewById(R.id.etSuggess)).setText("答非所问");
        report.findViewById(R.id.btnRight2).performClick();
        LocalBackendRule.until(() -> server.backend.table("reports").size() == 1);
        JSONObject row = server.backend.table("reports").get(0);
        assertEquals("answers", row.getString("target"));
        assertEquals(answerId, row.getString("target_id"));
        assertEquals("答非所问", row.getString("content"));

        // Adopting needs a confirm tap, then sets adopted to 1. A second tap only shows a toast
        // that the answer is already adopted.
        view(detail, R.id.ftvcaiNa).performClick();
        shownDialog().findViewById(R.id.tvsure).performClick();
        untilToast("采纳该答案成功");
        assertEquals(1, answerRow().getIntValue("adopted"));
        view(detail, R.id.ftvcaiNa).performClick();
        assertEquals("您已经采纳了该问题的答案", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btnRight_temp).performClick(); // share, then counted
        // The success is primed before the item click, so the share that click starts reports
        // success. The share row is stored only after that.
        ShareAction.nextShareSucceeds(SHARE_MEDIA.SINA);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        LocalBackendRule.until(() -> server.backend.table("shares").size() == 1);
        assertEquals("answers", server.backend.table("shares").get(0).getString("target"));
        assertEquals(answerId, server.backend.table("shares").get(0).getString("target_id"));
    }

    @Test
    public void authorSetsCommentPermissionEditsAndDeletes() {
        FrameShowActivity detail = openAnswer();
        // Still logged in as the expert from @Before, so the author's menu offers the permission
        // setting and delete.
        detail.findViewById(R.id.btnRight2).performClick();
        shownDialog().findViewById(R.id.tvsettingQx).performClick();
        shownDialog().findViewById(R.id.tvcloseComm).performClick();
        untilToast("权限设置成功!");
        // The tvcloseComm choice stores comment_permission as 2.
        assertEquals(2, answerRow().getIntValue("comment_permission"));

        view(detail, R.id.tvedit).performClick();
        // The edit screen is started for a result, so the intent is taken from the for-result
        // queue.
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        WAddAnsActivity edit = Robolectric.buildActivity(WAddAnsActivity.class, editIntent).setup().get();
        EditText text = edit.findViewById(R.id.etSuggess);
        assertEquals("先泡半小时", text.getText().toString());
        text.setText("先泡一小时");
        edit.findViewById(R.id.btnRight2).performClick();
        LocalBackendRule.until(() -> "先泡一小时".equals(answerRow().getString("content")));
        // Still one answer row: the edit changes the content in place.
        assertEquals(1, server.backend.table("answers").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the success note, then back with the result
        // Activities built separately by Robolectric do not pass results between themselves, so
        // the edit's result code and intent are delivered to the page by hand.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        LocalBackendRule.until(() -> "先泡一小时".equals(((TextView) view(detail, R.id.ftvcontentintro)).getText().toString()));

        detail.findViewById(R.id.btnRight2).performClick();
        shownDialog().findViewById(R.id.tvDelete).performClick();
        LocalBackendRule.until(detail::isFinishing);
        // Deleting finishes the page and sets the row's deleted flag to 1 while the row stays in
        // the table.
        assertEquals(1, answerRow().getIntValue("deleted"));
    }

    @Test
    public void commentsTakeAFollowUpAndAReplyAreLikedAndTheOwnIsDeleted() {
        AppAccount.login(app, "13800000001", "secret");
        FrameShowActivity detail = openAnswer();
        view(detail, R.id.tvcomment).performClick();
        FrameShowActivity page = next(detail);
        ListView list = view(page, R.id.listView);
        // The list starts with the comment from @Before.
        LocalBackendRule.until(() -> items(list) == 1);
        EditText input = view(page, R.id.etcontent);

        input.setText("用什么米");
        view(page, R.id.tvsend).performClick();
        LocalBackendRule.until(() -> items(list) == 2);
        JSONObject followUp = server.backend.find("comments", "content", "用什么米");
        // A send with no reply target is a follow-up: chase_flag is 1, and it is listed first.
        assertEquals(1, followUp.getIntValue("chase_flag"));
        assertEquals("用什么米", ((WCommentChildEntity) item(list, 0)).getContent());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the success note goes
        // Tapping tvrecomm on 水要多放, now item 1, makes the next send a reply. The reply gets
        // chase_flag 0 and that comment's id in comment_id.
        row(list, 1).findViewById(R.id.tvrecomm).performClick(); // reply to 水要多放
        input.setText("多放多少");
        view(page, R.id.tvsend).performClick();
        LocalBackendRule.until(() -> items(list) == 3);
        JSONObject reply = server.backend.find("comments", "content", "多放多少");
        assertEquals(0, reply.getIntValue("chase_flag"));
        assertEquals(server.backend.find("comments", "content", "水要多放").getIntValue("id"), reply.getIntValue("comment_id"));

        // After the reply is added on top, 水要多放 has moved to item 2.
        row(list, 2).findViewById(R.id.lluplayout).performClick(); // like 水要多放
        LocalBackendRule.until(() -> ((WCommentChildEntity) item(list, 2)).getZan_flag() == 1);
        assertEquals(1, server.backend.table("comment_zans").size());

        // Items are now 多放多少, 用什么米, 水要多放, so position 1 after the headers is the asker's own
        // follow-up.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0); // 用什么米, my own: copy / delete
        Dialog menu = shownDialog();
        ListView options = menu.findViewById(R.id.lvlist);
        assertEquals("删除", options.getAdapter().getItem(1));
        options.performItemClick(null, 1, 1);
        shownDialog().findViewById(R.id.tvsure).performClick();
        LocalBackendRule.until(() -> items(list) == 2);
        // The found comment object shows deleted 1, and the list drops back to two with the reply
        // still first.
        assertEquals(1, followUp.getIntValue("deleted"));
        assertEquals("多放多少", ((WCommentChildEntity) item(list, 0)).getContent());
    }

    @Test
    public void rewardKeepsToTheLimitsAndCreatesAnOrderThatThePayStandInLeavesUnpaid() {
        OtherAccountInfoAction bind = new OtherAccountInfoAction(app); // the expert can be rewarded through Alipay
        bind.doStatuSubmit("1", "", "", "expert@example.com", 2);
        LocalBackendRule.until(() -> bind.getData() != null);
        AppAccount.login(app, "13800000001", "secret");
        Robolectric.buildActivity(StartPageActivity.class).setup(); // the start saves the access answer's limits
        // Waits until the start page has saved the reward limit, since the amount check reads it
        // from preferences.
        LocalBackendRule.until(() -> SharedPreferencesBase.getInstance(app).getFloatParams("answer_reward_max_amount", 0f) > 0);
        FrameShowActivity detail = openAnswer();

        view(detail, R.id.ivChaseEveryOne).performClick();
        Dialog money = shownDialog();
        ((EditText) money.findViewById(R.id.etInput)).setText("500");
        // 500 is above the limits shown in the toast, 1.0 to 200.0. The dialog stays open and no
        // order is created.
        money.findViewById(R.id.tvsure).performClick();
        assertEquals("打赏金额应在1.0到200.0元之间", ShadowToast.getTextOfLatestToast());
        assertTrue(money.isShowing());
        assertEquals(0, server.backend.table("reward_orders").size());

        ((EditText) money.findViewById(R.id.etInput)).setText("8.8");
        // 8.8 is within the limits, so one order is created for the asker with amount 8.8. Payment
        // then fails and the order stays "unpaid".
        money.findViewById(R.id.tvsure).performClick();
        untilToast("支付失败");
        assertEquals(1, server.backend.table("reward_orders").size());
        JSONObject order = server.backend.table("reward_orders").get(0);
        assertEquals(asker.getIntValue("id"), order.getIntValue("user_id"));
        assertEquals(8.8, order.getDoubleValue("amount"), 0.001);
        assertEquals("unpaid", order.getString("status"));
    }

    /** An answer that does not exist: the page shows its retry view, and the bar's comment, like and follow-up do nothing. */
    @Test
    public void tapsOnAnAnswerThatDidNotLoadDoNothing() {
        AppAccount.login(app, "13800000001", "secret");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // No answer has id 999999, so the page cannot load one.
        SkipToActivity.skipToAnswer(from, "答者", "999999");
        FrameShowActivity detail = next(from);
        // The retry view appearing marks the failed load before the taps.
        LocalBackendRule.until(() -> view(detail, R.id.llclickagain).isShown());
        // Taps comment, like and follow-up in turn. Afterwards no screen has started and no like
        // row is stored.
        for (int id : new int[] {R.id.rlcomment, R.id.ivzhan, R.id.llnochase}) {
            view(detail, id).performClick();
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(server.backend.table("answer_zans").isEmpty());
    }
}
