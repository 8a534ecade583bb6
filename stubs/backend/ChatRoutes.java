package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend replacement (see LocalBackend): rest/chat/v1 (voice call check and record, call history in
 * "voice_calls", group members by Yuntongxun VoIP account).
 */
final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(final LocalBackend backend) {
        backend.on("rest/chat/v1/prepareToCall", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject callee = backend.find("users", "ytx_voip_account", call.param("ytx_voip_account"));
            if (callee == null) {
                return LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            if (callee.getString("id").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(AnswerRoutes.USER_YOU, "不能呼叫自己");
            }
            return LocalBackend.Call.ok();
        });

        backend.on("rest/chat/v1/call", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject callee = backend.find("users", "ytx_voip_account", call.param("ytx_voip_account"));
            if (callee == null) {
                return LocalBackend.Call.fail(Views.NO_USER, "用户不存在");
            }
            JSONObject record = new JSONObject(true);
            record.put("from_user", me.getIntValue("id"));
            record.put("to_user", callee.getIntValue("id"));
            record.put("duration", "0");
            record.put("create_time", Views.now());
            Views.insert(backend, "voice_calls", record);
            return LocalBackend.Call.ok();
        });

        backend.on("rest/chat/v1/getVoiceCallList", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject record : Views.newestFirst(backend.table("voice_calls"))) {
                if (record.getString("from_user").equals(me.getString("id")) || record.getString("to_user").equals(me.getString("id"))) {
                    mine.add(record);
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray list = new JSONArray();
            for (JSONObject record : Views.page(answer, mine, call, "id")) {
                boolean outgoing = record.getString("from_user").equals(me.getString("id"));
                JSONObject other = backend.find("users", "id", record.getString(outgoing ? "to_user" : "from_user"));
                JSONObject view = new JSONObject(true);
                view.put("id", record.getIntValue("id"));
                view.put("create_time", record.getString("create_time"));
                view.put("duration", record.getString("duration"));
                view.put("to_remote", outgoing ? 1 : 0);
                view.put("remote_user", other.getIntValue("id"));
                view.put("user_name", other.getString("name"));
                view.put("head_photo", other.getString("head_photo"));
                view.put("verified_type", other.getIntValue("verified_type"));
                view.put("user_desc", Views.userDesc(other));
                list.add(view);
            }
            answer.put("voice_calls", list);
            return answer;
        });

        backend.on("rest/chat/v1/getUserList", call -> {
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray users = new JSONArray();
            for (String account : Views.split(call.param("ytx_voip_accounts"))) {
                JSONObject user = backend.find("users", "ytx_voip_account", account);
                if (user != null) {
                    JSONObject view = new JSONObject(true);
                    view.put("id", user.getIntValue("id"));
                    view.put("name", user.getString("name"));
                    view.put("head_photo", user.getString("head_photo"));
                    view.put("verified_type", user.getIntValue("verified_type"));
                    view.put("ytx_voip_account", account);
                    users.add(view);
                }
            }
            answer.put("users", users);
            return answer;
        });
    }
}
