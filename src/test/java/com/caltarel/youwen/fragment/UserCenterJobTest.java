package com.caltarel.youwen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.activity.SelectCityActivity;
import com.caltarel.youwen.activity.WPersonAddLableActivity;
import com.caltarel.youwen.bean.WSelectCityEntity;
import com.chinainternetthings.action.BaseAction;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;
import net.caltarel.youwen.fragmentmanager.SkipToActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The user center (60007), profile editing (60008 and the screens it opens), my lists, follows, another user's page. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobTest {

    private static final String ME = "13900000001", OTHER = "13900000002", PASSWORD = "secret";

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private Application app;
    private JSONObject me;

    @Before
    public void signUp() {
        app = RuntimeEnvironment.getApplication();
        me = AppAccount.register(app, server.backend, ME, PASSWORD);
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        me.put("verified_type", 1);
        FrameShowActivity center = open(from -> SkipToActivity.skipToByType("个人中心", 60007, from));
        LocalBackendRule.until(() -> shows(center, me.getString("name")));
        center.findViewById(R.id.rluserheadlayout).performClick();
        ShadowActivity.IntentForResult editRequest = shadowOf(center).getNextStartedActivityForResult();
        FrameShowActivity edit = Robolectric.buildActivity(FrameShowActivity.class, editRequest.intent).setup().get();

        edit.findViewById(R.id.rleditName).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.etInput)).setText("米饭专家");
        nameDialog.findViewById(R.id.tvsure).performClick();

        edit.findViewById(R.id.rleditCity).performClick();
        ShadowActivity.IntentForResult cityRequest = shadowOf(edit).getNextStartedActivityForResult();
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, cityRequest.intent).setup().get();
        ListView cityList = cities.findViewById(R.id.country_lvcountry);
        LocalBackendRule.until(() -> cityList.getAdapter().getCount() > 0);
        System.out.println(texts(cities.getWindow().getDecorView()));
        int at = -1;
        for (int i = 0; i < cityList.getAdapter().getCount(); i++) {
            if ("杭州".equals(((WSelectCityEntity) cityList.getAdapter().getItem(i)).getName())) {
                at = i;
            }
        }
        cityList.performItemClick(null, at, at);
        shadowOf(edit).receiveResult(cityRequest.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        edit.findViewById(R.id.rleditLable).performClick();
        ShadowActivity.IntentForResult labelRequest = shadowOf(edit).getNextStartedActivityForResult();
        WPersonAddLableActivity labels = Robolectric.buildActivity(WPersonAddLableActivity.class, labelRequest.intent).setup().get();
        System.out.println(texts(labels.getWindow().getDecorView()));

        System.out.println(texts(edit.getWindow().getDecorView()));
    }

    private static void run(BaseAction action, Runnable start) {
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
        start.run();
        LocalBackendRule.until(() -> done[0]);
    }

    /** Opens FrameShowActivity with the intent the app's own SkipToActivity call builds. */
    private static FrameShowActivity open(Consumer<Activity> skip) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        skip.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(FrameShowActivity.class, intent).setup().get();
    }

    private static boolean shows(Activity screen, String text) {
        for (String shown : texts(screen.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
