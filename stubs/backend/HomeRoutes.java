/*
 * Registers the home-screen routes on the in-memory backend, and each handler returns an ok or
 * fail JSON object. Handlers take the signed-in user from the call's session as the users row
 * itself, so a sign-in raises that stored row's score in place. The feed answers both
 * rest/home/v1/info and rest/home/v1/more. It adds unread answer and invitation counts, with the
 * head photo of the last unread author or inviter counted, and the message count only when a user
 * is signed in. The feed and the unread-answer list both draw their answers from unreadAnswers,
 * which skips answers the asker wrote.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (see LocalBackend): rest/home/v1 (the feed with its banners and unread counts,
 * daily sign-in, pending invitations, unread answers to my questions, answer-later schedule, hot-spot group check).
 * Banners are the rows of table "banners" (type, title, image_url, link_url, user_id, hotspot_id).
 */
final class HomeRoutes {

    static final int SCHEDULE_ERROR = 11, SIGN_ERROR = 12, NOT_AUTHOR = 14;
    /** Points a daily sign-in earns. */
    static final int SIGN_SCORE = 5;

    private HomeRoutes() {
    }

    static void register(final LocalBackend backend) {
        LocalBackend.Route feed = call -> {
            JSONObject me = call.user();
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray banners = new JSONArray();
            banners.addAll(backend.table("banners"));
            answer.put("banners", banners);
            JSONArray questions = new JSONArray();
            for (JSONObject q : Views.page(answer, Views.newestFirst(backend.table("questions")), call, "id")) {
                questions.add(Views.question(backend, q, me));
            }
            answer.put("questions", questions);
            int unreadAnswers = 0;
            String answerHead = "";
            int unreadInvitations = 0;
            String invitationHead = "";
            if (me != null) {
                for (JSONObject a : unreadAnswers(backend, me)) {
                    unreadAnswers++;
                    answerHead = backend.find("users", "id", a.getString("create_user")).getString("head_photo");
                }
                for (JSONObject invitation : Views.where(backend, "invitations", "to_user", me.getString("id"))) {
                    if (invitation.getIntValue("read_flag") == 0) {
                        unreadInvitations++;
                        invitationHead = backend.find("users", "id", invitation.getString("from_user")).getString("head_photo");
                    }
                }
                answer.put("message_count", MessageRoutes.unread(backend, me, -1));
            }
            answer.put("unread_answer_count", unreadAnswers);
            answer.put("answer_head_photo", answerHead);
            answer.put("unread_invitation_count", unreadInvitations);
            answer.put("invitation_head_photo", invitationHead);
            return answer;
        };
        backend.on("rest/home/v1/info", feed);
        backend.on("rest/home/v1/more", feed);

        backend.on("rest/home/v1/sign", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            if (Views.pair(backend, "signs", "user_id", me.getString("id"), "date", Views.today()) != null) {
                return LocalBackend.Call.fail(SIGN_ERROR, "今天已经签到过了");
            }
            JSONObject sign = new JSONObject(true);
            sign.put("user_id", me.getIntValue("id"));
            sign.put("date", Views.today());
            sign.put("changed_score", SIGN_SCORE);
            Views.insert(backend, "signs", sign);
            me.put("score", me.getIntValue("score") + SIGN_SCORE);
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("changed_score", SIGN_SCORE);
            return answer;
        });

        // Invitations still waiting for my answer; listing them marks them read.
        backend.on("rest/home/v1/getInvitationInfo", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            List<JSONObject> waiting = new ArrayList<>();
            for (JSONObject invitation : Views.newestFirst(Views.where(backend, "invitations", "to_user", me.getString("id")))) {
                if (invitation.getIntValue("answered") == 0) {
                    waiting.add(invitation);
                }
            }
            return MessageRoutes.invitations(backend, call, waiting);
        });

        // My questions with answers I have not seen yet (the screen asks again on every resume, so listing marks
        // nothing: an answer is seen when I open its question).
        backend.on("rest/home/v1/getAnswerInfo", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            Map<String, JSONObject> byQuestion = new LinkedHashMap<>();
            for (JSONObject a : Views.newestFirst(unreadAnswers(backend, me))) {
                JSONObject q = backend.find("questions", "id", a.getString("question_id"));
                JSONObject row = byQuestion.get(q.getString("id"));
                if (row == null) {
                    row = new JSONObject(true);
                    row.put("id", q.getIntValue("id"));
                    row.put("content", q.getString("content"));
                    row.put("answer_count", 0);
                    row.put("answer_users", new JSONArray());
                    byQuestion.put(q.getString("id"), row);
                }
                row.put("answer_count", row.getIntValue("answer_count") + 1);
                JSONObject name = new JSONObject(true);
                name.put("name", backend.find("users", "id", a.getString("create_user")).getString("name"));
                row.getJSONArray("answer_users").add(name);
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("questions", new JSONArray(new ArrayList<Object>(byQuestion.values())));
            return answer;
        });

        backend.on("rest/home/v1/schedule", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject invitation = Views.row(backend, "invitations", call.param("invitation_id"));
            if (invitation == null) {
                return LocalBackend.Call.fail(Views.PARAM_MISSING, "邀请不存在");
            }
            if (!invitation.getString("to_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(NOT_AUTHOR, "这不是给你的邀请");
            }
            int seconds = call.intParam("schedule_seconds", 0);
            if (seconds <= 0) {
                return LocalBackend.Call.fail(SCHEDULE_ERROR, "请选择回答时间");
            }
            invitation.put("answer_schedule", new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis() + seconds * 1000L)));
            invitation.put("read_flag", 1);
            return LocalBackend.Call.ok();
        });

        backend.on("rest/home/v1/checkHotspotGroup", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject hotspot = Views.row(backend, "hotspots", call.param("hotspot_id"));
            if (hotspot == null) {
                return LocalBackend.Call.fail(Views.PARAM_MISSING, "热点不存在");
            }
            if (hotspot.getString("ytx_group_id") == null) {
                hotspot.put("ytx_group_id", "hotspot" + hotspot.getString("id"));
                hotspot.put("ytx_group_name", hotspot.getString("name"));
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("hotspot_ytx_group_id", hotspot.getString("ytx_group_id"));
            answer.put("hotspot_ytx_group_name", hotspot.getString("ytx_group_name"));
            return answer;
        });
    }

    /** Others' answers to my questions that I have not seen yet. */
    static List<JSONObject> unreadAnswers(LocalBackend backend, JSONObject me) {
        List<JSONObject> unread = new ArrayList<>();
        for (JSONObject q : Views.where(backend, "questions", "create_user", me.getString("id"))) {
            for (JSONObject a : Views.answersOf(backend, q)) {
                if (a.getIntValue("seen") == 0 && !a.getString("create_user").equals(me.getString("id"))) {
                    unread.add(a);
                }
            }
        }
        return unread;
    }
}
