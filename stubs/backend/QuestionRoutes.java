/*
 * Registers the question handlers on a LocalBackend; info and getAnswerList share one route. Most
 * handlers begin by looking up the question_id row and return NO_QUESTION when it is missing;
 * remind instead starts from an invitation. submitAnswer either adds a new answer or, given an
 * answer_id, edits the caller's own answer. A new answer also marks the caller's invitation as
 * answered and notifies the asker with type 1. setScore moves points from the caller's score into
 * the question's reward_score. flag adds or removes a user's mark row and is used here for
 * question_stars.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Part of the backend replacement (see LocalBackend): rest/question/v1 (a question with its answers, star, answer
 * or edit an answer, invite users, invitees and reminders, raise the reward, share count).
 */
final class QuestionRoutes {

    static final int NOT_AUTHOR = 14, NO_ANSWER = 15, NO_QUESTION = 16, QUESTION_STARAGAIN = 26,
            QUESTION_STARNULL = 35;

    private QuestionRoutes() {
    }

    static void register(final LocalBackend backend) {
        LocalBackend.Route info = call -> {
            JSONObject q = Views.row(backend, "questions", call.param("question_id"));
            if (q == null) {
                return LocalBackend.Call.fail(NO_QUESTION, "问题不存在");
            }
            JSONObject me = call.user();
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("question", Views.question(backend, q, me));
            JSONArray answers = new JSONArray();
            for (JSONObject a : Views.page(answer, Views.newestFirst(Views.answersOf(backend, q)), call, "id")) {
                answers.add(Views.answer(backend, a, me));
                // The asker has now seen the answer (it leaves "answers to me").
                if (me != null && me.getString("id").equals(q.getString("create_user"))) {
                    a.put("seen", 1);
                }
            }
            answer.put("answers", answers);
            return answer;
        };
        backend.on("rest/question/v1/info", info);
        backend.on("rest/question/v1/getAnswerList", info);

        backend.on("rest/question/v1/starQuestion", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject q = Views.row(backend, "questions", call.param("question_id"));
            if (q == null) {
                return LocalBackend.Call.fail(NO_QUESTION, "问题不存在");
            }
            return flag(backend, "question_stars", "question_id", me, q, call.intParam("star_flag", 1),
                    QUESTION_STARAGAIN, "已经关注过了", QUESTION_STARNULL, "还没有关注");
        });

        backend.on("rest/question/v1/submitAnswer", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject q = Views.row(backend, "questions", call.param("question_id"));
            if (q == null) {
                return LocalBackend.Call.fail(NO_QUESTION, "问题不存在");
            }
            if (call.param("content").trim().isEmpty()) {
                return LocalBackend.Call.fail(AskRoutes.NO_CONTENT, "请输入回答内容");
            }
            if (call.param("content").trim().length() > CommonRoutes.MAX_ANSWER_LENGTH) {
                return LocalBackend.Call.fail(CommonRoutes.FIELD_TOLONG, "回答最多" + CommonRoutes.MAX_ANSWER_LENGTH + "字");
            }
            String images = Views.text(call.param("images"));
            JSONObject a;
            if (call.intParam("answer_id", 0) > 0) {
                a = Views.row(backend, "answers", call.param("answer_id"));
                if (a == null) {
                    return LocalBackend.Call.fail(NO_ANSWER, "回答不存在");
                }
                if (!a.getString("create_user").equals(me.getString("id"))) {
                    return LocalBackend.Call.fail(NOT_AUTHOR, "只能编辑自己的回答");
                }
            } else {
                a = new JSONObject(true);
                a.put("question_id", q.getIntValue("id"));
                a.put("create_user", me.getIntValue("id"));
                a.put("adopted", 0);
                a.put("comment_permission", 0);
                a.put("seen", 0);
                a.put("create_time", Views.now());
                Views.insert(backend, "answers", a);
                JSONObject invitation = Views.pair(backend, "invitations", "question_id", q.getString("id"), "to_user", me.getString("id"));
                if (invitation != null) {
                    invitation.put("answered", 1);
                }
                Views.notify(backend, q.getString("create_user"), 1, me, "新回答", call.param("content").trim(), q, a, null);
            }
            a.put("content", call.param("content").trim());
            a.put("images", images);
            a.put("anonymous", call.intParam("anonymous", 0));
            a.put("update_time", Views.now());
            q.put("update_time", Views.now());
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("prompt_msg", "回答成功");
            return answer;
        });

        backend.on("rest/question/v1/inviteUsers", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject q = Views.row(backend, "questions", call.param("question_id"));
            if (q == null) {
                return LocalBackend.Call.fail(NO_QUESTION, "问题不存在");
            }
            List<JSONObject> made = AskRoutes.invite(backend, q, me, Views.split(call.param("users")));
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("prompt_msg", made.isEmpty() ? "他们已经被邀请过了" : "已邀请" + made.size() + "人");
            return answer;
        });

        // The invitees who have not answered yet, with the time each chose to answer.
        backend.on("rest/question/v1/getScheduleList", call -> {
            JSONObject q = Views.row(backend, "questions", call.param("question_id"));
            if (q == null) {
                return LocalBackend.Call.fail(NO_QUESTION, "问题不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject invitation : Views.where(backend, "invitations", "question_id", q.getString("id"))) {
                if (invitation.getIntValue("answered") == 1) {
                    continue;
                }
                JSONObject user = backend.find("users", "id", invitation.getString("to_user"));
                JSONObject view = new JSONObject(true);
                view.put("id", invitation.getIntValue("id"));
                view.put("to_user", user.getIntValue("id"));
                view.put("user_name", user.getString("name"));
                view.put("head_photo", user.getString("head_photo"));
                view.put("verified_type", user.getIntValue("verified_type"));
                view.put("user_desc", Views.userDesc(user));
                view.put("answer_schedule", invitation.getString("answer_schedule"));
                view.put("remind_flag", invitation.getIntValue("remind_flag"));
                list.add(view);
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("invitations", list);
            return answer;
        });

        backend.on("rest/question/v1/remind", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject invitation = Views.row(backend, "invitations", call.param("invitation_id"));
            if (invitation == null) {
                return LocalBackend.Call.fail(Views.PARAM_MISSING, "邀请不存在");
            }
            JSONObject q = backend.find("questions", "id", invitation.getString("question_id"));
            if (!q.getString("create_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(NOT_AUTHOR, "只有提问者可以提醒");
            }
            invitation.put("remind_flag", 1);
            invitation.put("read_flag", 0);
            Views.notify(backend, invitation.getString("to_user"), 0, me, "回答提醒",
                    me.getString("name") + "提醒你回答：" + q.getString("content"), q, null, null);
            return LocalBackend.Call.ok();
        });

        backend.on("rest/question/v1/setScore", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject q = Views.row(backend, "questions", call.param("question_id"));
            if (q == null) {
                return LocalBackend.Call.fail(NO_QUESTION, "问题不存在");
            }
            if (!q.getString("create_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(NOT_AUTHOR, "只有提问者可以提高悬赏");
            }
            int more = call.intParam("reward_score", 0);
            if (more <= 0 || more > me.getIntValue("score")) {
                return LocalBackend.Call.fail(AskRoutes.SCORE_NOTENOUGH, "积分不足");
            }
            me.put("score", me.getIntValue("score") - more);
            q.put("reward_score", q.getIntValue("reward_score") + more);
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("my_score", me.getIntValue("score"));
            return answer;
        });

        backend.on("rest/question/v1/notifyShare", call -> CommonRoutes.shared(backend, call, "questions", "question_id"));
    }

    /** Sets (1) or clears (0) a user's mark on a row, refusing a mark set twice or a clear of none. */
    static JSONObject flag(LocalBackend backend, String table, String key, JSONObject me, JSONObject row, int on,
                           int againCode, String again, int noneCode, String none) {
        JSONObject mark = Views.pair(backend, table, "user_id", me.getString("id"), key, row.getString("id"));
        if (on == 1) {
            if (mark != null) {
                return LocalBackend.Call.fail(againCode, again);
            }
            mark = new JSONObject(true);
            mark.put("user_id", me.getIntValue("id"));
            mark.put(key, row.getIntValue("id"));
            Views.insert(backend, table, mark);
        } else {
            if (mark == null) {
                return LocalBackend.Call.fail(noneCode, none);
            }
            synchronized (backend) {
                backend.table(table).remove(mark);
            }
        }
        return LocalBackend.Call.ok();
    }
}
