/*
 * Robolectric tests of the city tab reached through rb3 of MainTabActivity. They cover the
 * OrientationCity picker with its letter index and search, the CityActivity grid of apps, folders
 * and banner, its error page and retry, and the first-run location lookup from the launcher
 * activity. In these tests the province preference decides the path: without a saved city, rb3
 * starts the picker for a result, and with one it shows CityActivity at once. Timed behaviour is
 * driven by advancing the main looper, while network loads are awaited with waitFor.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelio.jchunlauncher.FolderView;
import com.meltelio.location.AssortView;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.model.CityItem;
import com.meltelio.weiyong.splash.SwitchViewDemoActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 12, 13 and 14: the discover (city) tab, the city picker and location. */
@RunWith(RobolectricTestRunner.class)
public class CityTest extends ScreenSupport {

    private MainTabActivity host(String city) {
        storeUser();
        // The city is written before the host is built, so the tab reads it when it starts. Null
        // leaves the preference as it is.
        if (city != null) {
            PrefsUtil.putValue(RuntimeEnvironment.getApplication(), "province", city);
        }
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    private static void settle() {
        // 100 ms of main-looper time lets posted UI work, such as list jumps and filtering, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The titles the discover grid's cells show ("" for a folder). */
    private static List<String> cells(CityActivity city) {
        ViewGroup grid = (ViewGroup) city.findViewById(R.id.list);
        List<String> out = new ArrayList<String>();
        // A missing grid yields an empty list, so a waitFor on a cell count can poll before the
        // grid exists.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return out;
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Throws IndexOutOfBoundsException when nothing has been broadcast yet.
        return sent.get(sent.size() - 1);
    }

    private static int dots(CityActivity city) {
        return ((ViewGroup) city.findViewById(R.id.layout_dotView)).getChildCount();
    }

    @Test
    public void pickerJumpsToLettersFiltersAndReturnsTheCity() throws Exception {
        MainTabActivity host = host(null);
        host.findViewById(R.id.rb3).performClick();
        Intent started = shadowOf((Activity) host).getNextStartedActivityForResult().intent;
        assertEquals(OrientationCity.class.getName(), started.getComponent().getClassName());
        OrientationCity picker = Robolectric.buildActivity(OrientationCity.class, started).setup().get();
        settle();
        assertTrue(screenText(picker).contains("未选择城市"));

        ListView list = (ListView) picker.findViewById(R.id.elist);
        AssortView letters = (AssortView) picker.findViewById(R.id.assort);
        // The index is split into 27 equal bands. y = 7.5 bands is the middle of band index 7,
        // after which the list must show the G header first. On a 540 px tall view that point is y
        // = 150.
        float band = letters.getHeight() / 27f;
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, band * 7.5f, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, band * 7.5f, 0));
        settle();
        assertEquals("G", ((CityItem) list.getItemAtPosition(list.getFirstVisiblePosition())).getName());

        picker.findViewById(R.id.search_bar).performClick();
        EditText keyword = (EditText) picker.findViewById(R.id.keyword);
        // A name with no match hides the letter index and shows the no-result view. 上 leaves
        // exactly one match.
        keyword.setText("纽约");
        assertEquals(View.GONE, letters.getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_city_noresult).getVisibility());
        keyword.setText("上");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);

        // Choosing a city finishes the picker with cityname in its result and also saves it under
        // province.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("上海", result.getStringExtra("cityname"));
        assertEquals("上海", PrefsUtil.getValue(picker, "province", ""));
        // Passing the result back to the host makes it show CityActivity on the city tab.
        shadowOf((Activity) host).receiveResult(started, Activity.RESULT_OK, result);
        settle();
        assertTrue(host.getCurrentActivity() instanceof CityActivity);
    }

    @Test
    public void discoverTabShowsTheCitysAppsOpensThemAndFollowsACityChange() throws Exception {
        MainTabActivity host = host("上海");
        host.findViewById(R.id.rb3).performClick();
        CityActivity city = (CityActivity) host.getCurrentActivity();
        // The grid and the dot row fill only after a network load, so the test waits for both
        // counts. The third cell is a folder.
        waitFor(() -> cells(city).size() == 4 && dots(city) == 1);
        assertEquals("[美食点评, 网上商城, , 快递查询]", cells(city).toString());
        assertEquals(View.VISIBLE, city.findViewById(R.id.banner).getVisibility());
        View first = ((ViewGroup) city.findViewById(R.id.list)).getChildAt(0);
        // blue_point marks a new app. Opening the app hides the mark and clears isNew for that
        // menu in the database.
        assertEquals(View.VISIBLE, first.findViewById(R.id.blue_point).getVisibility());

        first.performClick();
        settle();
        assertEquals(View.GONE, first.findViewById(R.id.blue_point).getVisibility());
        for (MenuData menu : DaoManager.getInstance(city).listSystemMenus()) {
            if ("美食点评".equals(menu.getTitle())) {
                assertFalse(menu.isNew());
            }
        }
        // activityManager is private in MainTabActivity, so reflection is used to reach the
        // LocalActivityManager and check the page address its WEBPAGE activity received.
        Field pages = MainTabActivity.class.getDeclaredField("activityManager");
        pages.setAccessible(true);
        Activity web = ((LocalActivityManager) pages.get(host)).getActivity("WEBPAGE");
        assertTrue(web.getIntent().getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL").endsWith("/site/1008.html"));

        ViewGroup folders = (ViewGroup) city.findViewById(R.id.foldercity);
        ((ViewGroup) city.findViewById(R.id.list)).getChildAt(2).performClick();
        FolderView folder = (FolderView) folders.getChildAt(folders.getChildCount() - 1);
        assertEquals(View.INVISIBLE, city.findViewById(R.id.banner).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A vertical drag that starts on a folder's app opens nothing on release.
        int sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        Point app = folder.getContentView().getIconPosition(0);
        // The touch point sits 5 px inside the folder's first icon, shifted by the folder's own
        // translation into the activity's coordinates.
        float x = app.x + folder.getTranslateLeft() + 5, y = app.y + folder.getTranslateTop() + 5;
        long now = SystemClock.uptimeMillis();
        city.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving 30 px down before release turns the tap into a drag, so no broadcast may be
        // added.
        city.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + 30, 0));
        city.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + 30, 0));
        assertEquals(sent, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        // A touch at (1, 1), outside the folder, closes it. After 600 ms only one child remains in
        // foldercity and the banner is visible again.
        city.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, folders.getChildCount());
        assertEquals(View.VISIBLE, city.findViewById(R.id.banner).getVisibility());

        // Switching city through switch_city and picking the first list entry starts a reload of
        // CityActivity.
        host.findViewById(R.id.switch_city).performClick();
        Intent started = shadowOf((Activity) host).getNextStartedActivityForResult().intent;
        OrientationCity picker = Robolectric.buildActivity(OrientationCity.class, started).setup().get();
        shadowOf((ListView) picker.findViewById(R.id.elist)).performItemClick(0);
        shadowOf((Activity) host).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The refresh has started; until the new city arrives the banner still opens its advert.
        ViewPager banner = (ViewPager) city.findViewById(R.id.vp);
        banner.getChildAt(0).performClick();
        assertTrue(lastBroadcast().getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL").endsWith("/site/1008.html"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The new city's data then gives five cells and two dots.
        waitFor(() -> cells(city).size() == 5 && dots(city) == 2);
        assertEquals("[搜索导航, 火车票, , 天气预报, 外卖点餐]", cells(city).toString());

        // 5100 ms of looper time lets the banner move on by itself from page 0 to page 1, which
        // opens a different page from the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(1, banner.getCurrentItem());
        banner.getChildAt(1).performClick();
        assertTrue(lastBroadcast().getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL").endsWith("/site/1009.html"));
    }

    @Test
    public void serverDownShowsErrorPageAndRetryLoadsTheCity() throws Exception {
        System.setProperty("weiyong.server", "http://127.0.0.1:1");
        MainTabActivity host = host("广州");
        host.findViewById(R.id.rb3).performClick();
        CityActivity city = (CityActivity) host.getCurrentActivity();
        waitFor(() -> city.findViewById(R.id.error_commonpage).getVisibility() == View.VISIBLE);
        // Restored before the retry, so the refresh and any later test reach the working server.
        System.setProperty("weiyong.server", SERVER);
        city.findViewById(R.id.refreshid).performClick();
        waitFor(() -> cells(city).size() == 3);
        assertEquals(View.GONE, city.findViewById(R.id.error_commonpage).getVisibility());
        assertEquals("[外卖点餐, 特价团购, 打车出行]", cells(city).toString());
        waitFor(() -> !running("CityDataThread")); // the data threads of the failed load and of the retry have ended
    }

    @Test
    public void firstRunLocationFixIsGeocodedAndTheCitySaved() throws Exception {
        // Location access is granted and GPS is given a last-known fix before the launcher
        // activity starts, so the first run can read the fix at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Robolectric.buildActivity(SwitchViewDemoActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The fix must be turned into a city name saved under province, and the latitude written
        // as text to the weiyong preferences file.
        waitFor(() -> "上海".equals(PrefsUtil.getValue(RuntimeEnvironment.getApplication(), "province", "")));
        assertEquals("31.23", RuntimeEnvironment.getApplication().getSharedPreferences("weiyong", Context.MODE_PRIVATE)
                .getString("latitude", ""));
    }
}
