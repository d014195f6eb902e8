package im.fir.sdk.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.fir.sdk.data.DataClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File crashLog = new File(context.getFilesDir(), "crashLog");
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void quietPreviousHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> { });
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    private void waitUntilEmpty() throws InterruptedException {
        for (int i = 0; i < 200 && crashLog.list().length > 0; i++) {
            Thread.sleep(20);
        }
    }

    private void writeLog(String name, String content) throws Exception {
        crashLog.mkdirs();
        Files.write(new File(crashLog, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void crashInThreadIsSavedThenSentByNextStartAndDeleted() throws Exception {
        new CrashHandler(context);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("购物车出错");
        });
        worker.start();
        worker.join();

        File[] saved = crashLog.listFiles();
        assertEquals(1, saved.length);
        String report = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8);
        JSONObject json = new JSONObject(report);
        assertEquals(saved[0].getName(), json.getString("request_id"));
        assertTrue(report, json.getJSONObject("crash").getString("exception").contains("购物车出错"));
        assertEquals(context.getPackageName(), json.getJSONObject("app").getString("package_name"));

        new CrashHandler(context);
        waitUntilEmpty();
        assertEquals(0, crashLog.list().length);
        String sent = DataClient.getInstance().getReport(saved[0].getName());
        assertTrue(sent, new JSONObject(sent).getJSONObject("crash").getString("exception").contains("购物车出错"));
    }

    @Test
    public void repeatedReportAndNonReportAreDeletedToo() throws Exception {
        String report = "{\"request_id\":\"repeat-1\",\"crash\":{}}";
        writeLog("repeat-1", report);
        new CrashHandler(context);
        waitUntilEmpty();
        writeLog("repeat-1-again", report);
        writeLog("garbage", "not a report");
        new CrashHandler(context);
        waitUntilEmpty();
        assertEquals(0, crashLog.list().length);
    }

    @Test
    public void reportStaysWhileNoNetworkIsConnected() throws Exception {
        writeLog("offline-1", "{\"request_id\":\"offline-1\"}");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        new CrashHandler(context);
        Thread.sleep(300);
        assertTrue(new File(crashLog, "offline-1").exists());
        assertEquals(null, DataClient.getInstance().getReport("offline-1"));
    }
}
