/*
 * Stand-in for the Bugly crash-report service's SDK, which can't be had here: it only remembers the
 * app id it was started with and reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reports (stand-in) for " + appId + (isDebug ? ", debug" : ""));
    }
}
