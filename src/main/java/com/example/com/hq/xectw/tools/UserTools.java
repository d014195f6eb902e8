/*
 * Reports whether external storage is mounted by comparing the state from Environment with
 * MEDIA_MOUNTED.
 */
package com.example.com.hq.xectw.tools;

import android.os.Environment;

public class UserTools {
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

}
