/*
 * Stand-in for the FIR SDK's device description in a crash report.
 */
package im.fir.sdk.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {

    public static JSONObject getDeviceInfo(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("model", Build.MODEL);
        json.put("os_version", Build.VERSION.RELEASE);
        json.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        return json;
    }
}
