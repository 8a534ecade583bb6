/**
 * Stand-in for the Alipay SDK's PayTask (the served SDK lacks pay(String), and billing can't be
 * done here). pay(...) never pays: it answers resultStatus 6001 (the user cancelled), which the
 * code reads as not paid. Only a test's own call to setResultForTest may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";

    private static volatile String resultForTest;

    public PayTask(Activity activity) {
    }

    /** Returns the result string in the SDK's form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo) {
        String result = resultForTest;
        return result != null ? result : UNPAID;
    }

    /** For tests only: the next pay(...) calls answer this result string; null goes back to unpaid. */
    public static void setResultForTest(String result) {
        resultForTest = result;
    }
}
