package im.fir.sdk.crash;

import im.fir.sdk.callback.FIRResultCallback;
import im.fir.sdk.utils.FirLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decides per upload whether the local crash file can be deleted.
 */
final class CrashUploadCallback extends FIRResultCallback {
    /**
     * This is the constructor
     *
     * @param crashHandler The crash handler
     * @param fileName     filename
     */
    CrashUploadCallback(CrashHandler crashHandler, String fileName) {
        this.crashHandler = crashHandler;
        this.fileName = fileName;
    }

    @Override
    public final void start() {

    }

    // The crash handler
    final CrashHandler crashHandler;

    // Filename
    final String fileName;

    @Override
    public final void onFailure(String errorMsg, int requestCode) {
        // A refused report (codes 1 to 499) deletes the file; a server error (500 and above) or a
        // failed transport (0) keeps it so the upload is retried on a later start.
        if (requestCode > 0 && requestCode < 500) {
            new Thread(new DeleteCrashLogTask(crashHandler, fileName)).start();
        }
        FirLog.info("StateCode---->" + requestCode + "   errorMsg" + errorMsg);
    }

    @Override
    public final void onSuccess(String content) {

        JSONObject result;
        try {
            result = new JSONObject(content);
            FirLog.info("send crash success" + content);
            // Deletes on "ok" and on "request_id repeated", since a repeated id means the server
            // already holds this report.
            if (result.has("status") && result.getString("status").equals("ok")) {
                new Thread(new DeleteCrashLogTask(crashHandler, fileName)).start();
            } else if (result.has("errors")
                    && result.getString("errors").equals("request_id repeated")) {
                new Thread(new DeleteCrashLogTask(crashHandler, fileName)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void finish() {

    }
}
