package com.example.com.hq.xectw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.listener.ListenerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** The host's part for the app's tests: the stand-in server in this process, waiting, reading screens. */
public final class AppTestSupport {

    /**
     * This is shared by every test in the process. It is only set in the synchronized methods
     * below.
     */
    private static ShopServer server;

    private AppTestSupport() {
    }

    /** The stand-in server, started once per test process; the app is pointed at it. */
    public static synchronized ShopServer server() throws Exception {
        if (server == null) {
            server = new ShopServer(ShopServer.DEFAULT_DATA);
            // Port 0 lets the system choose a free port. The property is set after start because
            // only then is the port known.
            server.start(0);
            System.setProperty("xectw.server", "http://127.0.0.1:" + server.getPort());
        }
        return server;
    }

    /**
     * A fresh start for each test: the seed data again, and none of the app's static state that a
     * previous test's screens left behind (each test has its own main looper).
     */
    public static synchronized ShopServer freshServer() throws Exception {
        // These singletons can hold screens or a looper from a previous test. Clearing them makes
        // the app build new ones.
        ReflectionHelpers.setStaticField(CustomProgressDialog.class, "customProgressDialog", null);
        ReflectionHelpers.setStaticField(ListenerManager.class, "listenerManager", null);
        // A new server starts with the seed data again. Its port differs, so server() rewrites the
        // property.
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }

    /**
     * Points the app at a server that takes each request and never answers, so requests stay pending;
     * closing it drops them (the app sees a network failure) and points the app back at the stand-in.
     */
    public static java.io.Closeable silentServer() throws Exception {
        // Port 0 lets the system choose a free port. The sockets it accepts are never read or
        // answered, so the app's requests wait.
        java.net.ServerSocket silent = new java.net.ServerSocket(0);
        // The taker thread adds to this list while the test thread may be running.
        List<java.net.Socket> held = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread taker = new Thread(() -> {
            try {
                while (true) {
                    held.add(silent.accept());
                }
            } catch (java.io.IOException e) {
                // closed
            }
        });
        taker.start();
        System.setProperty("xectw.server", "http://127.0.0.1:" + silent.getLocalPort());
        return () -> {
            // This needs the main server to be started already, or server is null. Switching back
            // before closing sends the app's next requests to the real server.
            System.setProperty("xectw.server", "http://127.0.0.1:" + server.getPort());
            // Closing makes accept throw, which ends the taker's loop.
            silent.close();
            try {
                // Every connection it took is in the list before the list is closed.
                taker.join();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            // Closing the held connections turns each pending request into a network failure in
            // the app.
            for (java.net.Socket socket : held) {
                socket.close();
            }
        };
    }

    /** Whether the progress dialog that the app showed last is still up. */
    public static boolean loading() {
        // This returns whichever dialog was shown last, not only a progress dialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Runs the main looper (its clock 20 ms a step) until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time. The looper's clock moves 20 ms per step
        // regardless of it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs before the first check, so even a condition that already holds gets
            // one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // The real sleep gives the app's background threads time to finish their requests.
            Thread.sleep(20);
        }
    }

    /** Lets queued answers arrive: the main looper runs for a short while. */
    public static void settle() throws InterruptedException {
        // 15 steps of 20 ms: 300 ms of looper time and at least 300 ms of real time.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The texts of the visible TextViews under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. EditTexts are TextViews too, so typed text is included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        // Joining with newlines means a match cannot straddle two views unless a text holds a
        // newline.
        return String.join("\n", texts(activity.getWindow().getDecorView())).contains(text);
    }

    /** The page a tab group shows now. */
    public static Activity page(ActivityGroup group) {
        // This is null when the group shows no page.
        return group.getLocalActivityManager().getCurrentActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the screen that the app last asked for with a plain startActivity, as Android would. */
    public static Activity startNext() {
        // Each call takes one started intent off the queue, so two calls return two different
        // screens.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        // The intent itself is passed, so its extras reach the new screen.
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // This needs an explicit intent. An intent without a component fails here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through LoginAct as a user would; the token is then in userInfo/userToken. */
    public static void login(String phone, String password) throws Exception {
        server();
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        waitFor("the login", login::isFinishing);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // performClick returns false when no listener is set, so the assertion catches a dead
        // button.
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Sends an action to the stand-in as the app does, for a test's own setup; returns the reply. */
    public static String post(String body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + server().getPort() + "/index.php/Home/Handle").openConnection();
        // Enabling output makes HttpURLConnection send a POST. The body goes as given, so callers
        // must URL-encode values that need it.
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes("UTF-8"));
        return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Logs in at the stand-in directly and returns the token, for a test's own setup. */
    public static String token(String phone, String password) throws Exception {
        // On success, the reply's msg field holds the token.
        return new org.json.JSONObject(post("action=USER_LOGIN_APP&phonenum=" + phone + "&password=" + password)).getString("msg");
    }

    /** The app's tabs, with the user tab shown. */
    public static ActivityController<TabHost> userTab() throws Exception {
        server();
        ActivityController<TabHost> tabs = Robolectric.buildActivity(TabHost.class).setup();
        click(tabs.get(), R.id.user);
        return tabs;
    }

    /** The shown row of a list at a position, once the list holds it (scrolled to when needed). */
    public static View row(ListView list, int position) throws Exception {
        // The adapter must hold the position and the list must have laid out at least one row.
        waitFor("row " + position, () -> list.getAdapter().getCount() > position && list.getChildCount() > 0);
        if (position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            waitFor("row " + position + " shown", () -> list.getLastVisiblePosition() >= position);
        }
        // Children are numbered from the first visible row. For example, position 5 with row 3
        // first shown is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Slides a row of a sliding list to the left, as a finger would. */
    public static void swipeLeft(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger starts 20 px from the right edge, at the row's vertical middle.
        float x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 60 px, 20 ms apart, put the finger 300 px left at t+100. It is lifted
        // there at t+120.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - 60 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    /**
     * Launches the app as its launcher icon would: FirstAct, its splash, then the screen it asks for.
     * The in-process stand-in is started only when -Dxectw.server names no server.
     */
    public static Activity launch() throws Exception {
        // freshServer and server() set this property too, so after any test has started a server
        // the in-process one is reused.
        if (System.getProperty("xectw.server") == null) {
            server();
        }
        Activity first = Robolectric.buildActivity(com.example.com.hq.xectw.first.FirstAct.class).setup().get();
        // FirstAct finishes once its splash has asked for the next screen.
        waitFor("the splash to end", first::isFinishing);
        return startNext();
    }
}
