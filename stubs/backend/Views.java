package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the backend replacement (see LocalBackend): what the groups share. The stored rows and how they are shown
 * in the JSON shapes the app's beans parse (WQuestionEntity, WAnswersEntity, WCommentChildEntity, WUserChildEntity),
 * paging by max_size / pn|page / exclusion, the signed-in check and notifications.
 * Error codes are the app's own (inter.comm.ErrorCode).
 */
final class Views {

    static final int SESSION_TIMEOUT = 4, FORCED_EXPIRED = 22, NO_USER = 19, PARAM_MISSING = 45;

    private Views() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The answer for a call that needs a signed-in user and has none: expired by a later sign-in (22), else 4. */
    static JSONObject notSignedIn(LocalBackend.Call call) {
        return call.sessionExpired()
                ? LocalBackend.Call.fail(FORCED_EXPIRED, "账户在其他地方登陆")
                : LocalBackend.Call.fail(SESSION_TIMEOUT, "请先登录");
    }

    /** A stored row by id, or null (unknown or deleted). */
    static JSONObject row(LocalBackend backend, String table, Object id) {
        JSONObject row = backend.find(table, "id", id);
        return row == null || row.getIntValue("deleted") == 1 ? null : row;
    }

    /** The rows whose key equals the value, in stored order, deleted ones left out. */
    static List<JSONObject> where(LocalBackend backend, String table, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (backend) {
            for (JSONObject row : backend.table(table)) {
                if (row.getIntValue("deleted") == 0 && String.valueOf(value).equals(row.getString(key))) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /** The first row having both key=value pairs, or null. */
    static JSONObject pair(LocalBackend backend, String table, String k1, Object v1, String k2, Object v2) {
        for (JSONObject row : where(backend, table, k1, v1)) {
            if (String.valueOf(v2).equals(row.getString(k2))) {
                return row;
            }
        }
        return null;
    }

    static JSONObject insert(LocalBackend backend, String table, JSONObject row) {
        if (!row.containsKey("id")) {
            row.put("id", backend.nextId());
        }
        synchronized (backend) {
            backend.table(table).add(row);
        }
        return row;
    }

    /** A value the client may send as the text "null" when it has none. */
    static String text(String value) {
        return "null".equals(value) ? "" : value;
    }

    static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        for (String item : list == null ? new String[0] : list.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /**
     * One page of rows as the client asks for it: the ids it already shows (exclusion, by idKey) are left out,
     * else pn/page skips whole pages; max_size rows at most (10 when not sent). Puts has_more into the answer.
     */
    static List<JSONObject> page(JSONObject answer, List<JSONObject> rows, LocalBackend.Call call, String idKey) {
        List<String> excluded = split(call.param("exclusion").isEmpty() ? call.param("ex") : call.param("exclusion"));
        int size = call.intParam("max_size", 10);
        int page = call.intParam("pn", call.intParam("page", 1));
        List<JSONObject> left = new ArrayList<>();
        for (JSONObject row : rows) {
            if (!excluded.contains(row.getString(idKey))) {
                left.add(row);
            }
        }
        int from = excluded.isEmpty() ? Math.max(0, page - 1) * size : 0;
        List<JSONObject> shown = from >= left.size() ? new ArrayList<JSONObject>()
                : new ArrayList<>(left.subList(from, Math.min(left.size(), from + size)));
        answer.put("has_more", from + shown.size() < left.size() ? 1 : 0);
        return shown;
    }

    static String userDesc(JSONObject user) {
        String company = user.getString("company") == null ? "" : user.getString("company");
        String identity = user.getString("identity") == null ? "" : user.getString("identity");
        return (company + " " + identity).trim();
    }

    /** A user as the lists show one (WUserChildEntity and its kin), seen by viewer (may be null). */
    static JSONObject user(LocalBackend backend, JSONObject user, JSONObject viewer) {
        JSONObject view = new JSONObject(true);
        view.put("id", user.getIntValue("id"));
        view.put("name", user.getString("name"));
        view.put("head_photo", user.getString("head_photo"));
        view.put("verified_type", user.getIntValue("verified_type"));
        view.put("user_desc", userDesc(user));
        view.put("fields", user.getString("skill_fields"));
        view.put("ytx_voip_account", user.getString("ytx_voip_account"));
        view.put("figure_photo", user.getString("figure_photo"));
        view.put("personal_desc", user.getString("personal_desc"));
        if (viewer != null) {
            view.put("focus_ta", follows(backend, viewer, user) ? 1 : 0);
            view.put("focus_me", follows(backend, user, viewer) ? 1 : 0);
        }
        return view;
    }

    static boolean follows(LocalBackend backend, JSONObject who, JSONObject whom) {
        return pair(backend, "follows", "user_id", who.getString("id"), "focus_user", whom.getString("id")) != null;
    }

    /** The signed-in user's own record as the login answers carry it (UserChildEntity). */
    static JSONObject account(JSONObject user) {
        JSONObject view = new JSONObject(true);
        for (String key : Arrays.asList("id", "name", "phone", "password", "head_photo", "verified_type", "login_feature",
                "ytx_voip_account", "ytx_voip_password")) {
            view.put(key, user.get(key));
        }
        return view;
    }

    static JSONObject share(LocalBackend backend, String title, String desc, String page, String img) {
        JSONObject share = new JSONObject(true);
        share.put("title", title);
        share.put("desc", desc);
        share.put("url", backend.baseUrl() + page);
        share.put("img", img);
        return share;
    }

    /** "WxH" of an image stored on this server, "" if it is none. */
    static String imageSize(LocalBackend backend, String url) {
        byte[] data = backend.file(url);
        try {
            BufferedImage image = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
            return image == null ? "" : image.getWidth() + "x" + image.getHeight();
        } catch (Exception e) {
            return "";
        }
    }

    static List<JSONObject> answersOf(LocalBackend backend, JSONObject question) {
        return where(backend, "answers", "question_id", question.getString("id"));
    }

    /** A question as WQuestionEntity (and TabLableQuestionsEntity) read it, seen by viewer (may be null). */
    static JSONObject question(LocalBackend backend, JSONObject q, JSONObject viewer) {
        JSONObject asker = backend.find("users", "id", q.getString("create_user"));
        JSONObject view = new JSONObject(true);
        view.put("id", q.getIntValue("id"));
        view.put("question_id", q.getIntValue("id"));
        view.put("create_user", q.getIntValue("create_user"));
        view.put("user_name", asker.getString("name"));
        view.put("head_photo", asker.getString("head_photo"));
        view.put("verified_type", asker.getIntValue("verified_type"));
        view.put("user_desc", userDesc(asker));
        view.put("create_time", q.getString("create_time"));
        view.put("update_time", q.getString("update_time"));
        view.put("content", q.getString("content"));
        view.put("question_content", q.getString("content"));
        view.put("question_user_name", asker.getString("name"));
        view.put("description", q.getString("description"));
        view.put("fields", q.getJSONArray("fields"));
        String images = q.getString("images");
        view.put("has_image", images.isEmpty() ? 0 : 1);
        view.put("images", images);
        view.put("full_images", images);
        view.put("reward_score", q.getIntValue("reward_score"));
        view.put("reward_option", CommonRoutes.REWARD_OPTIONS);
        List<JSONObject> answers = answersOf(backend, q);
        view.put("answer_count", answers.size());
        view.put("star_question_count", where(backend, "question_stars", "question_id", q.getString("id")).size());
        int scheduled = 0;
        for (JSONObject invitation : where(backend, "invitations", "question_id", q.getString("id"))) {
            if (!invitation.getString("answer_schedule").isEmpty() && invitation.getIntValue("answered") == 0) {
                scheduled++;
            }
        }
        view.put("schedule_count", scheduled);
        view.put("star_flag", viewer != null && pair(backend, "question_stars", "user_id", viewer.getString("id"),
                "question_id", q.getString("id")) != null ? 1 : 0);
        view.put("resolved", q.getIntValue("resolved"));
        view.put("adopted", q.getIntValue("resolved"));
        JSONObject best = best(backend, answers);
        if (best != null) {
            JSONObject answerer = backend.find("users", "id", best.getString("create_user"));
            view.put("answer_id", best.getIntValue("id"));
            view.put("answer_user_name", answerer.getString("name"));
            view.put("answer_content", best.getString("content"));
            view.put("answer", answer(backend, best, viewer));
        }
        String title = asker.getString("name") + "的提问";
        view.put("share_weixin", share(backend, title, q.getString("content"), "pages/question?id=" + q.getString("id"), asker.getString("head_photo")));
        view.put("share_weibo", view.get("share_weixin"));
        view.put("share_pyq", view.get("share_weixin"));
        return view;
    }

    /** The adopted answer, else the most liked, else the newest; null if none. */
    static JSONObject best(LocalBackend backend, List<JSONObject> answers) {
        JSONObject best = null;
        int bestZans = -1;
        for (JSONObject a : answers) {
            if (a.getIntValue("adopted") == 1) {
                return a;
            }
            int zans = where(backend, "answer_zans", "answer_id", a.getString("id")).size();
            if (zans >= bestZans) {
                best = a;
                bestZans = zans;
            }
        }
        return best;
    }

    /** An answer as WAnswersEntity reads it, seen by viewer (may be null). */
    static JSONObject answer(LocalBackend backend, JSONObject a, JSONObject viewer) {
        JSONObject q = backend.find("questions", "id", a.getString("question_id"));
        JSONObject asker = backend.find("users", "id", q.getString("create_user"));
        JSONObject author = backend.find("users", "id", a.getString("create_user"));
        String id = a.getString("id");
        boolean mine = viewer != null && viewer.getString("id").equals(author.getString("id"));
        JSONObject view = new JSONObject(true);
        view.put("id", a.getIntValue("id"));
        view.put("question_id", q.getIntValue("id"));
        view.put("question_content", q.getString("content"));
        view.put("question_user_name", asker.getString("name"));
        view.put("create_user", author.getIntValue("id"));
        view.put("user_name", author.getString("name"));
        view.put("head_photo", author.getString("head_photo"));
        view.put("verified_type", author.getIntValue("verified_type"));
        view.put("user_desc", userDesc(author));
        view.put("anonymous", a.getIntValue("anonymous"));
        view.put("content", a.getString("content"));
        view.put("update_time", a.getString("update_time"));
        String images = a.getString("images");
        view.put("has_image", images.isEmpty() ? 0 : 1);
        view.put("images", images);
        view.put("full_images", images);
        view.put("images_path", images);
        view.put("images_size", imageSize(backend, images));
        view.put("adopted", a.getIntValue("adopted"));
        view.put("is_mine", mine ? 1 : 0);
        view.put("star_flag", viewer != null && pair(backend, "answer_stars", "user_id", viewer.getString("id"), "answer_id", id) != null ? 1 : 0);
        view.put("zan_flag", viewer != null && pair(backend, "answer_zans", "user_id", viewer.getString("id"), "answer_id", id) != null ? 1 : 0);
        view.put("zan_count", where(backend, "answer_zans", "answer_id", id).size());
        view.put("comment_count", where(backend, "comments", "answer_id", id).size());
        view.put("comment_permission", a.getIntValue("comment_permission"));
        // 2: the author has no Alipay account bound, so no one can reward the answer.
        view.put("show_reward_flag", pair(backend, "accounts", "user_id", author.getString("id"), "bind_type", SetupRoutes.ALIPAY) == null ? 2 : 1);
        JSONArray rewarders = new JSONArray();
        for (JSONObject order : where(backend, "reward_orders", "answer_id", id)) {
            if ("paid".equals(order.getString("status"))) {
                rewarders.add(user(backend, backend.find("users", "id", order.getString("user_id")), null));
            }
        }
        view.put("users", rewarders);
        String title = author.getString("name") + "的回答";
        view.put("share_weixin", share(backend, title, a.getString("content"), "pages/answer?id=" + id, author.getString("head_photo")));
        view.put("share_weibo", view.get("share_weixin"));
        view.put("share_pyq", view.get("share_weixin"));
        return view;
    }

    /** A comment as WCommentChildEntity reads it. */
    static JSONObject comment(LocalBackend backend, JSONObject c, JSONObject viewer) {
        JSONObject author = backend.find("users", "id", c.getString("create_user"));
        JSONObject target = c.getIntValue("target_user") == 0 ? null : backend.find("users", "id", c.getString("target_user"));
        String id = c.getString("id");
        JSONObject view = new JSONObject(true);
        view.put("id", c.getIntValue("id"));
        view.put("answer_id", c.getIntValue("answer_id"));
        view.put("comment_id", c.getIntValue("comment_id"));
        view.put("create_user", author.getIntValue("id"));
        view.put("user_name", author.getString("name"));
        view.put("head_photo", author.getString("head_photo"));
        view.put("verified_type", author.getIntValue("verified_type"));
        view.put("user_desc", userDesc(author));
        view.put("create_time", c.getString("create_time"));
        view.put("content", c.getString("content"));
        view.put("target_user_name", target == null ? "" : target.getString("name"));
        view.put("chase_flag", c.getIntValue("chase_flag"));
        view.put("has_more", 0);
        view.put("zan_flag", viewer != null && pair(backend, "comment_zans", "user_id", viewer.getString("id"), "comment_id", id) != null ? 1 : 0);
        view.put("zan_count", where(backend, "comment_zans", "comment_id", id).size());
        return view;
    }

    /**
     * Stores a notification for a user (types as MessageCenterNotifiAdapter shows them: 0 system, 1 answer to your
     * question, 2 like of your answer, 3 like of your comment, 4 comment, 5 follow-up, 6 adopted, 7 reward).
     * None for one's own doing.
     */
    static void notify(LocalBackend backend, String toUser, int type, JSONObject from, String title, String content,
                       JSONObject question, JSONObject answer, JSONObject comment) {
        if (from != null && from.getString("id").equals(toUser)) {
            return;
        }
        JSONObject n = new JSONObject(true);
        n.put("to_user", Integer.parseInt(toUser));
        n.put("type", type);
        n.put("create_user", from == null ? 0 : from.getIntValue("id"));
        n.put("title", title);
        n.put("content", content);
        n.put("question_id", question == null ? 0 : question.getIntValue("id"));
        n.put("answer_id", answer == null ? 0 : answer.getIntValue("id"));
        n.put("comment_id", comment == null ? 0 : comment.getIntValue("id"));
        n.put("read_flag", 0);
        n.put("create_time", now());
        insert(backend, "notifications", n);
    }
}
