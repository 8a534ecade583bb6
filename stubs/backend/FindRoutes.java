package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend replacement (see LocalBackend): rest/find/v1/info, the open questions to answer:
 * filter 0 recommended (matching my skill fields first), 1 highest reward first, 2 most answered first.
 */
final class FindRoutes {

    private FindRoutes() {
    }

    static void register(final LocalBackend backend) {
        backend.on("rest/find/v1/info", call -> {
            final JSONObject me = call.user();
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject q : Views.newestFirst(backend.table("questions"))) {
                if (q.getIntValue("deleted") == 0 && q.getIntValue("resolved") == 0
                        && (me == null || !q.getString("create_user").equals(me.getString("id")))) {
                    open.add(q);
                }
            }
            String filter = call.param("filter");
            if ("1".equals(filter)) {
                open.sort((x, y) -> y.getIntValue("reward_score") - x.getIntValue("reward_score"));
            } else if ("2".equals(filter)) {
                open.sort((x, y) -> Views.answersOf(backend, y).size() - Views.answersOf(backend, x).size());
            } else if (me != null) {
                final List<String> skills = Views.split(me.getString("skill_fields"));
                open.sort((x, y) -> matches(y, skills) - matches(x, skills));
            }
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray questions = new JSONArray();
            for (JSONObject q : Views.page(answer, open, call, "id")) {
                questions.add(Views.question(backend, q, me));
            }
            answer.put("questions", questions);
            return answer;
        });
    }

    private static int matches(JSONObject question, List<String> skills) {
        int count = 0;
        for (String name : FieldRoutes.names(question)) {
            count += skills.contains(name) ? 1 : 0;
        }
        return count;
    }
}
