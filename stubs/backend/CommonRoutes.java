package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (see LocalBackend): rest/common/v1 start-up config, file uploads, points, reports,
 * follows, user search, the city list and fields, QR web login, the app version check and the push client id.
 * Versions on offer are the rows of table "releases" (kind "app" or "live_plug", version, url, modification,
 * update_mode 1 optional / 2 forced, target_size).
 */
final class CommonRoutes {

    static final int USER_FOCUSAGAIN = 30, USER_FOCUSNULL = 33, QR_ERROR = 47;
    static final int MAX_QUESTION_FIELDS = 3, MAX_SKILL_FIELDS = 10, REWARD_MIN = 1, REWARD_MAX = 200;
    /** Text limits the app's inputs take from access (and this server keeps). */
    static final int MAX_QUESTION_LENGTH = 50, MAX_ANSWER_LENGTH = 1000, MAX_COMMENT_LENGTH = 200, FIELD_TOLONG = 20;
    /** The customer service phone the reset-password screen shows. */
    static final String SERVICE_NUMBER = "400-000-0000";
    /** The rewards a question may offer, in points. */
    static final String REWARD_OPTIONS = "5,10,20,50,100";
    /** Reference data: the cities offered by the city picker. */
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "天津", "重庆", "杭州", "南京", "武汉", "成都",
            "西安", "长沙", "郑州", "济南", "青岛", "沈阳", "大连", "哈尔滨", "长春", "石家庄", "太原", "合肥", "福州", "厦门",
            "南昌", "南宁", "昆明", "贵阳", "海口", "兰州", "西宁", "银川", "乌鲁木齐", "呼和浩特", "拉萨", "苏州"};
    /** Each city's initial (first letter of its pinyin), in CITIES order: the city list sends it before the name. */
    private static final String CITY_INITIALS = "BSGSTCHNWCXCZJQSDHCSTHFXNNKGHLXYWHLS";

    private CommonRoutes() {
    }

    static void register(final LocalBackend backend) {
        // Start-up config; signs the stored user in again when user_id and password match.
        backend.on("rest/common/v1/access", call -> {
            JSONObject answer = LocalBackend.Call.ok();
            JSONObject user = backend.find("users", "id", call.param("user_id"));
            if (user != null && user.getString("password").equals(call.param("password"))) {
                call.signIn(user);
                answer.put("user", Views.account(user));
            }
            // The Yuntongxun app id and token are fixed strings here, not credentials issued for a
            // registered Yuntongxun application, so the VoIP SDK that receives them through this
            // start-up config cannot sign in to the real Yuntongxun cloud with them.
            answer.put("ytx_app_id", "local-ytx-app");
            answer.put("ytx_app_token", "local-ytx-token");
            answer.put("heartbeat_interval", 60);
            answer.put("max_question_field_count", MAX_QUESTION_FIELDS);
            answer.put("max_user_skill_field_count", MAX_SKILL_FIELDS);
            int todayAnswers = 0;
            for (JSONObject a : backend.table("answers")) {
                todayAnswers += String.valueOf(a.getString("create_time")).startsWith(Views.today()) ? 1 : 0;
            }
            answer.put("today_answer_count", todayAnswers);
            answer.put("verified_user_count", Views.where(backend, "users", "verified_type", 1).size());
            answer.put("service_number", SERVICE_NUMBER);
            answer.put("about_youwen_url", backend.baseUrl() + "pages/about");
            answer.put("user_registration_agreement", backend.baseUrl() + "pages/agreement");
            answer.put("how_to_gain_score_url", backend.baseUrl() + "pages/score");
            answer.put("answer_reward_min_amount", REWARD_MIN);
            answer.put("answer_reward_max_amount", REWARD_MAX);
            answer.put("answer_reward_description", "打赏金额" + REWARD_MIN + "-" + REWARD_MAX + "元");
            answer.put("answer_reward_description_url", backend.baseUrl() + "pages/reward");
            answer.put("user_verification_url", backend.baseUrl() + "pages/verify");
            answer.put("play_voice_record_url", backend.baseUrl() + "pages/voice");
            answer.put("max_question_length", MAX_QUESTION_LENGTH);
            answer.put("max_answer_length", MAX_ANSWER_LENGTH);
            answer.put("max_comment_length", MAX_COMMENT_LENGTH);
            return answer;
        });
        // Multipart upload (file_type, file): stored and served back under files/.
        LocalBackend.Route upload = call -> {
            if (call.files.isEmpty()) {
                return LocalBackend.Call.fail(1, "no file");
            }
            String field = call.files.keySet().iterator().next();
            JSONObject answer = LocalBackend.Call.ok();
            String url = backend.store(call.fileNames.get(field), call.files.get(field));
            answer.put("path", url);
            answer.put("url", url);
            return answer;
        };
        backend.on("rest/common/v1/fileUpload", upload);
        backend.on("rest90/common/v1/fileUpload", upload);

        backend.on("rest/common/v1/getScoreList", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("reward_option", REWARD_OPTIONS);
            answer.put("my_score", me.getIntValue("score"));
            return answer;
        });

        backend.on("rest/common/v1/report", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            // The most specific target sent: a comment, else an answer, else the question.
            String key = call.intParam("comment_id", 0) > 0 ? "comment_id" : call.intParam("answer_id", 0) > 0 ? "answer_id" : "question_id";
            String id = call.param(key);
            String table = key.equals("comment_id") ? "comments" : key.equals("answer_id") ? "answers" : "questions";
            if (Views.row(backend, table, id) == null) {
                return LocalBackend.Call.fail(AnswerRoutes.NO_COMMENT, "举报的内容不存在");
            }
            return report(backend, me, table, id, call.param("content"));
        });

        backend.on("rest/common/v1/focusUser", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject ta = backend.find("users", "id", call.param("user_id"));
            if (ta == null) {
                return LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            if (ta.getString("id").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(AnswerRoutes.USER_YOU, "不能关注自己");
            }
            JSONObject follow = Views.pair(backend, "follows", "user_id", me.getString("id"), "focus_user", ta.getString("id"));
            if (call.intParam("focus_ta", 1) == 1) {
                if (follow != null) {
                    return LocalBackend.Call.fail(USER_FOCUSAGAIN, "已经关注过了");
                }
                follow = new JSONObject(true);
                follow.put("user_id", me.getIntValue("id"));
                follow.put("focus_user", ta.getIntValue("id"));
                follow.put("seen", 0);
                follow.put("create_time", Views.now());
                Views.insert(backend, "follows", follow);
            } else {
                if (follow == null) {
                    return LocalBackend.Call.fail(USER_FOCUSNULL, "还没有关注");
                }
                synchronized (backend) {
                    backend.table("follows").remove(follow);
                }
            }
            return LocalBackend.Call.ok();
        });

        // The users I follow, to invite.
        backend.on("rest/common/v1/getFocusList", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONArray users = new JSONArray();
            for (JSONObject follow : Views.where(backend, "follows", "user_id", me.getString("id"))) {
                users.add(Views.user(backend, backend.find("users", "id", follow.getString("focus_user")), me));
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("users", users);
            return answer;
        });

        backend.on("rest/common/v1/searchUsers", call -> {
            JSONObject me = call.user();
            String keyword = call.param("keyword").trim();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject user : backend.table("users")) {
                String text = user.getString("name") + " " + Views.userDesc(user) + " " + user.getString("skill_fields");
                if (!keyword.isEmpty() && text.contains(keyword) && (me == null || !user.getString("id").equals(me.getString("id")))) {
                    found.add(user);
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray users = new JSONArray();
            for (JSONObject user : Views.page(answer, found, call, "id")) {
                users.add(Views.user(backend, user, me));
            }
            answer.put("users", users);
            return answer;
        });

        backend.on("rest/common/v1/getCityList", call -> {
            JSONArray cities = new JSONArray();
            for (int i = 0; i < CITIES.length; i++) {
                // SelectCityActivity sorts by the first character and shows the name without it.
                JSONObject city = new JSONObject(true);
                city.put("name", CITY_INITIALS.charAt(i) + CITIES[i]);
                cities.add(city);
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("data", cities);
            return answer;
        });

        backend.on("rest/common/v1/getFieldInfo", call -> {
            Map<String, JSONArray> byCategory = new LinkedHashMap<>();
            for (JSONObject field : backend.table("fields")) {
                if (!byCategory.containsKey(field.getString("category"))) {
                    byCategory.put(field.getString("category"), new JSONArray());
                }
                JSONObject item = new JSONObject(true);
                item.put("name", field.getString("name"));
                item.put("checkStatus", 0);
                byCategory.get(field.getString("category")).add(item);
            }
            JSONArray data = new JSONArray();
            for (Map.Entry<String, JSONArray> e : byCategory.entrySet()) {
                JSONObject category = new JSONObject(true);
                category.put("category", e.getKey());
                category.put("fields", e.getValue());
                data.add(category);
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("data", data);
            return answer;
        });

        // A web page's login code (youask://weblogin?...): the page's session becomes the signed-in user's.
        backend.on("rest/common/v1/scan", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            String code = call.param("qr_code");
            int query = code.indexOf('?');
            if (!code.startsWith("youask://weblogin") || query < 0 || query == code.length() - 1) {
                return LocalBackend.Call.fail(QR_ERROR, "无法识别的二维码");
            }
            JSONObject login = new JSONObject(true);
            login.put("token", code.substring(query + 1));
            login.put("user_id", me.getIntValue("id"));
            login.put("create_time", Views.now());
            Views.insert(backend, "weblogins", login);
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("title", "网页登录");
            answer.put("url", backend.baseUrl() + "pages/weblogin?id=" + login.getString("id"));
            return answer;
        });

        backend.on("rest/common/v1/checkAppUpdate", call -> {
            JSONObject release = newer(backend, "app", call.param("app_version"));
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("app_update_mode", release == null ? "0" : release.getString("update_mode"));
            if (release != null) {
                answer.put("lastest_app_version", release.getString("version"));
                answer.put("lastest_app_url", release.getString("url"));
                answer.put("modification", release.getString("modification"));
            }
            return answer;
        });

        backend.on("rest/common/v1/notifyGtId", call -> {
            String device = call.param("device_id");
            JSONObject row = backend.find("devices", "device_id", device);
            if (row == null) {
                row = new JSONObject(true);
                row.put("device_id", device);
                Views.insert(backend, "devices", row);
            }
            JSONObject me = call.user();
            row.put("gt_client_id", call.param("gt_client_id"));
            row.put("user_id", me == null ? 0 : me.getIntValue("id"));
            row.put("device_os", call.param("device_os"));
            row.put("app_version", call.param("app_version"));
            return LocalBackend.Call.ok();
        });
    }

    static JSONObject report(LocalBackend backend, JSONObject me, String what, String id, String content) {
        if (content.trim().isEmpty()) {
            return LocalBackend.Call.fail(AskRoutes.NO_CONTENT, "请填写举报理由");
        }
        JSONObject report = new JSONObject(true);
        report.put("user_id", me.getIntValue("id"));
        report.put("target", what);
        report.put("target_id", id);
        report.put("content", content.trim());
        report.put("create_time", Views.now());
        Views.insert(backend, "reports", report);
        JSONObject answer = LocalBackend.Call.ok();
        answer.put("prompt_msg", "举报成功");
        return answer;
    }

    /** Counts a share of a question, answer or user page (table "shares"). */
    static JSONObject shared(LocalBackend backend, LocalBackend.Call call, String table, String idParam) {
        if (backend.find(table, "id", call.param(idParam)) == null) {
            return LocalBackend.Call.fail(Views.PARAM_MISSING, "分享的内容不存在");
        }
        JSONObject me = call.user();
        JSONObject share = new JSONObject(true);
        share.put("user_id", me == null ? 0 : me.getIntValue("id"));
        share.put("target", table);
        share.put("target_id", call.param(idParam));
        share.put("channel_name", call.param("channel_name"));
        share.put("create_time", Views.now());
        Views.insert(backend, "shares", share);
        JSONObject answer = LocalBackend.Call.ok();
        answer.put("prompt_msg", "分享成功");
        return answer;
    }

    /** The newest release of a kind with a higher version than the one given; null if none. */
    static JSONObject newer(LocalBackend backend, String kind, String version) {
        JSONObject newest = null;
        for (JSONObject release : Views.where(backend, "releases", "kind", kind)) {
            if (compare(release.getString("version"), version) > 0
                    && (newest == null || compare(release.getString("version"), newest.getString("version")) > 0)) {
                newest = release;
            }
        }
        return newest;
    }

    /** Compares dotted versions number by number ("1.10" after "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int n = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }
}
