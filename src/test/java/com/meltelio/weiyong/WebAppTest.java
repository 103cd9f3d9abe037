/*
 * Tests the web-app container inside the host under Robolectric. It covers apps opening as pages
 * with back and forward history, reuse of an app's page, the add-to-launcher shortcut broadcast,
 * and full-screen video surviving a landscape change. It also covers the market tab's error page
 * and retry, a page script adding an app to home, and bookmarks being added, listed, renamed and
 * deleted. Each test first builds a fresh host with startHost and reaches tab activities through
 * the TabHost's LocalActivityManager. No page really loads, so WebView callbacks are invoked by
 * hand through Robolectric's ShadowWebView. Activities that the screens start are built from the
 * intents Robolectric recorded.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.model.BookMark;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 8, 10 (web side) and 16: the web-app container, adding an app from a page, and bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest extends ScreenSupport {

    /**
     * The controller is kept so the landscape test can send a configuration change to the same
     * host instance.
     */
    private ActivityController<MainTabActivity> hostController;
    private MainTabActivity host;

    /**
     * Each helper below reads host, so every test calls this first.
     */
    private void startHost() {
        storeUser();
        hostController = Robolectric.buildActivity(MainTabActivity.class).setup();
        host = hostController.get();
    }

    /** The activity of a host tab, started as the TabHost starts it. */
    private Activity tab(String tag) {
        // Switching to the tag makes the TabHost start that tab's activity if it has not started
        // yet; the manager then returns it by the same tag.
        host.getTabHost().setCurrentTabByTag(tag);
        return host.getLocalActivityManager().getActivity(tag);
    }

    /** Opens a home app as a tap on its icon does, and returns the container page. */
    private WebViewActivity openApp(String id, String title) {
        // Builds what a home icon carries; openApp("1001", …) gives the site URL SERVER +
        // "/site/1001.html".
        MenuData menu = new MenuData();
        menu.setMenuId(id);
        menu.setTitle(title);
        menu.setSiteUrl(SERVER + "/site/" + id + ".html");
        menu.setIconUrl(SERVER + "/img/red.png"); // a home app keeps its icon's URL, not its bytes
        AppInfo app = new AppInfo();
        app.setMenuData(menu);
        ((MainActivity) tab("TAB1")).itemListener.onAppOpen(app);
        // Runs the posted work so the web page is already in host.pageViews when it is searched
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        // The container is the context of the pager inside the page tagged WEBPAGE; the result is
        // null if the host has none.
        for (View page : host.pageViews) {
            if ("WEBPAGE".equals(page.getTag())) {
                return (WebViewActivity) page.findViewById(R.id.meltelio_webviewPager).getContext();
            }
        }
        return null;
    }

    private static android.webkit.WebView shown(WebViewActivity web) {
        return (android.webkit.WebView) web.currentWebView().getView();
    }

    private static String loaded(WebViewActivity web) {
        // The last URL passed to loadUrl on the shown WebView, that is, what the container asked
        // to load.
        return shadowOf(shown(web)).getLastLoadedUrl();
    }

    @Test
    public void appsOpenAsPagesWithHistory() {
        startHost();
        WebViewActivity web = openApp("1001", "搜索导航");
        assertEquals(SERVER + "/site/1001.html", loaded(web));
        openApp("1002", "每日新闻");
        // A second app adds a second page and becomes current. The host's history adapter lists
        // the newest app first, so 1002 is at index 0.
        assertEquals(2, web.pages.size());
        assertEquals("1002", web.pages.get(web.currentTab).getTag());
        assertEquals(SERVER + "/site/1002.html", loaded(web));
        assertEquals(2, host.historyAdapter.items.size());
        assertEquals("1002", host.historyAdapter.items.get(0).getMenuId());

        // a link tapped on the finished page opens as the app's next page
        android.webkit.WebView view = shown(web);
        // onPageFinished is called by hand because nothing loads. The hit-test result then makes
        // the URL count as a tapped anchor, and a true return means the container loads the link
        // itself.
        shadowOf(view).getWebViewClient().onPageFinished(view, loaded(web));
        String link = SERVER + "/site/1003.html";
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, loaded(web));

        // Back returns to page 0, the 1002 page, and enables forward; forward goes to the link
        // again and, since that is the last entry, disables itself.
        web.findViewById(R.id.web_backBtn).performClick();
        assertEquals(0, web.currentPageIndex());
        assertEquals(SERVER + "/site/1002.html", loaded(web));
        assertTrue(web.goBtn.isEnabled());
        web.findViewById(R.id.web_goBtn).performClick();
        assertEquals(link, loaded(web));
        assertFalse(web.goBtn.isEnabled());

        // the first app's tab is found again instead of a third page
        openApp("1001", "搜索导航");
        // Opening 1001 again switches to its existing page, so the page count stays at 2.
        assertEquals(2, web.pages.size());
        assertEquals(SERVER + "/site/1001.html", loaded(web));

        // 加到桌面: the launcher gets a shortcut with the app's name, icon and URL
        web.findViewById(R.id.web_addmobileCut).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent; the test checks its action, the name, the icon, and the URL
        // inside the wrapped launch intent.
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("搜索导航", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertNotNull(shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        assertEquals(SERVER + "/site/1001.html", ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getDataString());
    }

    @Test
    public void fullScreenVideoKeepsHostInLandscape() {
        startHost();
        WebViewActivity web = openApp("1001", "搜索导航");
        View video = new View(web);
        // A plain View serves as the video, and the custom-view callback does nothing.
        shadowOf(shown(web)).getWebChromeClient().onShowCustomView(video, () -> { });
        // A landscape copy of the current configuration with the width and height in dp swapped.
        Configuration landscape = new Configuration(host.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = landscape.screenHeightDp;
        landscape.screenHeightDp = host.getResources().getConfiguration().screenWidthDp;
        hostController.configurationChange(landscape);
        // The same instance that is not destroyed shows the host handled the change without being
        // recreated, and the video view stays attached and visible.
        assertTrue(hostController.get() == host && !host.isDestroyed());
        assertEquals(View.VISIBLE, web.videoFullView.getVisibility());
        assertTrue(video.isAttachedToWindow());
    }

    @Test
    public void marketTabShowsErrorPageAndRetries() {
        startHost();
        host.findViewById(R.id.rb2).performClick();
        WebViewActivity market = (WebViewActivity) tab("TAB2");
        // Tapping rb2 opens the market tab, whose URL starts with appCenter.html followed by a
        // query.
        assertTrue(loaded(market).startsWith(SERVER + "/www/appv2/appCenter.html?"));
        android.webkit.WebView view = shown(market);
        // A load error with code -2 shows the error layout; refresh hides it and reloads the
        // WebView exactly once.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR", loaded(market));
        assertEquals(View.VISIBLE, market.errorLayout.getVisibility());
        market.findViewById(R.id.refresh_btn).performClick();
        assertEquals(View.GONE, market.errorLayout.getVisibility());
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void pageScriptAddsAppToHome() throws Exception {
        startHost();
        MainActivity home = (MainActivity) tab("TAB1");
        // Waits for the home grid before going to the market tab.
        waitFor(() -> home.pageScrollView.getVisibility() == View.VISIBLE); // the home grid is loaded, as a user sees it first
        host.findViewById(R.id.rb2).performClick();
        WebViewActivity market = (WebViewActivity) tab("TAB2");
        // what the market page's 添加 button passes to weiyong.addApp
        market.new JsFunction().addApp("{\"appid\":\"1005\",\"title\":\"网上商城\",\"siteUrl\":\"" + SERVER + "/site/1005.html\",\"iconUrl\":\""
                + SERVER + "/img/red.png\",\"cate\":\"购物\",\"appSize\":\"2\"}");
        // The app is added asynchronously, so the test polls the database; the toast's 2M comes
        // from appSize "2" in the JSON.
        waitFor(() -> DaoManager.getInstance(RuntimeEnvironment.getApplication()).hasMenu("1005"));
        assertEquals("添加成功，已为您节省约2M流量及空间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksAddListRenameAndDelete() {
        startHost();
        WebViewActivity web = openApp("1001", "搜索导航");
        android.webkit.WebView view = shown(web);
        // The page needs a title from onReceivedTitle before the bookmark stores and shows it.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "搜索导航");
        web.findViewById(R.id.web_menuBtn).performClick();
        assertEquals(View.VISIBLE, web.menuBar.getVisibility());
        web.findViewById(R.id.web_addbookMark).performClick();
        assertEquals("已添加至书签", ShadowToast.getTextOfLatestToast());
        // Adding the same page a second time reports that the bookmark already exists instead of
        // adding another.
        web.findViewById(R.id.web_addbookMark).performClick();
        assertEquals("当前书签已经存在", ShadowToast.getTextOfLatestToast());

        web.findViewById(R.id.web_mybookMark).performClick();
        assertEquals(View.GONE, web.menuBar.getVisibility());
        // The bookmark list is started through the host, so its intent is read from the host's
        // shadow.
        Intent next = shadowOf(host).getNextStartedActivity();
        ActivityController<BookMarkActivity> controller = Robolectric.buildActivity(BookMarkActivity.class, next).setup();
        BookMarkActivity marks = controller.get();
        ListView list = (ListView) marks.findViewById(R.id.lv_marks);
        assertEquals("搜索导航", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mark_title)).getText().toString());

        // a bookmark opens as a page of its own; 多开 there closes it, as leaving to the tabs does
        list.getAdapter().getView(0, null, list).findViewById(R.id.mark_title).performClick();
        // The bookmark's page is built from the intent recorded on the list activity; 多开 finishes
        // it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(marks).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.web_duokai_btn).performClick();
        assertTrue(page.isFinishing());

        // edit mode: tapping the title opens the rename page
        marks.findViewById(R.id.right_tv).performClick();
        // right_tv switches the list into edit mode, which shows the delete button.
        assertEquals(View.VISIBLE, marks.findViewById(R.id.del_btn).getVisibility());
        // In edit mode a title tap starts the rename page with the current title filled in.
        list.getAdapter().getView(0, null, list).findViewById(R.id.mark_title).performClick();
        EditMarksActivity edit = Robolectric.buildActivity(EditMarksActivity.class, shadowOf(marks).getNextStartedActivity()).setup().get();
        EditText input = (EditText) edit.findViewById(R.id.edit_input);
        assertEquals("搜索导航", input.getText().toString());
        input.setText("导航");
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(edit.isFinishing());
        // A second bookmark is written straight to the database, and pause then resume refreshes
        // the list, which shows the renamed row first.
        BookMark second = new BookMark();
        second.setTitle("每日新闻");
        second.setUrl(SERVER + "/site/1002.html");
        DaoManager.getInstance(marks).addBookMark(second);
        controller.pause().resume();
        assertEquals("导航", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mark_title)).getText().toString());

        // a row ticked before 完成 is not deleted with the rows ticked in the next edit
        tick(list, 0);
        // Row 0 is ticked, right_tv is tapped twice to leave and re-enter edit mode, and only row
        // 1 is ticked again; the delete must remove only 每日新闻.
        marks.findViewById(R.id.right_tv).performClick();
        marks.findViewById(R.id.right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tick(list, 1);
        marks.findViewById(R.id.del_btn).performClick();
        // The confirmation is the latest popup window, and its confirm button carries out the
        // delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<BookMark> left = DaoManager.getInstance(marks).listBookMarks();
        // Both the stored bookmarks and the list's adapter are down to the one renamed bookmark.
        assertEquals(1, left.size());
        assertEquals("导航", left.get(0).getTitle());
        assertEquals(1, list.getAdapter().getCount());
    }

    /** Ticks the selection box of a bookmark row in edit mode. */
    private static void tick(ListView list, int row) {
        // The check box must be visible, which only edit mode provides; only an ACTION_DOWN is
        // sent to it.
        View check = list.getAdapter().getView(row, null, list).findViewById(R.id.sv_ck);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
