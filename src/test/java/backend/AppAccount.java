package backend;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.action.WRegisterOrLoginAction;
import com.chinainternetthings.action.BaseAction;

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
