/*
 * Builds a real reward order on the local backend and pays it through the React Native bridge. Two
 * accounts are registered, the asker posts a question, the answerer answers and submits account
 * details, and the asker creates a reward whose order string comes back from the backend.
 * AliPayBridge then starts AliPayActivity for a result from MainActivity. The test runs that
 * activity until it finishes, hands its result back to MainActivity, and checks that the callback
 * status and the backend's order row agree that nothing was paid.
 */
package com.caltarel.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.caltarel.youwen.AliPayActivity;
import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.action.CreateAnswerRewardAction;
import com.caltarel.youwen.action.OtherAccountInfoAction;
import com.caltarel.youwen.action.SubmitAnswerAction;
import com.caltarel.youwen.action.SubmitQuestionAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.facebook.react.bridge.ReactContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The React Native pay entry: AliPayBridge opens AliPayActivity with an order of the backend and hands back its status. */
@RunWith(RobolectricTestRunner.class)
public class AliPayJobTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    @Test
    public void rewardOrderPaidThroughBridgeComesBackUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        // Register also signs in, so the order matters: ...0001 is registered last and is the
        // session that submits the question.
        AppAccount.register(app, server.backend, "13800000002", "secret");
        AppAccount.register(app, server.backend, "13800000001", "secret");
        GoRequestContentEntity content = new GoRequestContentEntity();
        content.setQuestionContent("怎样煮好米饭");
        SubmitQuestionAction ask = new SubmitQuestionAction(app);
        ask.submitQuestion(content);
        // The action's result comes back through the main looper, so the looper is run until the
        // action holds data.
        LocalBackendRule.until(() -> ask.getData() != null);
        // Switches to ...0002 so that the answer and the account details belong to the answerer,
        // not the asker.
        AppAccount.login(app, "13800000002", "secret");
        SubmitAnswerAction answer = new SubmitAnswerAction(app);
        // The question just submitted is the only row in the table.
        answer.submitAnswer(server.backend.table("questions").get(0).getString("id"), "先泡半小时", "", 0, 0);
        LocalBackendRule.until(() -> answer.getData() != null);
        OtherAccountInfoAction bind = new OtherAccountInfoAction(app);
        bind.doStatuSubmit("1", "", "", "expert@example.com", 2);
        LocalBackendRule.until(() -> bind.getData() != null);
        // Back to the asker, who puts the reward on the one answer.
        AppAccount.login(app, "13800000001", "secret");
        CreateAnswerRewardAction reward = new CreateAnswerRewardAction(app);
        reward.createReward(server.backend.table("answers").get(0).getString("id"), "5", 1);
        LocalBackendRule.until(() -> reward.getData() != null);
        // This order string is what the bridge must pass on unchanged to the pay screen and what
        // the backend keeps in reward_orders.
        String orderInfo = ((WRequestResultEntity) reward.getData()).getAlipay().getOrder_info();

        // The React context that holds the bridge modules exists only once MainActivity is set up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactContext react = ((MainApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        List<Object> status = new ArrayList<>();
        react.getNativeModule(AliPayBridge.class).AliPayBridgeToPay(orderInfo, args -> status.add(args[0]));
        // The bridge starts the pay screen for a result from MainActivity, so the intent is read
        // from MainActivity's shadow.
        ShadowActivity.IntentForResult pay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AliPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(orderInfo, pay.intent.getStringExtra("orderInfo"));
        AliPayActivity payActivity = Robolectric.buildActivity(AliPayActivity.class, pay.intent).setup().get();
        // AliPayActivity finishes itself, and its result code and intent are read only after that.
        LocalBackendRule.until(payActivity::isFinishing);
        // Does what the system would do, passing the pay screen's result to MainActivity, which
        // routes it to the bridge callback.
        shadowOf(main).receiveResult(pay.intent, shadowOf(payActivity).getResultCode(), shadowOf(payActivity).getResultIntent());
        assertEquals(Collections.singletonList("6001"), status); // cancelled: not paid
        assertEquals("unpaid", server.backend.table("reward_orders").get(0).getString("status"));
        assertEquals(orderInfo, server.backend.table("reward_orders").get(0).getString("order_info"));
    }
}
