/*
 * Drives the host's search page end to end under Robolectric: typing a word, loading a second page
 * of results with an upward drag, adding a result to home, opening one as a web page, the no-match
 * view, recalling and clearing history, and leaving. Before each test, the server's site data is
 * rewritten with 60 extra titles containing 测试 and the server is restarted on the port taken from
 * SERVER. After each test it is restarted with its default data. The helpers at the end run the
 * main looper, build a touch drag, find host pages by tag, and read the URL the web-app page was
 * started with.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.SearchHistory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 11: the search opened from the host's title bar, against the stand-in's sites. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ScreenSupport {
    private static final int PORT = Integer.parseInt(SERVER.substring(SERVER.lastIndexOf(':') + 1));

    /** The stand-in with 60 more sites named 测试应用N, so one word finds more than a page of 50. */
    @Before
    public void moreSites() throws Exception {
        // The path is relative to the working directory, and UTF-8 on both read and write keeps
        // the Chinese titles intact.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/stubserver/data.json")), "UTF-8"));
        // Adds ids 9000 to 9059 with titles 测试应用0 to 测试应用59, and builds each site URL from its id.
        for (int i = 0; i < 60; i++) {
            data.getJSONArray("sites").put(new JSONObject().put("id", String.valueOf(9000 + i)).put("title", "测试应用" + i)
                    .put("siteUrl", "/site/" + (9000 + i) + ".html").put("iconUrl", "/img/blue.png").put("cate", "工具"));
        }
        // A temporary copy deleted when the JVM exits, so the data file on disk is never changed.
        File file = File.createTempFile("sites", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        // Set before the restart below so the server can use the extended file; plainSites clears
        // it and restarts again.
        System.setProperty("weiyong.server.data", file.getPath());
        StubServer.start(PORT);
    }

    @After
    public void plainSites() throws Exception {
        System.clearProperty("weiyong.server.data");
        StubServer.start(PORT);
    }

    @Test
    public void typeAddOpenPageAndKeepHistory() throws Exception {
        storeUser();
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Tapping the title bar opens the search page inside the host; settle lets it lay out
        // before the page is looked up by tag.
        host.findViewById(R.id.title_layout).performClick();
        settle();
        EditText input = (EditText) page(host, "SEARCHPAGE").findViewById(R.id.search_input);
        // The input's context is the SearchActivity behind the page, which gives the test access
        // to its fields.
        SearchActivity search = (SearchActivity) input.getContext();

        input.setText("测试");
        waitFor(() -> search.results.length() == 50);
        ListView list = (ListView) search.findViewById(R.id.content_view);
        assertEquals(50, list.getAdapter().getCount());
        // Scrolling to row 49 and then dragging up by 200 px loads the next page, which brings the
        // 10 remaining matches, 50 + 10 = 60.
        list.setSelection(49);
        settle();
        drag(search.findViewById(R.id.refresh_view), -200);
        waitFor(() -> search.results.length() == 60);

        // The add button on row 0 stores that site; the wait polls the database until its id
        // appears.
        String addedId = search.results.getJSONObject(0).getString("id");
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.list_search_btn).performClick();
        waitFor(() -> DaoManager.getInstance(host).hasMenu(addedId));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitFor(() -> webPageUrl(host) != null);
        assertEquals(search.results.getJSONObject(1).getString("siteUrl"), webPageUrl(host));

        host.findViewById(R.id.title_layout).performClick();
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        input.setText("没有这个");
        // A word with no matches shows the empty layout with this text and hides the refresh
        // layout.
        waitFor(() -> "暂无相关内容".equals(search.emptyText.getText().toString()));
        assertEquals(View.VISIBLE, search.emptyLayout.getVisibility());
        assertEquals(View.GONE, search.refreshLayout.getVisibility());

        input.setText("");
        assertEquals(View.VISIBLE, search.typeList.getVisibility());
        assertEquals("测试", ((SearchHistory) search.typeList.getAdapter().getItem(0)).getKeyword());
        // Tapping the first history entry puts 测试 back in the input and runs the search again,
        // which refills the first 50 results.
        search.typeList.performItemClick(search.typeList.getAdapter().getView(0, null, search.typeList), 0, 0);
        waitFor(() -> search.results.length() == 50);
        assertEquals("测试", input.getText().toString());

        // Clearing empties both the in-memory history and the stored rows, and the empty layout
        // comes back.
        search.findViewById(R.id.rl_clear).performClick();
        waitFor(() -> search.historyList.isEmpty());
        assertTrue(DaoManager.getInstance(host).listSearchHistory().isEmpty());
        assertEquals(View.VISIBLE, search.emptyLayout.getVisibility());

        search.findViewById(R.id.search_back).performClick();
        assertEquals("", input.getText().toString());
        assertNotEquals(View.VISIBLE, host.findViewById(R.id.meltelio_home).getVisibility());
    }

    /** Lets the screens lay out (frames wait on the clock). */
    static void settle() {
        // Advances the main looper's clock by 100 ms, which runs the posted tasks and frames due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger drag on the view from its middle, dy pixels (negative: upwards). */
    static void drag(View view, int dy) {
        // All events share down time t. The four moves come at 10 ms steps and cover dy in
        // quarters, so dy = -200 gives offsets -50, -100, -150 and -200. The up event comes at
        // t+50.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The host's page of that tag (SEARCHPAGE, WEBPAGE), or null. */
    static View page(MainTabActivity host, String tag) {
        // Returns the first page whose tag matches; calling tag.equals means a page with a null
        // tag cannot throw.
        for (View page : host.pageViews) {
            if (tag.equals(page.getTag())) {
                return page;
            }
        }
        return null;
    }

    /** The address that the host's web-app page was opened with, or null while it has none. */
    static String webPageUrl(MainTabActivity host) {
        // Returns null until the host has a web page, which lets waitFor keep polling until one
        // opens.
        View page = page(host, "WEBPAGE");
        if (page == null) {
            return null;
        }
        // The pager's context is the page's activity; its starting intent carries the URL in the
        // bundle extra EXTRAWEBBUNDLE under EXTRAWEBURL.
        Activity web = (Activity) page.findViewById(R.id.meltelio_webviewPager).getContext();
        return web.getIntent().getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL");
    }
}
