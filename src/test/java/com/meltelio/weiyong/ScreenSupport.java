package com.meltelio.weiyong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What the tests share: the stand-in server, a fresh app state, waiting for replies, and reading a screen. */
public abstract class ScreenSupport {
    static final String SERVER;

    static {
        try {
            SERVER = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void freshApp() throws Exception {
        System.setProperty("weiyong.server", SERVER);
        for (String[] f : new String[][] { { "com.meltelio.weiyong.MyApplication", "database" },
                { "com.meltelio.weiyong.MyApplication", "dataHelper" },
                { "com.meltelio.location.LocationHelper", "instance" },
                { "com.meltelio.weiyong.config.AppUtils", "loadingDialog" },
                { "com.meltelio.weiyong.config.AppUtils", "dialog" } }) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // a new process starts with the app's flags at their first values
        com.meltelio.weiyong.splash.SwitchViewDemoActivity.isFreshInstall = false;
        MainActivity.dataChanged = false;
        MainTabActivity.needsUserRefresh = false;
        com.meltelio.weiyong.config.AppConstants.token = null;
    }

    /** Stores a returning user, as a finished first run leaves it. */
    static void storeUser() {
        UserInfo user = new UserInfo();
        user.setUid("u1");
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).addUserInfo(user);
    }

    /** A request straight to the stand-in, as the app sends it. */
    static JSONObject call(JSONObject request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/service").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(request.toString(), "UTF-8")).getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Runs the main looper, its clock going on 50 ms a step, until the condition holds (server replies come from other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Whether some thread is still inside a run of the named class (e.g. in a looper that it started). */
    static boolean running(String simpleName) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().endsWith("." + simpleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts that the screen shows, in layout order. */
    static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
