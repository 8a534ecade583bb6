package backend;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.action.WRegisterOrLoginAction;
import com.chinainternetthings.action.BaseAction;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Signs a user up and in through the app's own calls (WRegisterOrLoginAction), as the register screen does. */
public final class AppAccount {

    private AppAccount() {
    }

    /** Registers the phone with the code the backend issued and signs in; gives the backend's users row. */
    public static JSONObject register(Context context, LocalBackend backend, String phone, String password) {
        run(context, action -> action.register_getcode(phone));
        String code = backend.find("codes", "phone", phone).getString("code");
        run(context, action -> action.register(phone, code, password, ""));
        return backend.find("users", "phone", phone);
    }

    /** Signs in again by password (the user model then carries the row as it is now). */
    public static void login(Context context, String phone, String password) {
        run(context, action -> action.login(phone, password, "", "", ""));
    }

    /** Gets the user verified as a new user does: the backend's verification page, its form posted as the page does. */
    public static void verify(LocalBackend backend, JSONObject user, String name, String identity) {
        post(backend.baseUrl() + "pages/verify?userId=" + user.getString("id"), "name=" + encode(name) + "&company=&identity=" + encode(identity));
    }

    /** Posts a form to the URL; gives the page answered. */
    public static String post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static void run(Context context, java.util.function.Consumer<WRegisterOrLoginAction> call) {
        WRegisterOrLoginAction action = new WRegisterOrLoginAction(context);
        boolean[] done = {false};
        action.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                done[0] = true;
            }
        });
        call.accept(action);
        LocalBackendRule.until(() -> done[0]);
    }
}
