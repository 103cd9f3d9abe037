/*
 * Robolectric tests that drive the account screens from MainTabActivity's left drawer against a
 * local HTTP service. Each test first seeds state, either on the server through post and
 * accountWithHome or on the device through storeUser or DaoManager. It then opens the host and
 * enters a screen with openUserBlock or the settings list. After acting on that screen's views, it
 * passes the finished screen's result back through returnToHost and checks the drawer name and the
 * stored UserInfo or menus. openHost sets the host field that the other helpers read, so it must
 * run first.
 */
package com.meltelio.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.dbhelper.UserInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs 21, 22 and 23: login, profile and logout, settings with feedback and about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ScreenSupport {

    /**
     * openUserBlock, returnToHost and drawerName all read this field, so calling them before
     * openHost fails on a null host.
     */
    private MainTabActivity host;

    private MainTabActivity openHost() {
        host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        return host;
    }

    /** Taps the left drawer's user block and starts the screen it asks for. */
    private <T extends Activity> T openUserBlock(Class<T> screen, int requestCode) {
        // The block under R.id.ll1 must start the given screen for a result with the expected
        // request code. The screen is then built from that same intent, so it sees the same
        // extras.
        host.findViewById(R.id.ll1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private void returnToHost(Activity screen, int requestCode) throws Exception {
        // The result is read only once the screen is finishing. It is then handed to the host as
        // its activity result, because the two activities are built separately here.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent request = new Intent(host, screen.getClass());
        shadowOf(host).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private String drawerName() {
        return ((TextView) host.findViewById(R.id.user_nickName_left)).getText().toString();
    }

    /** A request to the stand-in as the app sends it (POST form field data). */
    private static JSONObject post(JSONObject data) throws Exception {
        // Sends the JSON the way the app does: a single form field named data holding the
        // URL-encoded JSON text. setDoOutput makes the connection use POST.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/service").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(data.toString(), "UTF-8")).getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token. An empty body
            // would throw NoSuchElementException.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** An account that already holds a home (as left by another phone); returns its login reply. */
    private static JSONObject accountWithHome(String phone) throws Exception {
        // The first call makes the server issue a code for the phone, which StubServer.lastCode
        // reads back for the second call. The second call's reply carries the token that the third
        // call uses to store apps for the account.
        post(new JSONObject().put("method", "A1101").put("mobile", phone));
        JSONObject login = post(new JSONObject().put("method", "A1102").put("mobile", phone).put("code", StubServer.lastCode(phone)));
        post(new JSONObject().put("method", "A2007").put("token", login.getString("token")).put("apps", "[[1001, 1005]]"));
        return login;
    }

    private static List<String> homeTitles() {
        List<String> titles = new ArrayList<String>();
        // Reads the menus stored on the device through DaoManager, so the checks see what the app
        // saved rather than what the server holds.
        for (MenuData menu : DaoManager.getInstance(RuntimeEnvironment.getApplication()).listUserMenus()) {
            titles.add(menu.getTitle());
        }
        return titles;
    }

    @Test
    public void phoneLoginWithCountdownLoadsTheAccountsApps() throws Exception {
        String phone = "13800000021";
        // The account gets its apps on the server first, so the login below has a home to load.
        accountWithHome(phone);
        storeUser();
        openHost();
        UserManagerActivity login = openUserBlock(UserManagerActivity.class, 2196);

        ((EditText) login.findViewById(R.id.user_name_edit)).setText(phone);
        Button codeButton = (Button) login.findViewById(R.id.validate_codeBtn);
        codeButton.performClick();
        // Waits until the click takes effect. The first label shown is 59s, and trim drops any
        // padding around it.
        waitFor(() -> !codeButton.isEnabled());
        assertEquals("59s", codeButton.getText().toString().trim());
        // Advancing the main looper by 60 seconds runs the whole countdown. The button is then
        // enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());

        String code = StubServer.lastCode(phone);
        EditText codeEdit = (EditText) login.findViewById(R.id.user_validate_edit);
        // Picks a code that is sure to differ from the real one: if the server sent 000000 it
        // types 111111, otherwise 000000. For example, a real code of 482913 leads to 000000.
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.user_loginBtn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must produce only the toast, with no dialog opened yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        codeEdit.setText(code);
        login.findViewById(R.id.user_loginBtn).performClick();
        // With the right code the login ends in a dialog, and pressing its positive button lets
        // the screen finish with RESULT_OK.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnToHost(login, 2196);

        // The expected nickname carries the phone's last four digits, 0021. The token must be
        // non-empty and the avatar byte array must be filled.
        assertEquals("用户0021", drawerName());
        UserInfo user = DaoManager.getInstance(login).findUserInfo();
        assertEquals("用户0021", user.getNickname());
        assertTrue(user.getToken().length() > 0);
        assertTrue(user.getAvatar().length > 0);
        List<String> titles = homeTitles();
        // The stored home must hold exactly two menus, with these two titles.
        assertEquals(2, titles.size());
        assertTrue(titles.contains("搜索导航"));
        assertTrue(titles.contains("网上商城"));
    }

    @Test
    public void weixinLoginGoesThroughTheSignInStandIn() throws Exception {
        storeUser();
        openHost();
        UserManagerActivity login = openUserBlock(UserManagerActivity.class, 2196);
        // The user_wxLogin path also opens a dialog, but here its negative button is the one that
        // finishes the screen with RESULT_OK.
        login.findViewById(R.id.user_wxLogin).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        returnToHost(login, 2196);
        assertEquals("weixin用户", drawerName());
        assertTrue(DaoManager.getInstance(login).findUserInfo().getToken().length() > 0);
    }

    @Test
    public void profileRenamesAndLogsOut() throws Exception {
        JSONObject account = accountWithHome("13800000022");
        // Stores the server's uid, token and nickname on the device, so the host opens already
        // signed in as this account without passing the login screen.
        UserInfo user = new UserInfo();
        user.setUid(account.getString("uid"));
        user.setToken(account.getString("token"));
        user.setNickname(account.getString("nickname"));
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).addUserInfo(user);
        openHost();
        assertEquals("用户0022", drawerName());

        UserModifyActivity profile = openUserBlock(UserModifyActivity.class, 2114);
        EditText name = (EditText) profile.findViewById(R.id.user_modname_edit);
        assertEquals("用户0022", name.getText().toString());
        // An empty name and a nine-character name are each rejected on the field itself. The error
        // text must match exactly, including its trailing space.
        name.setText("");
        profile.findViewById(R.id.user_modBtn).performClick();
        assertEquals("不能为空 ", name.getError().toString());
        name.setText("一二三四五六七八九");
        profile.findViewById(R.id.user_modBtn).performClick();
        assertEquals("不能超过8个中文或16个英文 ", name.getError().toString());
        name.setText("新名字");
        profile.findViewById(R.id.user_modBtn).performClick();
        // A valid name finishes the screen, and both the drawer and the stored user must show it.
        returnToHost(profile, 2114);
        assertEquals("新名字", drawerName());
        assertEquals("新名字", DaoManager.getInstance(profile).findUserInfo().getNickname());

        UserModifyActivity again = openUserBlock(UserModifyActivity.class, 2114);
        // Logout goes through a confirm dialog. Afterwards the stored user has no token and a uid
        // other than the account's, and the drawer shows the signed-out label.
        again.findViewById(R.id.user_logout_text).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnToHost(again, 2114);
        assertEquals("登录微用", drawerName());
        UserInfo after = DaoManager.getInstance(again).findUserInfo();
        assertNull(after.getToken());
        assertFalse(account.getString("uid").equals(after.getUid()));
    }

    @Test
    public void feedbackNeedsTitleAndContentAndAboutShows() throws Exception {
        storeUser();
        openHost();
        ListView menu = (ListView) host.findViewById(R.id.left_setList);
        // Item 0 of the settings list opens SetActivity on its feedback panel.
        menu.performItemClick(null, 0, 0);
        Intent feedbackIntent = shadowOf(host).getNextStartedActivity();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, feedbackIntent).setup().get();
        assertEquals(View.VISIBLE, set.findViewById(R.id.set_main_fk).getVisibility());
        EditText content = (EditText) set.findViewById(R.id.fk_title_content);
        content.setText("首页图标太小");
        // Content alone is refused with a toast. Once a title is also set, sending succeeds,
        // clears the content and returns to the main settings panel.
        set.findViewById(R.id.fk_send_btn).performClick();
        assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.fk_title_textView)).setText("建议");
        set.findViewById(R.id.fk_send_btn).performClick();
        waitFor(() -> "反馈成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", content.getText().toString());
        assertEquals(View.VISIBLE, set.findViewById(R.id.set_main).getVisibility());

        // Item 4 opens the same activity on its about panel, whose WebView must receive HTML
        // containing 微用.
        menu.performItemClick(null, 4, 4);
        SetActivity about = Robolectric.buildActivity(SetActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.set_main_opt).getVisibility());
        WebView page = (WebView) about.findViewById(R.id.optwebview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("微用"));
    }
}
