/*
 * Exercises screens that are started directly by an intent: the finder list with its paging, sort
 * and category filter; submitting, listing and deleting in My finder and its history; the
 * draggable app grid of MainActivity2; and the older splash. Tests use call() both to seed server
 * rows and to check server state afterwards. The device id, token, uid and
 * FinderActivity.needRefresh live in statics or settings that outlast a test, so device() resets
 * them first. signIn writes the same AppConstants fields the screens read.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.coco.draggablegridviewpager.DraggableGridViewPager;
import com.meltelio.pulltorefresh.PullToRefreshLayout;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 26: the screens from other versions, each started directly by an intent, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest extends ScreenSupport {

    @Before
    public void device() {
        // The ANDROID_ID is fixed to "dev26", the same device name that signIn sends with A1102.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev26");
        AppConstants.token = null;
        AppConstants.uid = null;
        FinderActivity.needRefresh = false;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // Each screen gets an explicit intent naming itself, and setup() runs it through to
        // resumed.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Signs a phone in on this device (A1101, A1102); the token is the app's signed-in state. */
    private static void signIn(String phone) throws Exception {
        // A1101 makes the stub server issue a code for the phone, which lastCode reads back for
        // the A1102 login. The login needs that code, so the two calls must run in this order.
        call(new JSONObject().put("method", "A1101").put("mobile", phone));
        JSONObject login = call(new JSONObject().put("method", "A1102").put("mobile", phone)
                .put("code", stubserver.StubServer.lastCode(phone)).put("device", "dev26"));
        AppConstants.token = login.getString("token");
        AppConstants.uid = login.getString("uid");
    }

    @Test
    public void finderListsPagesSortsFiltersAndOpensAnItem() throws Exception {
        // Fifty submissions under category 6 fill a first page of 50, so a load-more has rows to
        // fetch.
        for (int i = 0; i < 50; i++) {
            call(new JSONObject().put("method", "A1201").put("uid", "x").put("cate_id", 6).put("url", "http://example.org/" + i));
        }
        FinderActivity finder = start(FinderActivity.class);
        waitFor(() -> finder.items.length() == 50);
        assertEquals("菜谱大全", finder.items.getJSONObject(0).getString("title"));
        assertTrue(screenText(finder).contains("菜谱大全"));

        PullToRefreshLayout pull = (PullToRefreshLayout) finder.findViewById(R.id.refresh_view);
        // Two load-more calls leave currentPage at 2. The second call gets 200 ms of looper time
        // and does not move the page on.
        finder.new PullRefreshListener().onLoadMore(pull);
        waitFor(() -> finder.items.length() > 50);
        finder.new PullRefreshListener().onLoadMore(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, finder.currentPage);

        // Sorting by "new" resets paging to page 1 and reloads 50 items, now led by one of the
        // seeded example.org rows.
        finder.newButton.performClick();
        waitFor(() -> "new".equals(finder.sortOrder) && finder.currentPage == 1 && finder.items.length() == 50
                && finder.items.getJSONObject(0).getString("url").startsWith("http://example.org/"));

        finder.toggleButton.performClick();
        assertEquals(View.VISIBLE, finder.typeMenu.getVisibility());
        Button news = null;
        // The category buttons have no ids here, so the one wanted is found by its label among the
        // menu's touchable views.
        for (View v : finder.typeMenu.getTouchables()) {
            if (v instanceof Button && "资讯".equals(((Button) v).getText().toString())) {
                news = (Button) v;
            }
        }
        news.performClick();
        // Picking a category hides the menu with INVISIBLE, not GONE, and reloads the list with
        // the single matching item.
        assertEquals(View.INVISIBLE, finder.typeMenu.getVisibility());
        waitFor(() -> finder.items.length() == 1);
        assertEquals("汇率换算", finder.items.getJSONObject(0).getString("title"));

        // A null view at position 0 is enough for the list's click listener, which opens the
        // item's site page in the web view.
        finder.contentList.performItemClick(null, 0, 0);
        Intent opened = shadowOf(finder).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL").endsWith("/site/105.html"));
    }

    @Test
    public void submissionIsStoredAndMyFinderListsAndDeletesIt() throws Exception {
        // Without a token the screen shows a toast and its empty-text view instead of loading.
        MyfinderActivity notSignedIn = start(MyfinderActivity.class);
        assertEquals("登陆后才能查看提交记录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, notSignedIn.findViewById(R.id.no_text).getVisibility());

        // The 50 rows below are seeded with this user's token, so My finder later pages through
        // them plus the new submission.
        signIn("13800000026");
        for (int i = 0; i < 50; i++) {
            call(new JSONObject().put("method", "A1201").put("token", AppConstants.token).put("cate_id", 6).put("url", "http://example.org/" + i));
        }
        SubmitfinderActivity submit = start(SubmitfinderActivity.class);
        LinearLayout secondRow = (LinearLayout) submit.findViewById(R.id.fenlei_finder_linearlayout2);
        ((Button) secondRow.getChildAt(0)).performClick();
        // The first button of the second category row selects category id 5, which is checked
        // again on the stored row.
        assertEquals(5, submit.selectedCategoryId);
        ((EditText) submit.findViewById(R.id.url_finder_edit)).setText("http://example.org/game");
        ((EditText) submit.findViewById(R.id.url_miaoshu_edit)).setText("一个小游戏");
        // The first dialog item starts a camera activity for result. Answering it with a 40×40
        // bitmap in the "data" extra sets hasPicture.
        submit.pictureView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        Intent camera = shadowOf(submit).getNextStartedActivityForResult().intent;
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        assertTrue(submit.hasPicture);
        submit.findViewById(R.id.find_submitBtn).performClick();
        // The screen finishes once the server accepts the submission. The toast text is trimmed
        // before it is compared.
        waitFor(() -> submit.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast().trim());

        MyfinderActivity mine = start(MyfinderActivity.class);
        waitFor(() -> mine.items.length() == 50);
        mine.new RefreshListener().onLoadMore((PullToRefreshLayout) mine.findViewById(R.id.refresh_view));
        // 50 rows on page one plus 1 on page two make 51, and the new submission sorts first.
        waitFor(() -> mine.items.length() == 51); // the second page is appended
        JSONObject row = mine.items.getJSONObject(0);
        assertEquals("http://example.org/game", row.getString("url"));
        assertEquals(5, row.getInt("cate_id"));
        // The uploaded picture comes back as an icon URL under the server's /img/ path.
        assertTrue(row.getString("icon").startsWith(SERVER + "/img/"));

        View rowView = mine.contentList.getAdapter().getView(0, null, mine.contentList);
        // Deleting row 0 keeps it in items and sets its status to 1.
        rowView.findViewById(R.id.button2).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, mine.items.getJSONObject(0).getInt("status"));
        for (int i = 1; i < mine.items.length(); i++) { // the other submissions go too, so the finder's tests see only their own
            call(new JSONObject().put("method", "A1206").put("token", AppConstants.token).put("id", mine.items.getJSONObject(i).getInt("id")));
        }
        // An empty A1203 list shows that every submission of this user is gone.
        JSONObject left = call(new JSONObject().put("method", "A1203").put("token", AppConstants.token));
        assertEquals(0, left.getJSONArray("list").length());
    }

    @Test
    public void myFinderHistoryListsVisitedItems() throws Exception {
        // This uses a different phone from the submission test, so its visit history starts empty.
        signIn("13800000027");
        FinderActivity finder = start(FinderActivity.class);
        waitFor(() -> finder.items.length() > 0);
        // Opening an item records a visit on the server. A1205 is polled until the history holds
        // exactly one entry.
        finder.contentList.performItemClick(null, 0, 0);
        waitFor(() -> call(new JSONObject().put("method", "A1205").put("token", AppConstants.token))
                .getJSONArray("list").length() == 1);

        MyfinderActivity mine = start(MyfinderActivity.class);
        // The history button switches the screen out of submit mode and lists the single visited
        // item.
        mine.findViewById(R.id.liulan_finderBtn).performClick();
        waitFor(() -> mine.items.length() == 1 && !mine.isSubmitMode);
        assertTrue(screenText(mine).contains(finder.items.getJSONObject(0).getString("title")));

        View row = mine.contentList.getChildAt(0).findViewById(R.id.hsv); // a tap, no move, leaves the delete action shut
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 300, 20, 0));
        // Looper time is advanced after the UP so that any scroll it triggers finishes before
        // scrollX is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, row.getScrollX());
    }

    @Test
    public void mainActivity2ShowsTheAppsAndReordersThemByDrag() throws Exception {
        DaoManager dao = DaoManager.getInstance(RuntimeEnvironment.getApplication());
        String[] names = { "每日新闻", "网上商城", "天气预报" };
        for (int i = 0; i < names.length; i++) {
            // Three menus with ids 1001 to 1003 and positions 0 to 2 give the grid known content.
            dao.addMenu(new MenuData(null, "100" + (i + 1), null, names[i], null, null, "http://example.org/" + i, "",
                    i, 0, null, null, "", 0, "", 0, 0, "", 0, false));
        }
        // pageIndex is static, so it is reset to make the grid open on its first page.
        MainActivity2.pageIndex = 0;
        MainActivity2 home = start(MainActivity2.class);
        shadowOf(Looper.getMainLooper()).idle();
        DraggableGridViewPager grid = (DraggableGridViewPager) home.findViewById(R.id.draggable_grid_view_pager);
        // The grid holds four children for three menus, one cell more than the apps.
        assertEquals(4, grid.getChildCount());
        assertTrue(screenText(home).contains("每日新闻\n网上商城\n天气预报"));

        View first = grid.getChildAt(0);
        View third = grid.getChildAt(2);
        // The centres of the first and third cells are the touch points for the drag.
        float x0 = first.getLeft() + first.getWidth() / 2f, y0 = first.getTop() + first.getHeight() / 2f;
        float x2 = third.getLeft() + third.getWidth() / 2f, y2 = third.getTop() + third.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // A DOWN held for 700 ms of looper time counts as a long press. It enters edit mode and
        // shows the static editDoneButton.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.VISIBLE, MainActivity2.editDoneButton.getVisibility());
        // Moving onto the third cell and releasing drops the first app into slot 2. The stored
        // order becomes 1002, 1003, 1001, and the dragged menu's position becomes 2.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_MOVE, x2, y2, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, x2, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screenText(home).contains("网上商城\n天气预报\n每日新闻"));
        List<MenuData> saved = dao.listUserMenus();
        assertEquals("1002", saved.get(0).getMenuId());
        assertEquals("1003", saved.get(1).getMenuId());
        assertEquals("1001", saved.get(2).getMenuId());
        assertEquals(Integer.valueOf(2), saved.get(2).getPosition());

        MainActivity2.editDoneButton.performClick();
        assertEquals(View.INVISIBLE, MainActivity2.editDoneButton.getVisibility());
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_DOWN, x0, y0, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 1050, MotionEvent.ACTION_UP, x0, y0, 0));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://example.org/1", opened.getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL"));
    }

    @Test
    public void olderSplashShowsItsOptionsAndConfirms() throws Exception {
        com.meltelio.splash.SwitchViewDemoActivity splash = start(com.meltelio.splash.SwitchViewDemoActivity.class);
        waitFor(() -> splash.findViewById(R.id.tiyan_btn) != null);
        Button confirm = (Button) splash.findViewById(R.id.tiyan_btn);
        assertFalse(confirm.isEnabled());
        ViewGroup rows = (ViewGroup) splash.findViewById(R.id.btn_initLinearLayout);
        Button option = (Button) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals("新闻资讯", option.getText().toString());
        option.performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        waitFor(() -> splash.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DaoManager.getInstance(RuntimeEnvironment.getApplication()).hasUserInfo());
    }
}
