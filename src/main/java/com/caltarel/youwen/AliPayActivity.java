/*
 * Control runs from launcher to onCreate, then to a worker thread that calls PayTask.pay, then to
 * a message handled by mHandler on the main thread, which sets the result and finishes. The worker
 * thread and the Handler communicate through a single message tagged SDK_PAY_FLAG.
 */
package com.caltarel.youwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.caltarel.youwen.util.PayResult;
import com.caltarel.interfaces.RequestCode;

/**
 * 支付宝支付（React Native 端）：AliPayBridge 以请求码 1000 打开，带入订单串 orderInfo；
 * 在子线程中调起 PayTask，支付宝返回的 resultStatus（9000 成功，8000 确认中，其他失败）
 * 以 int 值 payStatus 随 RESULT_OK 交回。
 */
public class AliPayActivity extends Activity {

    /**
     * Tags the payment-result message so handleMessage acts on that message and no other.
     */
    private static final int SDK_PAY_FLAG = 1;

    public static void launcher(Activity activity, String orderInfo) {
        Intent intent = new Intent(activity, AliPayActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        activity.startActivityForResult(intent, RequestCode.ALIPAY_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay);
        // orderInfo is read once and passed unchanged to the SDK. It is final so the worker thread
        // can capture it.
        final String orderInfo = getIntent().getStringExtra("orderInfo");
        // 在子线程中调用支付
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs off the main
                // thread.
                PayTask alipay = new PayTask(AliPayActivity.this);
                String result = alipay.pay(orderInfo);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sends the raw result string back to the main thread, where the activity is
                // finished.
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 支付宝支付结果处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created during construction on the main thread, so it is bound to the
            // main looper and this method runs there.
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((String) msg.obj);
                Intent data = new Intent();
                // resultStatus is a numeric string; for example "9000" becomes 9000. Callers tell
                // success from failure only by this number, because the result code is the same in
                // every case.
                data.putExtra("payStatus", Integer.parseInt(payResult.getResultStatus()));
                setResult(RESULT_OK, data);
                finish();
            }
        }
    };
}
