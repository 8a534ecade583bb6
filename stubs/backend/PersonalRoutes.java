/*
 * Registers the personal-page handlers on a LocalBackend and serves the verification form through
 * verifyPage. Handlers that need a signed-in user return Views.notSignedIn without one. The list
 * handlers choose whose rows to show with listOwner, so a user_id parameter takes precedence over
 * the caller, and they page those rows through answers or byBestAnswer. setInfo and verifyPage
 * write straight into the user row. myFocusInfo sets seen to 1 on each follower it lists, which
 * lowers the new_focus_me_count that myInfo reports.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend replacement (see LocalBackend): rest/personal/v1 (my center and profile, another user's page,
 * report a user, follow lists, a user's questions / answers / starred questions / collected answers, common
 * follows, share count), and the verification page (pages/verify).
 */
final class PersonalRoutes {

    static final int BUSY_FORMATERROR = 44;

    private PersonalRoutes() {
    }

    static void register(final LocalBackend backend) {
        backend.on("rest/personal/v1/myInfo", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            String id = me.getString("id");
            JSONObject user = new JSONObject(true);
            for (String key : new String[]{"name", "sex", "city", "company", "identity", "personal_desc", "skill_fields",
                    "verified_type", "verifying", "head_photo", "head_photo_path", "figure_photo", "score", "busy"}) {
                user.put(key, me.get(key));
            }
            user.put("figure_photo_path", me.getString("figure_photo"));
            putFigureSize(backend, user, me);
            user.put("user_desc", Views.userDesc(me));
            List<JSONObject> answers = Views.where(backend, "answers", "create_user", id);
            int adopted = 0;
            for (JSONObject a : answers) {
                adopted += a.getIntValue("adopted");
            }
            user.put("total_asked", Views.where(backend, "questions", "create_user", id).size());
            user.put("total_answered", answers.size());
            user.put("total_adopted", adopted);
            user.put("total_invited", Views.where(backend, "invitations", "to_user", id).size());
            int newFollowers = 0;
            for (JSONObject follow : Views.where(backend, "follows", "focus_user", id)) {
                newFollowers += follow.getIntValue("seen") == 0 ? 1 : 0;
            }
            user.put("new_focus_me_count", newFollowers);
            user.put("invite_weixin", Views.share(backend, me.getString("name") + "邀请你加入",
                    "注册时填写邀请码" + me.getString("invite_code"), "pages/invite?code=" + me.getString("invite_code"),
                    me.getString("head_photo")));
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("user", user);
            return answer;
        });

        backend.on("rest/personal/v1/setInfo", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            if (call.param("name").trim().isEmpty()) {
                return LocalBackend.Call.fail(LoginRoutes.NICKNAME_NULL, "请输入昵称");
            }
            List<String> skills = Views.split(Views.text(call.param("skill_fields")));
            if (skills.size() > CommonRoutes.MAX_SKILL_FIELDS) {
                return LocalBackend.Call.fail(AskRoutes.EXCEEDING_MAXFIELDCOUNT, "最多选择" + CommonRoutes.MAX_SKILL_FIELDS + "个标签");
            }
            String busy = Views.text(call.param("busy"));
            JSONArray busyList;
            try {
                busyList = busy.isEmpty() ? new JSONArray() : JSONArray.parseArray(busy);
            } catch (Exception e) {
                return LocalBackend.Call.fail(BUSY_FORMATERROR, "防打扰时间格式错误");
            }
            String photo = Views.text(call.param("path"));
            if (!photo.isEmpty()) {
                me.put("head_photo", photo);
                me.put("head_photo_path", photo);
            }
            String figure = Views.text(call.param("figure_photo_path"));
            if (!figure.isEmpty()) {
                me.put("figure_photo", figure);
            }
            me.put("name", call.param("name").trim());
            me.put("city", Views.text(call.param("city")));
            me.put("company", Views.text(call.param("company")));
            me.put("identity", Views.text(call.param("identity")));
            me.put("personal_desc", Views.text(call.param("personal_desc")));
            me.put("sex", call.intParam("sex", me.getIntValue("sex")));
            me.put("skill_fields", String.join(",", skills));
            if (!busy.isEmpty()) {
                // The app sends busy="" when the do-not-disturb screen was not opened: the slots stay.
                me.put("busy", busyList);
            }
            for (String skill : skills) {
                FieldRoutes.field(backend, skill);
            }
            return LocalBackend.Call.ok();
        });

        backend.on("rest/personal/v1/taInfo", call -> {
            JSONObject ta = backend.find("users", "id", call.param("user_id"));
            if (ta == null) {
                return LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            JSONObject me = call.user();
            JSONObject user = Views.user(backend, ta, me);
            user.put("sex", ta.getIntValue("sex"));
            user.put("city", ta.getString("city"));
            user.put("country", "");
            user.put("province", "");
            putFigureSize(backend, user, ta);
            JSONArray same = new JSONArray();
            if (me != null) {
                for (JSONObject common : sameFocus(backend, me, ta)) {
                    JSONObject head = new JSONObject(true);
                    head.put("head_photo", common.getString("head_photo"));
                    same.add(head);
                }
            } else {
                user.put("focus_ta", 0);
                user.put("focus_me", 0);
            }
            user.put("same_focus", same);
            user.put("same_focus_count", same.size());
            user.put("share_weixin", Views.share(backend, ta.getString("name") + "的主页", Views.userDesc(ta),
                    "pages/user?id=" + ta.getString("id"), ta.getString("head_photo")));
            user.put("share_weibo", user.get("share_weixin"));
            user.put("share_pyq", user.get("share_weixin"));
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("user", user);
            return answer;
        });

        backend.on("rest/personal/v1/reportUser", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            if (backend.find("users", "id", call.param("user_id")) == null) {
                return LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            return CommonRoutes.report(backend, me, "user", call.param("user_id"), call.param("content"));
        });

        // focus_direction 0: the users I follow; 1: my followers (listing them marks them seen).
        backend.on("rest/personal/v1/myFocusInfo", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            boolean followers = "1".equals(call.param("focus_direction"));
            JSONArray users = new JSONArray();
            for (JSONObject follow : Views.newestFirst(Views.where(backend, "follows", followers ? "focus_user" : "user_id", me.getString("id")))) {
                JSONObject other = backend.find("users", "id", follow.getString(followers ? "user_id" : "focus_user"));
                JSONObject view = Views.user(backend, other, me);
                view.put("new_focus_me", followers && follow.getIntValue("seen") == 0 ? 1 : 0);
                users.add(view);
                if (followers) {
                    follow.put("seen", 1);
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("users", users);
            return answer;
        });

        backend.on("rest/personal/v1/getQuestionList", call -> {
            JSONObject user = listOwner(backend, call);
            if (user == null) {
                return call.user() == null && call.param("user_id").isEmpty() ? Views.notSignedIn(call)
                        : LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            return byBestAnswer(backend, call, Views.newestFirst(Views.where(backend, "questions", "create_user", user.getString("id"))));
        });

        backend.on("rest/personal/v1/getAnswerList", call -> {
            JSONObject user = listOwner(backend, call);
            if (user == null) {
                return call.user() == null && call.param("user_id").isEmpty() ? Views.notSignedIn(call)
                        : LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            return answers(backend, call, Views.newestFirst(Views.where(backend, "answers", "create_user", user.getString("id"))));
        });

        backend.on("rest/personal/v1/getStarList", call -> {
            JSONObject user = listOwner(backend, call);
            if (user == null) {
                return call.user() == null && call.param("user_id").isEmpty() ? Views.notSignedIn(call)
                        : LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            List<JSONObject> starred = new ArrayList<>();
            for (JSONObject star : Views.newestFirst(Views.where(backend, "answer_stars", "user_id", user.getString("id")))) {
                JSONObject a = Views.row(backend, "answers", star.getString("answer_id"));
                if (a != null) {
                    starred.add(a);
                }
            }
            return answers(backend, call, starred);
        });

        // Starred questions, each shown by its best answer.
        backend.on("rest/personal/v1/getStarQuestionList", call -> {
            JSONObject user = listOwner(backend, call);
            if (user == null) {
                return call.user() == null && call.param("user_id").isEmpty() ? Views.notSignedIn(call)
                        : LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            List<JSONObject> starred = new ArrayList<>();
            for (JSONObject star : Views.newestFirst(Views.where(backend, "question_stars", "user_id", user.getString("id")))) {
                JSONObject q = Views.row(backend, "questions", star.getString("question_id"));
                if (q != null) {
                    starred.add(q);
                }
            }
            return byBestAnswer(backend, call, starred);
        });

        backend.on("rest/personal/v1/sameFocusUser", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject ta = backend.find("users", "id", call.param("user_id"));
            if (ta == null) {
                return LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            JSONArray users = new JSONArray();
            for (JSONObject common : sameFocus(backend, me, ta)) {
                users.add(Views.user(backend, common, me));
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("users", users);
            return answer;
        });

        backend.on("rest/personal/v1/notifyShare", call -> CommonRoutes.shared(backend, call, "users", "user_id"));
    }

    /**
     * The verification page (the access answer's user_verification_url, which the app opens with userId=): a form of
     * the user's real name, company and identity that posts back here. A post with a name stores them on the user and
     * approves at once (verified_type 1; the staff's review is not rebuilt), answering a page that tells the app
     * through control.notifyVerifying(); a post with an empty name gets the form again with a message.
     */
    static String verifyPage(LocalBackend.Call call) {
        int userId = call.intParam("userId", 0);
        JSONObject user = call.backend.find("users", "id", userId);
        String message = "";
        if (user != null && call.params.containsKey("name")) {
            if (call.param("name").trim().isEmpty()) {
                message = "<p>请填写真实姓名</p>";
            } else {
                user.put("name", call.param("name").trim());
                user.put("company", call.param("company").trim());
                user.put("identity", call.param("identity").trim());
                user.put("verified_type", 1);
                user.put("verifying", 0);
                return LocalBackend.page("认证成功", "<p>认证成功</p><script>control.notifyVerifying();</script>");
            }
        }
        return LocalBackend.page("用户认证", message + "<form method=\"post\" action=\"verify?userId=" + userId + "\">"
                + "<p>真实姓名 <input name=\"name\"></p><p>公司 <input name=\"company\"></p>"
                + "<p>身份 <input name=\"identity\"></p><button type=\"submit\">提交认证</button></form>");
    }

    /** The user named by user_id, else the signed-in user; null if neither. */
    private static JSONObject listOwner(LocalBackend backend, LocalBackend.Call call) {
        String id = Views.text(call.param("user_id"));
        return id.isEmpty() ? call.user() : backend.find("users", "id", id);
    }

    /**
     * A page of questions as the answer rows of WMyDaGuoAdapter: each question shown by its best answer, or with
     * id 0 (no answer yet) while it has none.
     */
    private static JSONObject byBestAnswer(LocalBackend backend, LocalBackend.Call call, List<JSONObject> questions) {
        JSONObject me = call.user();
        JSONObject answer = LocalBackend.Call.ok();
        JSONArray list = new JSONArray();
        for (JSONObject q : Views.page(answer, questions, call, "id")) {
            JSONObject best = Views.best(backend, Views.answersOf(backend, q));
            if (best != null) {
                list.add(Views.answer(backend, best, me));
            } else {
                JSONObject view = Views.question(backend, q, me);
                view.put("id", 0);
                view.put("content", "");
                list.add(view);
            }
        }
        answer.put("answers", list);
        return answer;
    }

    private static JSONObject answers(LocalBackend backend, LocalBackend.Call call, List<JSONObject> rows) {
        JSONObject me = call.user();
        JSONObject answer = LocalBackend.Call.ok();
        JSONArray list = new JSONArray();
        for (JSONObject a : Views.page(answer, rows, call, "id")) {
            list.add(Views.answer(backend, a, me));
        }
        answer.put("answers", list);
        return answer;
    }

    /** The users both follow. */
    static List<JSONObject> sameFocus(LocalBackend backend, JSONObject me, JSONObject ta) {
        List<JSONObject> same = new ArrayList<>();
        for (JSONObject follow : Views.where(backend, "follows", "user_id", me.getString("id"))) {
            JSONObject other = backend.find("users", "id", follow.getString("focus_user"));
            if (Views.follows(backend, ta, other)) {
                same.add(other);
            }
        }
        return same;
    }

    private static void putFigureSize(LocalBackend backend, JSONObject view, JSONObject user) {
        String[] size = Views.imageSize(backend, user.getString("figure_photo")).split("x");
        view.put("figure_photo_width", size.length == 2 ? Integer.parseInt(size[0]) : 0);
        view.put("figure_photo_height", size.length == 2 ? Integer.parseInt(size[1]) : 0);
    }
}
