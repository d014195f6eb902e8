/*
 * Catches uncaught exceptions, turns each one into a JSON crash report and saves it as a file
 * under the app's files directory; saved reports are uploaded when a handler is next constructed.
 * The constructor installs this object as the default handler and keeps the previous one, so
 * uncaughtException can pass each exception on after saving it. Each report is stored in crashLog
 * under a random UUID, which also goes into the report as request_id. uploadCrashLogs sends each
 * stored file with a CrashUploadCallback that holds the file's name. The callback starts removal
 * of the file when the server accepts it or rejects it with a code from 1 to 499, and keeps it
 * otherwise.
 */
package im.fir.sdk.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import im.fir.sdk.FIR;
import im.fir.sdk.data.DataClient;
import im.fir.sdk.module.AppInfo;
import im.fir.sdk.module.CrashInfo;
import im.fir.sdk.utils.DeviceUtils;
import im.fir.sdk.utils.FirLog;
import im.fir.sdk.utils.HashUtils;
import im.fir.sdk.utils.JsonUtils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before this one, possibly null; it receives each uncaught
     * exception after the report is saved.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    Context context;

    public CrashHandler(Context context) {
        this.context = context;
        // Captured before the replacement on the next line; if the two lines were swapped, this
        // handler would become its own delegate.
        this.defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Runs on the constructing thread, so reports left by earlier crashes are sent at start-up
        // unless the network check inside returns early.
        uploadCrashLogs();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (ex != null) {
                // The UUID is used both as the file name and as request_id, which links the stored
                // file to the server's reply.
                String request_id = UUID.randomUUID().toString();
                // buildCrashReport returns null when package info or JSON building fails; getBytes
                // then throws, and the catch below logs the error, so no file is written.
                String err_msg = buildCrashReport(ex, request_id);
                FirLog.debug("crash---> " + err_msg);
                // 以 APPEND 模式保存运行时异常到文件
                try {
                    String pathDir = context.getFilesDir() + "/crashLog/";
                    File newDir = new File(pathDir);
                    if (!newDir.exists()) {
                        newDir.mkdirs();
                    }
                    String path = pathDir + request_id;
                    try {
                        // 保存到文件中
                        OutputStream out = new BufferedOutputStream(
                                new FileOutputStream(path, true));

                        byte[] bytes = err_msg.getBytes();
                        out.write(bytes);
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    FirLog.error("an error occured while writing file... " + e);
                }
            }
            // The exception is forwarded only after the file is written, so the report is already
            // on disk when the previous handler runs.
            if (defaultExceptionHandler != null) {
                defaultExceptionHandler.uncaughtException(thread, ex);
            } else {
                FirLog.error("FirCrashHandler is disable,please check.");
            }
        } catch (Throwable e) {
            if (defaultExceptionHandler != null)
                defaultExceptionHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 转化异常的输出
     */
    private static String stackTraceToString(Throwable throwable) {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        // After the top throwable's trace, each cause in the chain is printed in turn until
        // getCause returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return info.toString();
    }

    /**
     * 构造错误信息
     */
    private String buildCrashReport(Throwable ex, String request_id) {
        try {
            JSONObject device = DeviceUtils.getDeviceInfo(context);

            // AppInfo and CrashInfo are filled through static fields, so toJson reads whatever the
            // latest report has set.
            AppInfo.packageName = context.getPackageName();
            AppInfo.versionCode = "" + context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), 0).versionCode;
            AppInfo.versionName = context
                    .getPackageManager().getPackageInfo(
                            this.context.getPackageName(), 0).versionName;

            JSONObject aps = AppInfo.toJson();

            String stacktrace = stackTraceToString(ex);

            CrashInfo.exception = ex.toString();
            CrashInfo.stacktrace = stacktrace;
            // The hash combines the stack text with versionCode and versionName, so the same crash
            // in another app version gets a different hash.
            CrashInfo.hash = HashUtils.hash(stacktrace + AppInfo.versionCode + AppInfo.versionName);
            JSONObject crash = CrashInfo.toJson();
            // Converts milliseconds to seconds, e.g. 1234567 ms becomes 1234; the same string is
            // signed with FIR.GENERAL_KEY below, so ts and sign agree.
            long ts = System.currentTimeMillis() / 1000;

            JSONObject json = new JSONObject();
            // customize is added only when the custom values converted to a non-empty object.
            if (getCustomizeJson() != null && getCustomizeJson().length() > 0) {
                json.put("customize", getCustomizeJson());
            }
            json.put("app", aps);
            json.put("crash", crash);
            json.put("device", device);
            json.put("ts", String.valueOf(ts));
            json.put("key", FIR.GENERAL_KEY);
            json.put("request_id", request_id);
            json.put("sign", im.fir.sdk.utils.SignUtils.sign(String.valueOf(ts), FIR.GENERAL_KEY));
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Returned when the package info or JSON building fails; the caller then saves nothing.
        return null;
    }

    private HashMap loadCrashLogs() {
        HashMap result = new HashMap();
        try {
            String pathDir = context.getFilesDir() + "/crashLog";
            Log.e("path", pathDir);
            File dir = new File(pathDir);
            if (dir.exists()) {
                File[] listFiles = dir.listFiles();
                if (listFiles.length > 0) {
                    // 读取文件
                    FileInputStream inputStream = null;
                    for (int i = 0; i < listFiles.length; i++) {
                        String fileName = listFiles[i].getName();
                        inputStream = new FileInputStream(pathDir + "/" + fileName);
                        DataInputStream in = new DataInputStream(inputStream);
                        // Reads the whole file in one pass into a buffer sized by available().
                        byte[] bytes = new byte[in.available()];
                        in.read(bytes);
                        String fileContent = EncodingUtils.getString(bytes, "UTF-8");
                        inputStream.close();
                        // The map key is the file name, which the upload callback later uses to
                        // remove that file.
                        result.put(fileName, fileContent);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void uploadCrashLogs() {
        boolean connected = false;
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] alNetInfo = conMgr.getAllNetworkInfo();
        // The upload goes ahead if any network reports CONNECTED; otherwise the files stay on disk
        // for the next start.
        if (alNetInfo != null) {
            for (int i = 0; i < alNetInfo.length; i++) {
                if (alNetInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    connected = true;
                    break;
                }
            }
        }
        if (!connected) {
            FirLog.log("CrashHandler", "please check your network");
            return;
        }
        HashMap crashLogsMap = loadCrashLogs();
        Iterator iterator = crashLogsMap.keySet().iterator();
        DataClient dataClient = DataClient.getInstance();
        while (iterator.hasNext()) {
            String fileName = (String) iterator.next();
            String fileContent = (String) crashLogsMap.get(fileName);
            FirLog.debug(fileContent);
            try {
                // Each file is sent as UTF-8 plain text with its own callback, so each result
                // affects only its own file.
                dataClient.sendCrash(context,
                        new ByteArrayEntity(fileContent.getBytes("UTF-8"), ContentType.create("text/plain", "UTF-8")),
                        new CrashUploadCallback(this, fileName));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private static JSONObject getCustomizeJson() {
        JSONObject customizeJson = null;
        try {
            Map customize = FIR.getCustomizeValue();
            customizeJson = JsonUtils.mapToJson(customize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customizeJson;
    }
}
