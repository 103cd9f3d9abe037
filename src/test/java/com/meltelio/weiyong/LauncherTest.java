/*
 * Starts SwitchViewDemoActivity as the launcher would and checks its three outcomes. With a stored
 * user it shows the splash and then starts MainTabActivity. Without one it shows the interest
 * picker, whose confirm button follows the selection and whose confirm stores the user and home
 * menus. With the server unreachable it shows an error page whose refresh reaches the picker once
 * the weiyong.server property points back at SERVER.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.splash.SwitchViewDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2 and 3: the launcher splash for a returning user, the first-run picker, and the error page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends ScreenSupport {

    private SwitchViewDemoActivity launch() {
        // A MAIN intent in the LAUNCHER category, as from the home screen icon.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SwitchViewDemoActivity.class, intent).setup().get();
    }

    @Test
    public void returningUserSeesSplashThenHost() throws Exception {
        storeUser();
        SwitchViewDemoActivity splash = launch();
        assertNotNull(splash.findViewById(R.id.splash_Relayout1));
        // peekNextStartedActivity leaves the intent queued, so the assertion can still take it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunPicksInterestsAndStoresTheHome() throws Exception {
        SwitchViewDemoActivity splash = launch();
        waitFor(() -> splash.findViewById(R.id.tiyan_btn) != null);
        Button confirm = (Button) splash.findViewById(R.id.tiyan_btn);
        assertFalse(confirm.isEnabled());
        LinearLayout firstRow = (LinearLayout) ((LinearLayout) splash.findViewById(R.id.btn_initLinearLayout)).getChildAt(0);
        Button option = (Button) firstRow.getChildAt(0);
        option.performClick();
        assertTrue(confirm.isEnabled());
        // Clicking the same option again deselects it and disables confirm.
        option.performClick();
        assertFalse(confirm.isEnabled());
        Button random = null;
        // 随机 is found by its text among the picker's touchable views.
        for (View v : splash.findViewById(R.id.btn_initLinearLayout).getTouchables()) {
            if ("随机".equals(((Button) v).getText().toString())) {
                random = (Button) v;
            }
        }
        random.performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        DaoManager dao = DaoManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(dao.hasUserInfo());
        assertFalse(dao.listUserMenus().isEmpty());
    }

    @Test
    public void serverDownShowsErrorPageAndRetryWorks() throws Exception {
        // Port 1 on the loopback address makes the first request fail, so the error page is
        // expected; the property is restored before refresh so the retry reaches SERVER.
        System.setProperty("weiyong.server", "http://127.0.0.1:1");
        SwitchViewDemoActivity splash = launch();
        waitFor(() -> splash.findViewById(R.id.refreshid) != null);
        System.setProperty("weiyong.server", SERVER);
        splash.findViewById(R.id.refreshid).performClick();
        waitFor(() -> splash.findViewById(R.id.tiyan_btn) != null);
        assertTrue(screenText(splash).contains("随机"));
    }
}
