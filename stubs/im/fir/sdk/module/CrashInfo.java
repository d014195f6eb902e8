/*
 * Stand-in for the FIR SDK's crash description in a crash report.
 */
package im.fir.sdk.module;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashInfo {

    public static String exception;
    public static String stacktrace;
    public static String hash;

    public static JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("exception", exception);
        json.put("stacktrace", stacktrace);
        json.put("hash", hash);
        return json;
    }
}
