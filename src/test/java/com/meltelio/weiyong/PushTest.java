/*
 * Checks the app's push handling by sending the push broadcasts by hand. Action 10002 carries a
 * client id, which is saved under "cid". A "com.from.personpush" broadcast then makes the app send
 * an A1501 register call. Action 10001 carries a URL payload that starts the host activity, whose
 * web page loads that URL. The register call goes to a local recording HttpServer chosen through
 * the "weiyong.server" property, which finally resets to SERVER so the later steps use the stub
 * server again.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.splash.SwitchViewDemoActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 24: the push service's broadcasts (the push stand-in sends none, so the test sends them). */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ScreenSupport {
    /**
     * Every push event arrives on this one action and is told apart by its int "action" extra.
     */
    private static final String PUSH_ACTION = "com.igexin.sdk.action.weiyong";

    @Test
    public void clientIdRegistersAndPushedUrlOpensInHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeUser();
        app.sendBroadcast(new Intent(PUSH_ACTION).putExtra("action", 10002).putExtra("clientid", "cid-7"));
        waitFor(() -> "cid-7".equals(PrefsUtil.getValue(app, "cid", "")));

        // The register call answers nothing the app shows, so a recording server takes it.
        List<String> asked = new CopyOnWriteArrayList<String>();
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort().
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            // Each query string is URL-decoded and kept, so the wait below can look for the A1501
            // method inside the request JSON.
            asked.add(URLDecoder.decode(ex.getRequestURI().getRawQuery(), "UTF-8"));
            byte[] body = "{\"code\":0,\"msg\":\"OK\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        recorder.start();
        try {
            Robolectric.buildActivity(SwitchViewDemoActivity.class).setup();
            System.setProperty("weiyong.server", "http://127.0.0.1:" + recorder.getAddress().getPort());
            app.sendBroadcast(new Intent("com.from.personpush"));
            waitFor(() -> asked.stream().anyMatch(q -> q.contains("\"method\":\"A1501\"")));
            waitFor(() -> !running("RegisterClientTask")); // its thread ends once the reply is handled
        } finally {
            System.setProperty("weiyong.server", SERVER);
            recorder.stop(0);
        }

        String url = SERVER + "/site/1002.html";
        // The payload goes as UTF-8 bytes, which the receiver turns back into the URL to open.
        app.sendBroadcast(new Intent(PUSH_ACTION).putExtra("action", 10001).putExtra("payload", url.getBytes("UTF-8")));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), start.getComponent().getClassName());
        // The start comes from the application context, not an activity, so FLAG_ACTIVITY_NEW_TASK
        // has to be set.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class, start).setup().get();
        // The host is built from the pushed intent and polled until its web page reports a URL.
        waitFor(() -> {
            SearchTest.settle();
            return SearchTest.webPageUrl(host) != null;
        });
        assertEquals(url, SearchTest.webPageUrl(host));
    }
}
