package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend replacement (see LocalBackend): rest/field/v1 (a field's experts and questions) and the table
 * "fields" (id, name, category): a small reference list of fields by category; a label a user adds that is not in
 * it joins it under "其他".
 */
final class FieldRoutes {

    /** Reference data: each row is a category followed by its fields. */
    private static final String[][] FIELDS = {
            {"科技", "互联网", "人工智能", "通信", "软件开发"},
            {"财经", "金融", "投资", "保险", "税务"},
            {"教育", "高考", "留学", "职业培训"},
            {"健康", "医疗", "养生", "心理"},
            {"法律", "劳动法", "合同", "知识产权"},
            {"生活", "旅游", "美食", "汽车"}};

    private FieldRoutes() {
    }

    static void register(final LocalBackend backend) {
        for (String[] category : FIELDS) {
            for (int i = 1; i < category.length; i++) {
                add(backend, category[i], category[0]);
            }
        }

        LocalBackend.Route list = call -> {
            JSONObject me = call.user();
            String name = call.param("field_name");
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray users = new JSONArray();
            for (JSONObject user : backend.table("users")) {
                if (Views.split(user.getString("skill_fields")).contains(name)) {
                    users.add(Views.user(backend, user, me));
                }
            }
            answer.put("users", users);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : Views.newestFirst(backend.table("questions"))) {
                if (q.getIntValue("deleted") == 0 && names(q).contains(name)) {
                    rows.add(q);
                }
            }
            JSONArray questions = new JSONArray();
            for (JSONObject q : Views.page(answer, rows, call, "id")) {
                questions.add(Views.question(backend, q, me));
            }
            answer.put("questions", questions);
            return answer;
        };
        backend.on("rest/field/v1/info", list);
        backend.on("rest/field/v1/more", list);
    }

    static JSONObject add(LocalBackend backend, String name, String category) {
        JSONObject field = new JSONObject(true);
        field.put("name", name);
        field.put("category", category);
        return Views.insert(backend, "fields", field);
    }

    /** The stored field of that name, added under "其他" when it is new. */
    static JSONObject field(LocalBackend backend, String name) {
        JSONObject field = backend.find("fields", "name", name);
        return field != null ? field : add(backend, name, "其他");
    }

    static List<String> names(JSONObject question) {
        List<String> names = new ArrayList<>();
        for (Object field : question.getJSONArray("fields")) {
            names.add(((JSONObject) field).getString("name"));
        }
        return names;
    }
}
