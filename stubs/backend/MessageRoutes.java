/*
 * Registers the message handlers on a LocalBackend. Each handler gets the signed-in user from
 * call.user() and returns Views.notSignedIn when there is none. It then builds its JSON from the
 * notifications, invitations, comments and answers tables. The notification and invitation lists
 * page their rows through Views.page and set read_flag to 1 on each row they return, so the unread
 * counts from getNewCount drop after a listing. The chase list marks nothing as read.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend replacement (see LocalBackend): rest/message/v1 (unread counts, my invitations, my
 * notifications, follow-ups and replies to me). Listing marks what it lists as read.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(final LocalBackend backend) {
        backend.on("rest/message/v1/getNewCount", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("message", unread(backend, me, 1) + unread(backend, me, 2) + unread(backend, me, 3) + unread(backend, me, 6));
            answer.put("chase_comment", unread(backend, me, 4) + unread(backend, me, 5));
            answer.put("answer_reward", unread(backend, me, 7));
            answer.put("system_notification", unread(backend, me, 0));
            int invitations = 0;
            for (JSONObject invitation : Views.where(backend, "invitations", "to_user", me.getString("id"))) {
                invitations += invitation.getIntValue("read_flag") == 0 ? 1 : 0;
            }
            answer.put("invitation", invitations);
            return answer;
        });

        backend.on("rest/message/v1/getInvitationList", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            return invitations(backend, call, Views.newestFirst(Views.where(backend, "invitations", "to_user", me.getString("id"))));
        });

        // type 7: rewards of my answers; otherwise everything else that happened to me.
        backend.on("rest/message/v1/getNotificationList", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            boolean rewards = call.intParam("type", 0) == 7;
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : Views.newestFirst(Views.where(backend, "notifications", "to_user", me.getString("id")))) {
                if ((n.getIntValue("type") == 7) == rewards) {
                    rows.add(n);
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray list = new JSONArray();
            for (JSONObject n : Views.page(answer, rows, call, "id")) {
                list.add(notification(backend, n, me));
                n.put("read_flag", 1);
            }
            answer.put("notifications", list);
            return answer;
        });

        // Follow-ups on my answers (type 100) and replies to my comments (type 5).
        backend.on("rest/message/v1/getChaseNotificationList", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : Views.newestFirst(backend.table("comments"))) {
                if (c.getIntValue("deleted") == 1 || c.getString("create_user").equals(me.getString("id"))) {
                    continue;
                }
                JSONObject a = Views.row(backend, "answers", c.getString("answer_id"));
                boolean chase = c.getIntValue("chase_flag") == 1 && a != null && a.getString("create_user").equals(me.getString("id"));
                if (chase || c.getString("target_user").equals(me.getString("id"))) {
                    rows.add(c);
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray list = new JSONArray();
            for (JSONObject c : Views.page(answer, rows, call, "id")) {
                JSONObject view = Views.comment(backend, c, me);
                view.put("type", c.getIntValue("chase_flag") == 1 ? 100 : 5);
                view.put("anonymous", 0);
                JSONObject a = Views.row(backend, "answers", c.getString("answer_id"));
                if (a != null) {
                    view.put("answer", Views.answer(backend, a, me));
                }
                list.add(view);
            }
            answer.put("comments", list);
            return answer;
        });
    }

    /** My unread notifications of a type (-1: all types). */
    static int unread(LocalBackend backend, JSONObject me, int type) {
        int count = 0;
        for (JSONObject n : Views.where(backend, "notifications", "to_user", me.getString("id"))) {
            if (n.getIntValue("read_flag") == 0 && (type < 0 || n.getIntValue("type") == type)) {
                count++;
            }
        }
        return count;
    }

    /** A page of invitations as InvitationInfoEntity reads them; the listed ones become read. */
    static JSONObject invitations(LocalBackend backend, LocalBackend.Call call, List<JSONObject> rows) {
        JSONObject answer = LocalBackend.Call.ok();
        JSONArray list = new JSONArray();
        for (JSONObject invitation : Views.page(answer, rows, call, "id")) {
            JSONObject q = backend.find("questions", "id", invitation.getString("question_id"));
            JSONObject asker = backend.find("users", "id", q.getString("create_user"));
            JSONObject inviter = backend.find("users", "id", invitation.getString("from_user"));
            JSONObject view = new JSONObject(true);
            view.put("id", invitation.getIntValue("id"));
            view.put("to_user", invitation.getString("to_user"));
            view.put("create_time", invitation.getString("create_time"));
            view.put("read_flag", invitation.getIntValue("read_flag"));
            view.put("create_user", inviter.getIntValue("id"));
            view.put("user_name", inviter.getString("name"));
            view.put("head_photo", inviter.getString("head_photo"));
            view.put("figure_photo", inviter.getString("figure_photo"));
            view.put("verified_type", inviter.getIntValue("verified_type"));
            view.put("user_desc", Views.userDesc(inviter));
            view.put("personal_desc", inviter.getString("personal_desc"));
            view.put("anonymous", 0);
            view.put("reward_score", q.getIntValue("reward_score"));
            view.put("question_id", q.getIntValue("id"));
            view.put("question_content", q.getString("content"));
            view.put("question_description", q.getString("description"));
            view.put("question_create_user", asker.getIntValue("id"));
            view.put("question_create_user_name", asker.getString("name"));
            view.put("question_reward_score", q.getIntValue("reward_score"));
            list.add(view);
            invitation.put("read_flag", 1);
        }
        answer.put("invitations", list);
        return answer;
    }

    /** A notification as WNotificationsChildEntity reads it. */
    static JSONObject notification(LocalBackend backend, JSONObject n, JSONObject me) {
        JSONObject view = new JSONObject(true);
        for (String key : new String[]{"id", "type", "title", "content", "read_flag", "create_time", "create_user",
                "to_user", "answer_id", "comment_id", "answer_reward_amount"}) {
            view.put(key, n.get(key));
        }
        JSONObject from = backend.find("users", "id", n.getString("create_user"));
        if (from != null) {
            view.put("user_name", from.getString("name"));
            view.put("head_photo", from.getString("head_photo"));
            view.put("verified_type", from.getIntValue("verified_type"));
            view.put("user_desc", Views.userDesc(from));
        }
        view.put("anonymous", 0);
        JSONObject q = Views.row(backend, "questions", n.getString("question_id"));
        if (q != null) {
            view.put("question", Views.question(backend, q, me));
        }
        JSONObject a = Views.row(backend, "answers", n.getString("answer_id"));
        if (a != null) {
            view.put("answer", Views.answer(backend, a, me));
            view.put("answer_content", a.getString("content"));
        } else {
            // The answer is gone: the list reads answer_id 0 as deleted.
            view.put("answer_id", 0);
        }
        return view;
    }
}
