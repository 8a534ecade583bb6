package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend replacement (see LocalBackend): rest/ask/v1 (fields recommended for a question's text, field
 * search, and submitting a question, which invites the users named and the users whose skills match its fields).
 */
final class AskRoutes {

    static final int NO_CONTENT = 36, SCORE_NOTENOUGH = 38, EXCEEDING_MAXFIELDCOUNT = 41;

    private AskRoutes() {
    }

    static void register(final LocalBackend backend) {
        backend.on("rest/ask/v1/getRecommendedFields", call -> {
            String text = call.param("content") + " " + call.param("description");
            List<String> found = new ArrayList<>();
            for (JSONObject field : backend.table("fields")) {
                if (text.contains(field.getString("name"))) {
                    found.add(field.getString("name"));
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("fields", String.join(",", found));
            return answer;
        });

        backend.on("rest/ask/v1/searchFields", call -> {
            String keyword = call.param("keyword").trim();
            List<String> found = new ArrayList<>();
            for (JSONObject field : backend.table("fields")) {
                if (!keyword.isEmpty() && field.getString("name").contains(keyword)) {
                    found.add(field.getString("name"));
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("fields", String.join(",", found));
            return answer;
        });

        backend.on("rest/ask/v1/submit", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            if (call.param("content").trim().isEmpty()) {
                return LocalBackend.Call.fail(NO_CONTENT, "请输入问题内容");
            }
            if (call.param("content").trim().length() > CommonRoutes.MAX_QUESTION_LENGTH) {
                return LocalBackend.Call.fail(CommonRoutes.FIELD_TOLONG, "问题最多" + CommonRoutes.MAX_QUESTION_LENGTH + "字");
            }
            List<String> names = Views.split(call.param("fields"));
            if (names.size() > CommonRoutes.MAX_QUESTION_FIELDS) {
                return LocalBackend.Call.fail(EXCEEDING_MAXFIELDCOUNT, "最多选择" + CommonRoutes.MAX_QUESTION_FIELDS + "个标签");
            }
            int reward = call.intParam("reward_score", 0);
            if (reward < 0 || reward > me.getIntValue("score")) {
                return LocalBackend.Call.fail(SCORE_NOTENOUGH, "积分不足");
            }
            me.put("score", me.getIntValue("score") - reward);
            JSONArray fields = new JSONArray();
            for (String name : names) {
                JSONObject field = FieldRoutes.field(backend, name);
                JSONObject ref = new JSONObject(true);
                ref.put("id", field.getIntValue("id"));
                ref.put("name", field.getString("name"));
                fields.add(ref);
            }
            JSONObject q = new JSONObject(true);
            q.put("create_user", me.getIntValue("id"));
            q.put("content", call.param("content").trim());
            q.put("description", call.param("description").trim());
            q.put("images", Views.text(call.param("images")));
            q.put("reward_score", reward);
            q.put("fields", fields);
            q.put("resolved", 0);
            q.put("create_time", Views.now());
            q.put("update_time", Views.now());
            Views.insert(backend, "questions", q);

            Set<String> invitees = new LinkedHashSet<>(Views.split(call.param("invite_users")));
            for (JSONObject user : backend.table("users")) {
                for (String skill : Views.split(user.getString("skill_fields"))) {
                    if (names.contains(skill)) {
                        invitees.add(user.getString("id"));
                    }
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray invited = new JSONArray();
            for (JSONObject invitation : invite(backend, q, me, invitees)) {
                invited.add(Views.user(backend, backend.find("users", "id", invitation.getString("to_user")), me));
            }
            answer.put("invited_users", invited);
            answer.put("question_id", q.getIntValue("id"));
            return answer;
        });
    }

    /** Invites the users (known, not the asker or the inviter, not yet invited to the question); gives the new invitations. */
    static List<JSONObject> invite(LocalBackend backend, JSONObject q, JSONObject from, Iterable<String> userIds) {
        List<JSONObject> made = new ArrayList<>();
        for (String id : userIds) {
            JSONObject user = backend.find("users", "id", id);
            if (user == null || id.equals(from.getString("id")) || id.equals(q.getString("create_user"))
                    || Views.pair(backend, "invitations", "question_id", q.getString("id"), "to_user", id) != null) {
                continue;
            }
            JSONObject invitation = new JSONObject(true);
            invitation.put("question_id", q.getIntValue("id"));
            invitation.put("from_user", from.getIntValue("id"));
            invitation.put("to_user", user.getIntValue("id"));
            invitation.put("create_time", Views.now());
            invitation.put("read_flag", 0);
            invitation.put("answer_schedule", "");
            invitation.put("remind_flag", 0);
            invitation.put("answered", 0);
            made.add(Views.insert(backend, "invitations", invitation));
        }
        return made;
    }
}
