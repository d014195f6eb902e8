/*
 * Stand-in for the FIR SDK's entry class, which can't be had here: the key that crash reports carry and
 * the app's custom values (none unless the app adds some).
 */
package im.fir.sdk;

import java.util.HashMap;
import java.util.Map;

public class FIR {

    public static String GENERAL_KEY = "";

    private static final Map<String, String> customizeValue = new HashMap<String, String>();

    public static Map<String, String> getCustomizeValue() {
        return customizeValue;
    }
}
