/*
 * Drives the home grid of the tab host end to end: startHome stores MenuData rows through
 * DaoManager, restart builds MainTabActivity and takes its embedded "TAB1" MainActivity, and the
 * gesture helpers send raw MotionEvents to the touchController view. The fields host, home and
 * downTime are shared by every helper. A restart replaces host and home, so views must be read
 * again through page or icon afterwards. Each gesture is followed by settle, because long presses,
 * drag hovers and page scrolls only happen when the main looper's clock moves on. Assertions
 * compare the live IconPage views with the rows left in the store.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meltelio.jchunlauncher.AppGroup;
import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.jchunlauncher.IconPage;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 10 (home side) and 25: the home grid 我的微用, editing it, adding to it, and the user guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenSupport {

    private MainTabActivity host;
    private MainActivity home;
    /**
     * Set on each ACTION_DOWN and reused by every later move, up and secondFinger event, so the
     * framework sees them as one gesture.
     */
    private long downTime;

    /** Stores a user and n home apps (ids 1001.., titles 应用0..), 20 to a page, then opens the host. */
    private void startHome(int n) throws Exception {
        storeUser();
        for (int i = 0; i < n; i++) {
            MenuData menu = new MenuData();
            menu.setMenuId(String.valueOf(1001 + i));
            menu.setTitle("应用" + i);
            menu.setSiteUrl(SERVER + "/site/" + (1001 + i) + ".html");
            menu.setCate("cate");
            // Twenty icons per page: i = 20 gives stored page 1 and position 0, which the tests
            // read as page(2).getIcon(0).
            menu.setPage(i / 20);
            menu.setPosition(i % 20);
            menu.setLevel(0);
            DaoManager.getInstance(RuntimeEnvironment.getApplication()).addMenu(menu);
        }
        // The host is built only after every row is stored, so the grid starts with all of them.
        restart();
    }

    private void restart() throws Exception {
        host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // "TAB1" is the local activity id under which the host keeps the home screen; the cast
        // fails if that tab holds another class.
        home = (MainActivity) host.getLocalActivityManager().getActivity("TAB1");
        if (home.getParent() == null) { // Robolectric's Activity stand-in keeps its own parent
            shadowOf(home).setParent(host);
        }
        // Gestures are only sent once waitFor sees pageScrollView visible.
        waitFor(() -> home.pageScrollView.getVisibility() == View.VISIBLE);
    }

    private IconPage page(int i) {
        // Indices here start at 1 for the first stored page: an app stored with page 0 is read
        // through page(1).
        return home.getPageView(i, false);
    }

    private static void settle(int ms) {
        // idleFor advances the main looper's clock by ms and runs every task that falls due, so a
        // 600 ms settle after a down counts as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Where a finger touches the icon in slot i of the current page (or of the open folder). */
    private Point icon(int i) {
        IconPage page = home.getPageView(home.currentPage, true);
        Point p = page.getSlotPosition(i);
        // Centre of the slot: for a slot at (40, 60) with an 80 by 80 icon the touch lands at (80,
        // 100).
        int x = p.x + MainActivity.layoutConfig.iconWidth / 2;
        int y = p.y + MainActivity.layoutConfig.iconHeight / 2;
        // An open folder's slots are offset on screen by the floatingView translation, which is
        // added here.
        if (home.floatingView != null) {
            x += home.floatingView.getTranslateLeft();
            y += home.floatingView.getTranslateTop();
        }
        return new Point(x, y);
    }

    private void touch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        // One pointer and meta state 0; the event time is now, while the down time stays that of
        // the gesture's ACTION_DOWN.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        home.findViewById(R.id.touchController).dispatchTouchEvent(e);
        // The event goes back to MotionEvent's pool once dispatched.
        e.recycle();
    }

    /** A second finger going down beside the first one, which stays at (x, y). */
    private void secondFinger(float x, float y) {
        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        at[0].x = x;
        // Both pointers share y; the second sits 100 pixels to the right of the first.
        at[0].y = at[1].y = y;
        at[1].x = x + 100;
        // The pointer index goes into the action's index bits: ACTION_POINTER_DOWN (5) with index
        // 1 shifted left by 8 gives 261.
        int action = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Two pointers, no meta or button state, x and y precision 1, and device, edge flags,
        // source and flags all 0.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        home.findViewById(R.id.touchController).dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(Point p) {
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        // 400 ms lets the click and any page or folder animation finish before the next step.
        settle(400);
    }

    private List<String> titles(IconPage page) {
        List<String> out = new ArrayList<String>();
        // Titles in slot order; the add cell contributes an empty title, as the restart assertions
        // show.
        for (int i = 0; i < page.getIconsCount(); i++) {
            out.add(page.getIcon(i).getTitle());
        }
        return out;
    }

    @Test
    public void homeShowsStoredAppsInPagesSwipesAndOpensThem() throws Exception {
        startHome(21);
        // 21 apps fill one page of 20 and put the last one on a second page.
        assertEquals(2, home.getPageCount());
        assertEquals(20, page(1).getIconsCount());
        assertEquals("应用20", page(2).getIcon(0).getTitle());
        assertEquals("", page(2).getIcon(1).getMenuData().getMenuId()); // the menu_add cell

        // Slot 3 holds 应用3, whose id is 1001 + 3 = 1004, hence the URL checked below.
        tap(icon(3));
        String url = null;
        // The opened page is found among host.pageViews by its "WEBPAGE" tag, and its URL read
        // from the extras of the WebViewActivity behind its pager.
        for (View page : host.pageViews) {
            if ("WEBPAGE".equals(page.getTag())) {
                url = ((WebViewActivity) page.findViewById(R.id.meltelio_webviewPager).getContext()).extras.getString("EXTRAWEBURL");
            }
        }
        assertEquals(SERVER + "/site/1004.html", url);

        // A leftward drag of 200 pixels at y 200 moves the grid from page 1 to page 2.
        touch(MotionEvent.ACTION_DOWN, 250, 200);
        touch(MotionEvent.ACTION_MOVE, 150, 200);
        touch(MotionEvent.ACTION_MOVE, 50, 200);
        touch(MotionEvent.ACTION_UP, 50, 200);
        settle(400);
        assertEquals(2, home.getCurrentPageIndex());

        // Slot 1 of page 2 is the add cell, whose tap switches the host to tab index 1.
        tap(icon(1));
        assertEquals(1, host.getTabHost().getCurrentTab());
    }

    @Test
    public void anAppStoredPastAnEmptyPageKeepsItsPage() throws Exception {
        startHome(2);
        MenuData menu = DaoManager.getInstance(home).findUserMenu("1002");
        menu.setPage(2); // page 3, with nothing stored on page 2
        DaoManager.getInstance(home).updateMenu(menu);
        restart();
        // The empty stored page 1 still counts, so the grid has three pages and 应用1 stays on the
        // third instead of moving up.
        assertEquals(3, home.getPageCount());
        assertEquals("应用0", page(1).getIcon(0).getTitle());
        assertEquals("应用1", page(3).getIcon(0).getTitle());
    }

    @Test
    public void editModeMovesMergesIntoAFolderDeletesAndKeepsTheLayout() throws Exception {
        startHome(4);
        Point a = icon(0);
        touch(MotionEvent.ACTION_DOWN, a.x, a.y);
        settle(600); // long press: edit mode, and 应用0 is lifted
        assertEquals(View.VISIBLE, home.editDoneButton.getVisibility());
        assertTrue(home.dragHelper.hasItem());
        Point slot2 = page(1).getSlotPosition(2);
        // A point a quarter column left of slot 2, at icon 2's height, falls between icons rather
        // than on one, so the drop reorders: 应用0 ends in slot 2 and 应用1 and 应用2 shift left.
        int betweenX = slot2.x - MainActivity.layoutConfig.columnWidth / 4;
        touch(MotionEvent.ACTION_MOVE, betweenX, icon(2).y);
        settle(150);
        touch(MotionEvent.ACTION_UP, betweenX, icon(2).y);
        settle(400);
        assertEquals(Arrays.asList("应用1", "应用2", "应用0", "应用3"), titles(page(1)));

        Point d = icon(3);
        touch(MotionEvent.ACTION_DOWN, d.x, d.y);
        // Edit mode is already on, so a 300 ms press is enough to lift 应用3.
        settle(300);
        Point b = icon(0);
        // Dropping 应用3 on the centre of slot 0 (应用1) merges the two into a folder titled 文件夹,
        // leaving three cells.
        touch(MotionEvent.ACTION_MOVE, b.x, b.y);
        settle(150);
        touch(MotionEvent.ACTION_UP, b.x, b.y);
        settle(400);
        assertEquals(Arrays.asList("文件夹", "应用2", "应用0"), titles(page(1)));

        Point c = page(1).getSlotPosition(1); // the X of 应用2
        // The tap lands 2 pixels inside the point off left of the icon's right edge and off above
        // its top; for a slot at (100, 200), icon width 80 and off 15 it is (167, 187). Removing
        // 应用2 removes id 1003.
        int off = MainActivity.layoutConfig.toPixels(10);
        tap(new Point(c.x + MainActivity.layoutConfig.iconWidth - off + 2, c.y - off + 2));
        assertEquals(Arrays.asList("文件夹", "应用0"), titles(page(1)));

        tap(icon(0));
        assertNotNull(home.floatingView);
        // Folder contents keep merge order: the icon under the drop first, the dropped one after
        // it.
        assertEquals(Arrays.asList("应用1", "应用3"), titles(home.floatingView.getContentView()));
        tap(new Point(5, 5)); // outside the folder
        assertNull(home.floatingView);

        // Done saves the edits; the restart below reads them back from the store, with the add
        // cell's empty title now last.
        home.editDoneButton.performClick();
        restart();
        assertEquals(Arrays.asList("文件夹", "应用0", ""), titles(page(1)));
        List<String> inFolder = new ArrayList<String>();
        for (AppInfo app : ((AppGroup) page(1).getIcon(0)).getApps()) {
            inFolder.add(app.getTitle());
        }
        assertEquals(Arrays.asList("应用1", "应用3"), inFolder);
        // The deleted 应用2 is gone from the store, not only from the screen.
        assertFalse(DaoManager.getInstance(home).hasMenu("1003"));
    }

    @Test
    public void aMoveIsSavedWhenDoneIsTappedOnAnotherPage() throws Exception {
        startHome(21);
        // Same reorder as in the edit test, but with two pages, followed by a swipe along y 5 to
        // page 2 before Done.
        Point a = icon(0);
        touch(MotionEvent.ACTION_DOWN, a.x, a.y);
        settle(600);
        Point slot2 = page(1).getSlotPosition(2);
        touch(MotionEvent.ACTION_MOVE, slot2.x - MainActivity.layoutConfig.columnWidth / 4, icon(2).y);
        settle(150);
        touch(MotionEvent.ACTION_UP, slot2.x - MainActivity.layoutConfig.columnWidth / 4, icon(2).y);
        settle(400);
        assertEquals("应用0", page(1).getIcon(2).getTitle());
        touch(MotionEvent.ACTION_DOWN, 250, 5);
        touch(MotionEvent.ACTION_MOVE, 150, 5);
        touch(MotionEvent.ACTION_MOVE, 50, 5);
        touch(MotionEvent.ACTION_UP, 50, 5);
        settle(400);
        assertEquals(2, home.getCurrentPageIndex());
        home.editDoneButton.performClick();
        // Done tapped on another page still records the move: ISAPPMOVE becomes "1" and 1001's
        // stored position is 2.
        assertEquals("1", AppUtils.getPref(home, "ISAPPMOVE"));
        assertEquals(2, (int) DaoManager.getInstance(home).findUserMenu("1001").getPosition());
    }

    @Test
    public void aSecondFingerEndsTheGesture() throws Exception {
        startHome(21);
        for (String id : new String[] { "1001", "1002" }) { // 应用0 and 应用1 in a folder, slot 0
            MenuData menu = DaoManager.getInstance(home).findUserMenu(id);
            // Both rows share slot 0 on the first page with group flag 1; groupSort orders them
            // inside the folder.
            menu.setPosition(0);
            menu.setGroupFlag(1);
            menu.setGroupName("文件夹");
            menu.setGroupSort(id.equals("1001") ? 0 : 1);
            DaoManager.getInstance(home).updateMenu(menu);
        }
        restart();
        touch(MotionEvent.ACTION_DOWN, 250, 200);
        touch(MotionEvent.ACTION_MOVE, 150, 200);
        // The second finger arrives mid-swipe, after a 100 pixel move.
        secondFinger(150, 200);
        settle(400);
        // scrollX equal to one pageWidth is page 1's position, so the unfinished swipe snapped
        // back.
        assertEquals(MainActivity.pageWidth, home.pageScrollView.getScrollX()); // back on page 1

        // Tapping slot 0 opens the folder; the next press lands on its first icon.
        tap(icon(0));
        Point a = icon(0);
        touch(MotionEvent.ACTION_DOWN, a.x, a.y);
        // Both fingers go down together, where a single finger held for 600 ms would be a long
        // press.
        secondFinger(a.x, a.y);
        settle(600); // a long press's time: no edit mode in the folder
        assertFalse(home.floatingView.isEditMode());
    }

    @Test
    public void anAddedAppGoesToTheFirstPageWithRoom() throws Exception {
        // Twenty apps fill stored page 0 exactly, so the added app must start stored page 1.
        startHome(20);
        Bundle bundle = new Bundle(); // what the search screen's add button sends
        bundle.putString("EXTRAWEBAPPID", "1030");
        bundle.putString("EXTRAWEBCHINESENAME", "新应用");
        bundle.putString("EXTRAWEBURL", SERVER + "/site/1030.html");
        bundle.putString("EXTRAWEBCATE", "工具");
        bundle.putString("EXTRAWEBAPPSIZE", "3");
        // The bundle travels under EXTRAWEBBUNDLE in a RECEIVER_ADD_APP broadcast; the settle lets
        // the main looper deliver it.
        host.sendBroadcast(new Intent("RECEIVER_ADD_APP").putExtra("EXTRAWEBBUNDLE", bundle));
        settle(100);
        // The amount in the toast comes from EXTRAWEBAPPSIZE "3".
        assertEquals("添加成功，已为您节省约3M流量及空间", ShadowToast.getTextOfLatestToast());
        assertEquals(20, page(1).getIconsCount());
        assertEquals(Arrays.asList("新应用", ""), titles(page(2)));
        MenuData stored = DaoManager.getInstance(home).findUserMenu("1030");
        // Stored page 1, position 0 is shown as page(2) slot 0, followed by the add cell.
        assertEquals(1, (int) stored.getPage());
        assertEquals(0, (int) stored.getPosition());
    }

    /** The intent of the user guide if the home screen started one. */
    private Intent startedGuide() {
        // Each getNextStartedActivity call removes one intent from the host's queue, so this
        // drains every intent up to the guide's and later calls see none of them.
        for (Intent i = shadowOf((Activity) host).getNextStartedActivity(); i != null; i = shadowOf((Activity) host).getNextStartedActivity()) {
            if (UserGuideActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void theUserGuideShowsUntilItIsDismissed() throws Exception {
        startHome(1);
        // The guide is looked for only after 600 ms of looper time.
        settle(600);
        Intent guide = startedGuide();
        assertEquals("MYWEYOOPAGE", guide.getStringExtra("flag"));
        UserGuideActivity page = Robolectric.buildActivity(UserGuideActivity.class, guide).setup().get();
        page.findViewById(R.id.guide_kown_btn).performClick();
        assertTrue(page.isFinishing());
        // After a restart over the same store and preferences no guide is started, so the
        // dismissal persists.
        restart();
        settle(600);
        assertNull(startedGuide());
    }
}
