/*
 * Registers the sign-in routes of the in-memory backend around one verification code per phone in
 * table codes. The code route checks only that the phone is 1 followed by ten digits, stores a
 * random code from 100000 to 999999 and replaces any earlier one. codeMatches clears that code on
 * a match, so each code passes one check. register, changePwd and goLogin's code and phone-binding
 * paths call codeMatches before acting. goLogin takes the open-id path when either open id is
 * non-empty, else the code path when a code is sent, else the password path. A successful register
 * or login calls signIn, which ends the user's earlier sessions, then answers with the account
 * view.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Part of the backend replacement (see LocalBackend): rest/login/v1 (verification codes, register, password reset,
 * log in by password, by code or by a WeChat/Weibo open id, first profile) and rest/setup/v1/logout.
 * A code is kept in table "codes" by phone; passwords are compared as sent (the app sends their MD5).
 */
final class LoginRoutes {

    static final int USER_EXIST = 1, PASSWORD_ERROR = 3, NOT_PHONE = 7, NULL_PHONE = 8, VERIFY_FAILURE = 10,
            NICKNAME_NULL = 31;
    /** Points a new account starts with. */
    static final int START_SCORE = 10;

    private LoginRoutes() {
    }

    static void register(final LocalBackend backend) {
        backend.on("rest/login/v1/getCodeReg", code(backend, false));
        backend.on("rest/login/v1/getCodeCp", code(backend, true));

        backend.on("rest/login/v1/register", call -> {
            String phone = call.param("phone");
            if (backend.find("users", "phone", phone) != null) {
                return LocalBackend.Call.fail(USER_EXIST, "该手机号码已注册");
            }
            if (!codeMatches(backend, phone, call.param("code"))) {
                return LocalBackend.Call.fail(VERIFY_FAILURE, "验证码错误");
            }
            JSONObject user = newUser(backend, phone, call.param("password"));
            JSONObject inviter = backend.find("users", "invite_code", call.param("invited_code"));
            user.put("invited_by", inviter == null ? 0 : inviter.getIntValue("id"));
            call.signIn(user);
            return login(user);
        });

        backend.on("rest/login/v1/changePwd", call -> {
            JSONObject user = backend.find("users", "phone", call.param("phone"));
            if (user == null) {
                return LocalBackend.Call.fail(Views.NO_USER, "该手机号码尚未注册");
            }
            if (!codeMatches(backend, call.param("phone"), call.param("code"))) {
                return LocalBackend.Call.fail(VERIFY_FAILURE, "验证码错误");
            }
            user.put("password", call.param("password"));
            return LocalBackend.Call.ok();
        });

        backend.on("rest/login/v1/goLogin", call -> {
            String phone = call.param("phone");
            String weixin = call.param("weixin_open_id");
            String weibo = call.param("weibo_open_id");
            JSONObject user;
            if (!weixin.isEmpty() || !weibo.isEmpty()) {
                int type = weixin.isEmpty() ? SetupRoutes.WEIBO : SetupRoutes.WEIXIN;
                String openId = weixin.isEmpty() ? weibo : weixin;
                if (call.param("access_token").isEmpty()) {
                    return LocalBackend.Call.fail(Views.PARAM_MISSING, "授权失败");
                }
                if (phone.isEmpty()) {
                    JSONObject bound = Views.pair(backend, "accounts", "bind_type", type, "open_id", openId);
                    if (bound == null) {
                        return LocalBackend.Call.fail(NULL_PHONE, "请先绑定手机号码");
                    }
                    user = backend.find("users", "id", bound.getString("user_id"));
                } else {
                    // Binding a phone: the code proves the phone, an unknown phone gets a new account.
                    if (!codeMatches(backend, phone, call.param("code"))) {
                        return LocalBackend.Call.fail(VERIFY_FAILURE, "验证码错误");
                    }
                    user = backend.find("users", "phone", phone);
                    if (user == null) {
                        user = newUser(backend, phone, call.param("password"));
                    }
                    SetupRoutes.bind(backend, user, type, openId, openId, call.param("access_token"));
                }
                user.put("login_feature", type == SetupRoutes.WEIXIN ? "weixin" : "weibo");
            } else if (!call.param("code").isEmpty()) {
                user = backend.find("users", "phone", phone);
                if (user == null) {
                    return LocalBackend.Call.fail(Views.NO_USER, "该手机号码尚未注册");
                }
                if (!codeMatches(backend, phone, call.param("code"))) {
                    return LocalBackend.Call.fail(VERIFY_FAILURE, "验证码错误");
                }
                user.put("login_feature", "code");
            } else {
                user = backend.find("users", "phone", phone);
                if (user == null) {
                    return LocalBackend.Call.fail(Views.NO_USER, "该手机号码尚未注册");
                }
                if (!user.getString("password").equals(call.param("password"))) {
                    return LocalBackend.Call.fail(PASSWORD_ERROR, "密码错误");
                }
                user.put("login_feature", "phone");
            }
            call.signIn(user);
            return login(user);
        });

        backend.on("rest/login/v1/setUserInfo", call -> {
            JSONObject user = call.user();
            if (user == null) {
                return Views.notSignedIn(call);
            }
            if (call.param("nick_name").trim().isEmpty()) {
                return LocalBackend.Call.fail(NICKNAME_NULL, "请输入昵称");
            }
            user.put("name", call.param("nick_name").trim());
            String photo = call.param("head_photo").isEmpty() ? call.param("head_photo_url") : call.param("head_photo");
            if (!photo.isEmpty()) {
                user.put("head_photo", photo);
                user.put("head_photo_path", photo);
            }
            user.put("sex", call.intParam("sex", user.getIntValue("sex")));
            return login(user);
        });

        backend.on("rest/setup/v1/logout", call -> {
            call.signOut();
            return LocalBackend.Call.ok();
        });
    }

    /** Issues a verification code for the phone (a reset only for a registered phone). */
    private static LocalBackend.Route code(final LocalBackend backend, final boolean reset) {
        return call -> {
            String phone = call.param("phone");
            if (!phone.matches("1\\d{10}")) {
                return LocalBackend.Call.fail(NOT_PHONE, "请输入正确的手机号码");
            }
            if (reset && backend.find("users", "phone", phone) == null) {
                return LocalBackend.Call.fail(Views.NO_USER, "该手机号码尚未注册");
            }
            JSONObject row = backend.find("codes", "phone", phone);
            if (row == null) {
                row = new JSONObject(true);
                row.put("phone", phone);
                Views.insert(backend, "codes", row);
            }
            row.put("code", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
            return LocalBackend.Call.ok();
        };
    }

    /** The code last issued for the phone; it is used up when it matches. */
    static boolean codeMatches(LocalBackend backend, String phone, String code) {
        JSONObject row = backend.find("codes", "phone", phone);
        if (row == null || code.isEmpty() || !code.equals(row.getString("code"))) {
            return false;
        }
        row.put("code", "");
        return true;
    }

    static JSONObject newUser(LocalBackend backend, String phone, String password) {
        JSONObject user = new JSONObject(true);
        int id = backend.nextId();
        user.put("id", id);
        user.put("phone", phone);
        user.put("password", password);
        user.put("name", phone.substring(0, 3) + "****" + phone.substring(7));
        user.put("sex", 0);
        user.put("head_photo", "");
        user.put("head_photo_path", "");
        user.put("figure_photo", "");
        user.put("city", "");
        user.put("company", "");
        user.put("identity", "");
        user.put("personal_desc", "");
        user.put("skill_fields", "");
        user.put("busy", new JSONArray());
        user.put("verified_type", 0);
        user.put("verifying", 0);
        user.put("score", START_SCORE);
        user.put("login_feature", "phone");
        user.put("invite_code", id);
        user.put("ytx_voip_account", "voip" + id);
        user.put("ytx_voip_password", Integer.toHexString(ThreadLocalRandom.current().nextInt()));
        user.put("create_time", Views.now());
        return Views.insert(backend, "users", user);
    }

    static JSONObject login(JSONObject user) {
        JSONObject answer = LocalBackend.Call.ok();
        answer.put("user", Views.account(user));
        return answer;
    }
}
