// Stand-in for the Alipay SDK's PayTask: pay(order) reaches no Alipay and answers an Alipay-style result string
// with status 6001 (not paid). Only a test may make it answer otherwise, with setResultForTests.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID_RESULT = "resultStatus={6001};memo={};result={}";

    private static volatile String result = UNPAID_RESULT;

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored and this returns at once, while Alipay's own pay blocks until the
     * payment ends.
     */
    public String pay(String orderInfo) {
        return result;
    }

    /** For tests: the result string pay answers from now on; null restores the unpaid answer. */
    public static void setResultForTests(String value) {
        result = value == null ? UNPAID_RESULT : value;
    }
}
