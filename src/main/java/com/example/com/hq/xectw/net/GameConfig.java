/*
 * Holds static, mutable configuration strings: a remote resource address and directory paths under
 * external storage, each ending in a slash. The paths are computed once when the class
 * initializes, so later changes to the storage location are not reflected.
 */
package com.example.com.hq.xectw.net;

import android.os.Environment;

public class GameConfig {

    public static String mUrl = "http://img.ivsky.com/img/tupian/pre/201501/12/eluanshi-001.jpg";

    public static String mExceptionPath = Environment
            .getExternalStorageDirectory().toString()
            + "/"
            + "Thinkline"
            + "/"
            + "log" + "/";

    public static String mHeadPath = Environment.getExternalStorageDirectory()
            .toString()
            + "/"
            + "MzGame"
            + "/"
            + "Head"
            + "/";

    public static String mHeadPathlock = Environment.getExternalStorageDirectory().toString();

}
