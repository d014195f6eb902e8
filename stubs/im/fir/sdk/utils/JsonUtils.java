/*
 * Stand-in for the FIR SDK's JSON helper.
 */
package im.fir.sdk.utils;

import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject mapToJson(Map map) {
        return new JSONObject(map);
    }
}
