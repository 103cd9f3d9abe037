/*
 * Checks the tab host screen: host stores a user and builds MainTabActivity, and the tests press
 * its buttons, tabs and left menu rows, swipe history rows and answer dialogs, reading results
 * from toasts, started intents, preferences and the store. Asynchronous steps are gated with
 * waitFor, and started activities are built from the intents the host queued, so each test follows
 * the app's own screen flow. Two tests change static state the app reads, AppConstants.TIMEOUT_MS
 * and the weiyong.server property, and the chunked-image test restores the property in finally so
 * later tests reach SERVER again.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.service.DownloadService;
import com.meltelio.weiyong.splash.SwitchViewDemoActivity;
import com.sun.net.httpserver.HttpServer;
import com.zf.myzxing.CaptureActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 7, 18, 19 and 20: the host screen, its left menu, the layout upload and the splash refresh. */
@RunWith(RobolectricTestRunner.class)
public class HostTest extends ScreenSupport {

    private MainTabActivity host() {
        // The user is stored before the host is built, so its creation already sees one.
        storeUser();
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    private static void tapLeftMenu(MainTabActivity host, int position) {
        ListView menu = (ListView) host.findViewById(R.id.left_setList);
        // Passes the row view, its position and an id equal to the position; the tests below use
        // row 1 for the update check, 3 for resetting the home and 4 for the settings page.
        menu.performItemClick(menu.getChildAt(position), position, position);
    }

    /** Drives the drawer's slide as drawing frames would (Robolectric draws none). */
    private static boolean opened(DrawerLayout drawers, int gravity) {
        // Each call advances the drawer's scroller one step, so opened must be evaluated inside
        // the waited condition, not once.
        drawers.computeScroll();
        return drawers.isDrawerOpen(gravity);
    }

    @Test
    public void hostShowsTabsTitleBarDrawersAndExitsOnDoubleBack() throws Exception {
        MainTabActivity host = host();
        String screen = screenText(host);
        // Tab labels are searched in the whole screen text, which is also the failure message.
        for (String tab : new String[] { "我的微用", "微用市场", "游戏", "搜索应用" }) {
            assertTrue(screen, screen.contains(tab));
        }
        TabHost tabs = host.getTabHost();
        assertTrue(host.getCurrentActivity() instanceof MainActivity);
        // rb4 selects the tab tagged TAB4.
        host.findViewById(R.id.rb4).performClick();
        assertEquals("TAB4", tabs.getCurrentTabTag());
        DrawerLayout drawers = (DrawerLayout) host.findViewById(R.id.id_drawerLayout);
        // The menu button opens the left drawer and duokai_btn the right one; each opening is
        // waited out step by step through opened.
        host.findViewById(R.id.main_title_menubtn).performClick();
        waitFor(() -> opened(drawers, Gravity.LEFT));
        host.findViewById(R.id.duokai_btn).performClick();
        waitFor(() -> opened(drawers, Gravity.RIGHT));
        host.findViewById(R.id.erweima_btn).performClick();
        // erweima_btn starts CaptureActivity, taken from the host's started-intent queue.
        assertEquals(CaptureActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.title_layout).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.meltelio_home).getVisibility());

        // With meltelio_home hidden, the first back press only shows the exit toast and the second
        // finishes the host.
        host.findViewById(R.id.meltelio_home).setVisibility(View.INVISIBLE);
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.isFinishing());
    }

    private static void openApp(MainTabActivity host, String id, final String title) throws Exception {
        Bundle app = new Bundle();
        app.putString("EXTRAWEBAPPID", id);
        app.putString("EXTRAWEBCHINESENAME", title);
        app.putString("EXTRAWEBURL", SERVER + "/site/" + id + ".html");
        // The bundle uses the same EXTRAWEB keys as the add broadcast; openWebPage is called
        // directly rather than through a tap.
        host.openWebPage(new Intent(host, WebViewActivity.class).putExtra("EXTRAWEBBUNDLE", app));
        // History lists newest first, so the app counts as open once its title heads the list.
        waitFor(() -> title.equals(host.historyAdapter.items.get(0).getTitle()));
    }

    @Test
    public void historyListsReopensRemovesAndClearsApps() throws Exception {
        MainTabActivity host = host();
        openApp(host, "1001", "甲");
        openApp(host, "1002", "乙");
        openApp(host, "1003", "丙");
        assertEquals("丙", host.historyAdapter.items.get(0).getTitle());
        ListView history = (ListView) host.findViewById(R.id.swipeDismissListView);
        // Rows are 丙, 乙, 甲; clicking row 2 reopens 甲 and moves it to the head.
        waitFor(() -> history.getChildCount() == 3);
        history.performItemClick(history.getChildAt(2), 2, 2);
        waitFor(() -> "甲".equals(host.historyAdapter.items.get(0).getTitle()));

        // After the reorder row 1 is 丙; dragging it from x 10 to five pixels short of the right
        // edge within 100 ms dismisses it, leaving two.
        View row = history.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        history.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        history.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, history.getWidth() - 5, y, 0));
        history.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, history.getWidth() - 5, y, 0));
        assertEquals(2, host.historyAdapter.items.size());

        // Clearing reaches the store too: the user row's extra is left empty.
        host.findViewById(R.id.duokai_btn).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.del_allLinear).getVisibility());
        host.findViewById(R.id.del_allbtn).performClick();
        waitFor(() -> host.historyAdapter.items.isEmpty());
        assertEquals("", DaoManager.getInstance(host).findUserInfo().getExtra());
    }

    @Test
    public void checkForUpdateAnswersLatestAndAnUpdateDownloads() throws Exception {
        MainTabActivity host = host();
        tapLeftMenu(host, 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("已是最新版本"));

        // DownloadService is created here so that its static progressMap can be watched below.
        Robolectric.buildService(DownloadService.class).create();
        // The last argument 2 with the download URL puts up a confirm dialog, whose positive
        // button starts the download.
        AppUtils.showConfirmDialog(host, SERVER + "/download/weiyong.apk", "有新版本更新，是否更新", 2);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download counts as done when exactly one file sits in external storage's weiyong
        // folder and progressMap is empty; a notification is then expected.
        File dir = new File(Environment.getExternalStorageDirectory(), "weiyong");
        waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && DownloadService.progressMap.isEmpty());
        assertTrue(dir.listFiles()[0].length() > 0);
        NotificationManager notifications = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().size() > 0);
    }

    @Test
    public void resetHomeBringsBackTheFirstRunPicker() throws Exception {
        MainTabActivity host = host();
        // Row 3 resets the home after confirming; the host finishes and queues the picker's
        // intent, from which the picker is built.
        tapLeftMenu(host, 3);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(host::isFinishing);
        SwitchViewDemoActivity picker = Robolectric.buildActivity(SwitchViewDemoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The picker's views appear asynchronously, hence the wait for tiyan_btn.
        waitFor(() -> picker.findViewById(R.id.tiyan_btn) != null);
        assertTrue(screenText(picker).contains("随机"));

        // picking again gives a new uid, which the next host sends with its layout upload
        ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.btn_initLinearLayout)).getChildAt(0)).getChildAt(0).performClick();
        picker.findViewById(R.id.tiyan_btn).performClick();
        waitFor(picker::isFinishing);
        String uid = AppUtils.getPref(picker, "uid");
        MainTabActivity next = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The new host's upload is taken as done once ISAPPMOVE reads "0"; the uid it holds in
        // AppConstants.uid must equal the digits the picker stored.
        waitFor(() -> "0".equals(AppUtils.getPref(next, "ISAPPMOVE")));
        assertTrue(uid.matches("\\d+"));
        assertEquals(uid, AppConstants.uid);

        // from the settings page (关于微用, 返回) the host under it ends too, so the picker's host is a new one
        tapLeftMenu(next, 4);
        // Row 4 queues SetActivity, built here from that intent; back is clicked first, yet the
        // reset dialog still confirms and finishes both the settings page and the host.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(next).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.set_back).performClick();
        set.findViewById(R.id.reset_linearLayout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(set::isFinishing);
        assertTrue(next.isFinishing());
    }

    /** Stores a home app on a page and slot, in a folder when one is named. */
    private static void storeApp(String id, int page, int slot, String folder, int inFolder) {
        // Rows sharing a page and slot under the same folder name form one folder; inFolder orders
        // them within it.
        MenuData menu = new MenuData();
        menu.setMenuId(id);
        menu.setTitle("应用" + id);
        menu.setSiteUrl(SERVER + "/site/" + id + ".html");
        menu.setPage(page);
        menu.setPosition(slot);
        menu.setLevel(0);
        menu.setGroupFlag(folder == null ? 0 : 1);
        menu.setGroupName(folder == null ? "" : folder);
        menu.setGroupSort(inFolder);
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).addMenu(menu);
    }

    @Test
    public void movedLayoutIsUploadedAndSplashImageRefreshed() throws Exception {
        // ISAPPMOVE "1" is put before the host exists, so its start uploads the layout; any
        // activity serves as the preferences context.
        AppUtils.putPref(Robolectric.buildActivity(SwitchViewDemoActivity.class).get(), "ISAPPMOVE", "1");
        // TIMEOUT_MS is zeroed and later awaited at 3000, the sign used here that the splash
        // refresh has run.
        AppConstants.TIMEOUT_MS = 0;
        storeApp("1001", 0, 0, null, 0); // page 1: an app and, last, a folder
        storeApp("1003", 0, 1, "资讯", 0);
        storeApp("1004", 0, 1, "资讯", 1);
        storeApp("1017", 1, 0, "文件夹", 0); // page 2 begins with a folder
        storeApp("1018", 1, 0, "文件夹", 1);
        storeApp("1005", 1, 1, null, 0);
        MainTabActivity host = host();
        waitFor(() -> "0".equals(AppUtils.getPref(host, "ISAPPMOVE")));
        // The server's A2007 answer lists the uploaded layout, one array per page: page 1 holds
        // 1001 and the 资讯 folder (two rows in one slot), page 2 the 文件夹 folder then 1005.
        org.json.JSONArray pages = call(new JSONObject().put("method", "A2007").put("uid", "u1")).getJSONArray("apps");
        assertEquals(2, pages.length());
        assertEquals(2, pages.getJSONArray(0).length());
        assertEquals("资讯", pages.getJSONArray(0).getJSONObject(1).getString("title"));
        assertEquals("文件夹", pages.getJSONArray(1).getJSONObject(0).getString("title"));
        assertEquals("1005", pages.getJSONArray(1).getJSONObject(1).getString("id"));
        waitFor(() -> AppUtils.hasCachedImage() && AppConstants.TIMEOUT_MS == 3000);
        assertNotNull(AppUtils.loadCachedImage());
    }

    @Test
    public void splashImageSentWithoutLengthIsSaved() throws Exception {
        // a server that sends the image chunked (no content length) and counts the requests for it
        List<String> images = new CopyOnWriteArrayList<String>();
        // The image route serves the splash PNG from the stub server's files.
        byte[] png = Files.readAllBytes(new File("stubs/stubserver/img/splash.png").toPath());
        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", ex -> {
            boolean image = ex.getRequestURI().getPath().startsWith("/img/");
            // Any path under /img/ gets the PNG; every other request gets a one-entry JSON list
            // naming an image.
            byte[] body = image ? png : "[{\"image\":\"http://x/img/splash.png\",\"display_time\":3,\"update_time\":7}]".getBytes("UTF-8");
            if (image) images.add(ex.getRequestURI().getPath());
            // A length of 0 makes HttpServer send the body chunked, with no Content-Length; the
            // JSON is sent with its length.
            ex.sendResponseHeaders(200, image ? 0 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        chunked.start();
        try {
            // The app's server address comes from this property; finally puts SERVER back and
            // stops the server even if the wait fails.
            System.setProperty("weiyong.server", "http://127.0.0.1:" + chunked.getAddress().getPort());
            AppConstants.TIMEOUT_MS = 0;
            AppUtils.postHomeInfo(Robolectric.buildActivity(SwitchViewDemoActivity.class).get());
            waitFor(() -> AppConstants.TIMEOUT_MS == 3000);
        } finally {
            System.setProperty("weiyong.server", SERVER);
            chunked.stop(0);
        }
        assertTrue(AppUtils.hasCachedImage());
        assertNotNull(AppUtils.loadCachedImage());
        // Exactly one image request arrived, so the image was fetched once and then saved.
        assertEquals(1, images.size());
    }
}
