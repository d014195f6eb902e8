/*
 * Stand-in for the Alipay payment SDK's PayTask, which can't be had here. It pays nothing: pay() answers
 * Alipay's "user cancelled" result (6001) unless a test's own call to setPaidForTest(true) says the
 * payment went through (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean paid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    /** Blocking, as the real SDK is: called on a worker thread with the signed order string. */
    public String pay(String payInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        return "stand-in";
    }
}
