/*
 * Stand-in for the FIR SDK's logger: writes to the Android log.
 */
package im.fir.sdk.utils;

import android.util.Log;

public class FirLog {

    private static final String TAG = "FIR";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
