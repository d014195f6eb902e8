/*
 * Holds static settings computed once when the class loads: a base API address and three folder
 * paths under external storage for logs, head images and pictures.
 */
package com.example.com.hq.xectw.net;

import android.os.Environment;

public class MyConfig
{
  public static String mUrl;
  public static String mHeadPath;
  public static String mPicPath;
  public static String mExceptionPath;

  static
  {
    mUrl = "http://api.sample.example/index.php/Home/";
    // Each path ends with "/", so callers append only a file name.
    mExceptionPath = Environment.getExternalStorageDirectory().toString() + "/" + "SampleVendor" + "/" + "log" + "/";

    mHeadPath = Environment.getExternalStorageDirectory().toString() + "/" + "MzGame" + "/" + "Head" + "/";

    mPicPath = Environment.getExternalStorageDirectory().toString() + "/" + "HaiDiao" + "/" + "Pic" + "/";
  }
}
