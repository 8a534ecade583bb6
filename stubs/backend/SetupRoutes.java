package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend replacement (see LocalBackend): rest/setup/v1 (push switches kept per user, feedback kept in
 * "feedback", other accounts bound in "accounts": bind_type 1 WeChat, 2 Alipay, 3 Weibo). Logout is in LoginRoutes.
 */
final class SetupRoutes {

    static final int WEIXIN = 1, ALIPAY = 2, WEIBO = 3;
    static final String[] SWITCHES = {"invitation", "answer", "answer_reward"};

    private SetupRoutes() {
    }

    static void register(final LocalBackend backend) {
        backend.on("rest/setup/v1/getPushOnOff", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject answer = LocalBackend.Call.ok();
            for (String name : SWITCHES) {
                answer.put(name, me.getIntValue("push_" + name));
            }
            return answer;
        });

        // Only the switches sent with a value change.
        backend.on("rest/setup/v1/setPushOnOff", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            for (String name : SWITCHES) {
                String value = call.param(name);
                if (!value.isEmpty() && !value.equals("0") && !value.equals("1")) {
                    return LocalBackend.Call.fail(AnswerRoutes.PARAM_FORMATERROR, "开关值错误");
                }
            }
            for (String name : SWITCHES) {
                if (!call.param(name).isEmpty()) {
                    me.put("push_" + name, Integer.parseInt(call.param(name)));
                }
            }
            return LocalBackend.Call.ok();
        });

        backend.on("rest/setup/v1/feedback", call -> {
            if (call.param("content").trim().isEmpty()) {
                return LocalBackend.Call.fail(AskRoutes.NO_CONTENT, "请输入反馈内容");
            }
            JSONObject me = call.user();
            JSONObject feedback = new JSONObject(true);
            feedback.put("user_id", me == null ? call.param("user_id") : me.getString("id"));
            feedback.put("content", call.param("content").trim());
            feedback.put("contact", call.param("contact"));
            feedback.put("create_time", Views.now());
            Views.insert(backend, "feedback", feedback);
            return LocalBackend.Call.ok();
        });

        backend.on("rest/setup/v1/getOtherAccountInfo", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("weixin", account(backend, me, WEIXIN));
            answer.put("alipay", account(backend, me, ALIPAY));
            return answer;
        });

        // bind_flag 1 binds (WeChat: weixin_open_id and access_token; Alipay: alipay_account), 0 unbinds.
        backend.on("rest/setup/v1/bindOtherAccount", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            int type = call.intParam("bind_type", 0);
            if (type != WEIXIN && type != ALIPAY) {
                return LocalBackend.Call.fail(AnswerRoutes.PARAM_FORMATERROR, "账号类型错误");
            }
            JSONObject answer = LocalBackend.Call.ok();
            if (call.intParam("bind_flag", 1) == 0) {
                JSONObject bound = Views.pair(backend, "accounts", "user_id", me.getString("id"), "bind_type", type);
                if (bound == null) {
                    return LocalBackend.Call.fail(Views.PARAM_MISSING, "尚未绑定");
                }
                synchronized (backend) {
                    backend.table("accounts").remove(bound);
                }
                answer.put("prompt_msg", "已解除绑定");
                return answer;
            }
            String account = type == WEIXIN ? Views.text(call.param("weixin_open_id")) : Views.text(call.param("alipay_account")).trim();
            if (account.isEmpty()) {
                return LocalBackend.Call.fail(Views.PARAM_MISSING, type == WEIXIN ? "微信授权失败" : "请输入支付宝账号");
            }
            if (type == WEIXIN) {
                JSONObject other = Views.pair(backend, "accounts", "bind_type", WEIXIN, "open_id", account);
                if (other != null && !other.getString("user_id").equals(me.getString("id"))) {
                    return LocalBackend.Call.fail(LoginRoutes.USER_EXIST, "该微信已绑定其他账号");
                }
            }
            bind(backend, me, type, account, type == WEIXIN ? account : "", call.param("access_token"));
            answer.put("prompt_msg", "绑定成功");
            return answer;
        });
    }

    /** Binds (or rebinds) the user's account of a type. */
    static void bind(LocalBackend backend, JSONObject user, int type, String account, String openId, String token) {
        JSONObject bound = Views.pair(backend, "accounts", "user_id", user.getString("id"), "bind_type", type);
        if (bound == null) {
            bound = new JSONObject(true);
            bound.put("user_id", user.getIntValue("id"));
            bound.put("bind_type", type);
            Views.insert(backend, "accounts", bound);
        }
        bound.put("account", account);
        bound.put("open_id", openId);
        bound.put("access_token", token);
        bound.put("create_time", Views.now());
    }

    /** A bound account as PrePayBean reads it. */
    private static JSONObject account(LocalBackend backend, JSONObject me, int type) {
        JSONObject bound = Views.pair(backend, "accounts", "user_id", me.getString("id"), "bind_type", type);
        JSONObject view = new JSONObject(true);
        view.put("bind_flag", bound == null ? 0 : 1);
        view.put("account", bound == null ? "" : bound.getString("account"));
        view.put("operation_flag", 1);
        view.put("unbind_prompt_msg", "");
        return view;
    }
}
