/*
 * Appends an exception's message and stack frames to a log file named after the current day, but
 * only when external storage is mounted. Each entry is written in order: a timestamp marker, then
 * the message if any, then one stack frame per line, all with CRLF line endings. Util helpers run
 * before the write and after it.
 */
package com.example.com.hq.xectw.net;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class AppCaughtException {

    /**
     * 把异常保存到指定目录
     */
    public static void save(Exception ex) {
        // 判断是否有sd卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            StackTraceElement[] s = ex.getStackTrace();
            String msg = ex.getMessage();

            if (s != null || msg != null) {

                // The directory string is used as a plain prefix, so it must end with a separator
                // for the log file to land inside that directory.
                String path = MyConfig.mExceptionPath;
                File dir = new File(path);
                if (!dir.exists())
                    dir.mkdirs();

                Util.deleteOldFile(path);
                String time = Util.getCurrentSpecificTime();
                String fname = Util.getCurrentSpecificDay();

                // 以当天日期为日志文件名称
                File file = new File(path + fname + ".log");

                try {
                    String line = "\r\n" + time + "-->";

                    // Append mode lets every save on the same day accumulate in one file instead
                    // of overwriting earlier entries.
                    FileOutputStream bw = new FileOutputStream(file, true);
                    bw.write(line.getBytes());

                    if (msg != null)
                        bw.write(("\r\n" + msg + "\r\n").getBytes());

                    for (int i = 0; i < s.length; ++i) {
                        line = s[i].toString() + "\r\n";
                        bw.write(line.getBytes());
                    }

                    bw.flush();
                    bw.close();

                    Util.updateFileTime(file);
                } catch (Exception e) {
                    // A failure while writing is only printed: saving it here would fail the same way.
                    e.printStackTrace();
                }
            }
        }
    }
}
