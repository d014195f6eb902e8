/*
 * Stand-in for the FIR SDK's client and the crash-report server behind it, which can't be had here. It
 * does the server's work in this process: it keeps each report by its request_id and answers
 * {"status":"ok"}, {"errors":"request_id repeated"} for a report it already has, or a failure (400) for a
 * body that is no report. Answers come on a worker thread, as a network reply would.
 */
package im.fir.sdk.data;

import android.content.Context;

import im.fir.sdk.callback.FIRResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DataClient {

    private static final DataClient instance = new DataClient();

    private final Map<String, String> reports = new HashMap<String, String>();

    public static DataClient getInstance() {
        return instance;
    }

    /** The report the server holds under this request_id, or null. */
    public synchronized String getReport(String requestId) {
        return reports.get(requestId);
    }

    public void sendCrash(Context context, final HttpEntity entity, final FIRResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.start();
                String requestId;
                String body;
                try {
                    body = EntityUtils.toString(entity, "UTF-8");
                    requestId = new JSONObject(body).getString("request_id");
                } catch (Exception e) {
                    callback.onFailure("not a crash report: " + e.getMessage(), 400);
                    callback.finish();
                    return;
                }
                boolean repeated;
                synchronized (DataClient.this) {
                    repeated = reports.containsKey(requestId);
                    if (!repeated) {
                        reports.put(requestId, body);
                    }
                }
                callback.onSuccess(repeated ? "{\"errors\":\"request_id repeated\"}" : "{\"status\":\"ok\"}");
                callback.finish();
            }
        }).start();
    }
}
