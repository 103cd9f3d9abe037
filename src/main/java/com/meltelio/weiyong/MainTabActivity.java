/*
 * Runs the app's main screen: a TabHost of four embedded activities switched by radio buttons, a
 * ViewPager overlay that shows extra pages (web, search, news) built from activities run by a
 * LocalActivityManager, a left drawer with the user profile and settings list, and a right drawer
 * holding a swipeable history of opened web apps. onCreate must run initViews before initLeftMenu
 * and initListeners, because those read views found in initViews. initWebAppList creates
 * historyAdapter, which addWebApp, refreshWebAppList and the clear methods all use. Every history
 * refresh writes the menu ids, joined by commas, into the extra field of the stored user record.
 * Login state lives in the static AppConstants fields, and the public static flags
 * needsUserRefresh and cityPromptPending can be set from outside. Back presses and drawer touches
 * are intercepted here, so an open web page is sent a back broadcast instead of the activity
 * finishing.
 */
package com.meltelio.weiyong;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelio.location.LocationHelper;
import com.meltelio.weiyong.adapter.LeftMenuAdapter;
import com.meltelio.weiyong.adapter.RightMenuAdapter;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.dbhelper.UserInfo;
import com.meltelio.weiyong.service.DownloadService;
import com.meltelio.weiyong.view.MenuDrawerLayout;
import com.meltelio.weiyong.view.SwipeDismissListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 主框架，使用TabHost来添加标签页。
 */
@SuppressLint("HandlerLeak")
public class MainTabActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Action that webAppReceiver listens for. onCreate registers the receiver with
     * MainActivity.APP_BROADCAST_PERMISSION, so only senders holding that permission reach it.
     */
    public static final String ADD_THIRD_WEB_APP_ACTION = "ADD_ThirdWEB_APP";

    private RelativeLayout titleLayout;
    private RelativeLayout cityLayout;
    private ImageButton qrCodeButton;

    private ViewPager contentPager;
    private PageAdapter pagerAdapter;
    /**
     * Views shown by contentPager, in page order, each tagged with its page tag. openWebPage and
     * openPage reuse a view whose tag matches before adding a new one, so each tag appears at most
     * once.
     */
    List<View> pageViews;

    // 左边栏资料块
    private LinearLayout userInfoLayout;

    ImageView redPointView;
    private ImageView avatarView;
    private TextView nicknameView;

    // 左边栏 设置块内容
    public LeftMenuAdapter menuAdapter;

    public static boolean isHomeActive = true;

    // 需要刷新左边栏用户信息
    public static boolean needsUserRefresh = false;
    private ImageView menuButtonIcon;

    // 显示标题栏
    private LinearLayout titleBar;

    /**
     * Tab tags passed to TabHost in setupTabs and used to switch tabs by tag.
     */
    private final String tabMineId = "TAB1";
    private final String tabMarketId = "TAB2";
    private final String tabDiscoverId = "TAB3";
    private final String tabGameId = "TAB4";
    /**
     * Page tags serve both as view tags in pageViews and as LocalActivityManager ids in
     * createPageView, which is why getActivity(searchPageTag) finds the search page.
     */
    private final String newsPageTag = "NEWSPAGE";
    private final String webPageTag = "WEBPAGE";
    private final String searchPageTag = "SEARCHPAGE";
    /**
     * Tag of the overlay page last opened. An empty string means no overlay page is active, and
     * dispatchKeyEvent forwards back presses only while this equals webPageTag.
     */
    private String currentPageTag = "";


    private TabHost tabHost = null;
    private RadioGroup tabRadioGroup = null;

    //标签单选按钮
    private RadioButton mineRadio = null;
    private RadioButton marketRadio = null;
    private RadioButton discoverRadio = null;
    private RadioButton gameRadio = null;

    /**
     * Lets onActivityResult tell results from the login screen apart from results of the profile
     * edit screen; both lead to refreshUserInfo. The city picker uses the literal 11116 instead.
     */
    private final int userManagerRequestCode = 2196;
    private final int userModifyRequestCode = 2114;

    private LocalActivityManager activityManager = null;
    /**
     * initTabRadios clears this when no province is saved. The next switchToCityTab call then only
     * sets it again, and later calls post a delayed city refresh.
     */
    public static boolean cityPromptPending = true;

    public ArrayList<MenuData> webApps = new ArrayList<MenuData>();
    SwipeDismissListView historyList;
    RightMenuAdapter historyAdapter;
    private LinearLayout pointTips;
    public MenuDrawerLayout drawerLayout;

    private AlphaAnimation fadeIn;

    /**
     * Index in pageViews of the page last selected. selectPageByTag compares against it to choose
     * between switching pages and hiding the pager.
     */
    private int currentPageIndex = 0;

    final Handler mainHandler = new Handler();

    /**
     * Kept so clearAllWebApps can remove a pending clear-animation step from mainHandler.
     * startClearAnimation resets clearIndex to 0 before posting.
     */
    private Runnable clearRunnable;
    int clearIndex = 0;
    LinearLayout clearAllBar;
    private ImageButton clearAllButton;
    private TextView emptyText;
    TextView locationText;

    /** 首页UI消息处理 */
    public Handler uiHandler = new MainTabMessageHandler(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_host);
        isHomeActive = true;
        DisplayUtil.screenWidth = DisplayUtil.getScreenWidth(this);
        DisplayUtil.screenHeight = DisplayUtil.getScreenHeight(this);

        // 初始化LocalActivityManager
        activityManager = new LocalActivityManager(this, true);
        // Restores the embedded activities' state from savedInstanceState. It has to run before
        // createPageView starts any activity through the manager.
        activityManager.dispatchCreate(savedInstanceState);

        // 初始化视图
        initViews();
        initLeftMenu();

        // 初始化监听器
        initListeners();
        // When the ISAPPMOVE preference is "1", MainTabRefreshRunnable runs one second later on a
        // new Handler.
        String isAppMove = AppUtils.getPref(this, "ISAPPMOVE");
        if (isAppMove.equals("1")) {
            new Handler().postDelayed(new MainTabRefreshRunnable(this), 1000);
        }
        titleBar = (LinearLayout) findViewById(R.id.title_liearLayout);

        // MainTabInitRunnable runs 100 ms later through uiHandler, after the rest of onCreate has
        // built the views.
        uiHandler.postDelayed(new MainTabInitRunnable(this), 100);
        initDrawerListener();
        // 初始化历史记录列表
        initWebAppList();
        AnimationSet animation = new AnimationSet(true);
        // openWebPage animates with fadeIn. This has to happen before the launch-bundle check
        // below, which may call openWebPage.
        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(400);
        animation.addAnimation(fadeIn);
        animation.setFillBefore(false);
        animation.setFillAfter(true);
        IntentFilter intentFilter = new IntentFilter(ADD_THIRD_WEB_APP_ACTION);
        // Unregistered in onDestroy.
        registerReceiver(webAppReceiver, intentFilter, MainActivity.APP_BROADCAST_PERMISSION, null);
        // 带网页参数启动时直接打开网页
        Bundle bundle = getIntent().getBundleExtra("EXTRAWEBBUNDLE");
        if (bundle != null) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("EXTRAWEBURL", bundle.getString("EXTRAWEBURL"));
            Intent intent = new Intent(MainTabActivity.this,
                    WebViewActivity.class);
            intent.putExtra("EXTRAWEBBUNDLE", bundle2);
            openWebPage(intent);
        }
    }

    /** 初始化页面视图 */
    public void initViews() {
        contentPager = (ViewPager) findViewById(R.id.meltelio_home);
        // Keeps up to 20 pages on each side of the current one attached, so the embedded activity
        // views are not removed when the pager moves between them.
        contentPager.setOffscreenPageLimit(20);
        // 设置页面适配器
        pagerAdapter = new PageAdapter();
        pageViews = new ArrayList<View>();
        contentPager.setAdapter(pagerAdapter);
        contentPager.setCurrentItem(0);
        drawerLayout = (MenuDrawerLayout) findViewById(R.id.id_drawerLayout);
        // Both drawers start locked closed and the scrim is transparent. In this class only
        // openClearMode unlocks the right (history) drawer, and closeDrawer locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);

        // Tabs are added before initTabRadios attaches the listeners that switch them by tag.
        this.tabHost = getTabHost();
        setupTabs();
        initTabRadios();

        // 将自身加入Activity管理
        AppManager.getInstance().addActivity(this);

        pointTips = (LinearLayout) findViewById(R.id.point_tips);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.drawable.title_input);
        qrCodeButton = (ImageButton) findViewById(R.id.erweima_btn);
        menuButtonIcon = (ImageView) findViewById(R.id.main_title_menubtn);
        locationText = (TextView) findViewById(R.id.tv_locationname);
        cityLayout = (RelativeLayout) findViewById(R.id.switch_city);
        redPointView = (ImageView) findViewById(R.id.red_point);
    }

    /** 初始化控件监听器 */
    public void initListeners() {

        cityLayout.setOnClickListener(new MainTabCityClickListener(this));

        menuButtonIcon.setOnClickListener(new MainTabRedDotDismissListener(
                this));

        qrCodeButton.setOnClickListener(new MainTabScanClickListener(this));
        ImageButton historyButton = (ImageButton) findViewById(R.id.duokai_btn);
        historyButton.setOnClickListener(new MainTabHistoryClickListener(this));
        titleLayout.setOnClickListener(new MainTabSearchClickListener(this));

        // Sends message 1 to MainTabMessageHandler two seconds after the listeners are attached.
        uiHandler.sendEmptyMessageDelayed(1, 2000);
    }

    /** 初始化城市title */
    public void locateCity() {
        LocationHelper instance = LocationHelper.getInstance(this);
        // Passes the location cached by LocationHelper to MainTabLocationListener.
        instance.loadCachedLocation(new MainTabLocationListener(this));
    }

    /**
     * 添加一个一级或二级应用菜单到浏览历史记录数据列表，然后刷新列表
     * <p>
     * 如果列表中已有相同应用，将其移到顶部
     * @param webApp
     *            Webapp应用对象
     */
    public void addWebApp(final MenuData webApp) {
        // Removes at most one earlier entry with the same menu id, then puts the new entry at
        // index 0. For example, history [A,B,C] plus B gives [B,A,C]. The loop stops right after
        // removing, so iteration never continues over the changed list.
        for (MenuData deleteItem : historyAdapter.items) {
            if (deleteItem.getMenuId().equals(webApp.getMenuId())) {
                historyAdapter.items.remove(deleteItem);
                break;
            }
        }
        historyAdapter.items.add(0, webApp);
        // Refreshing also persists the new order through saveWebAppList.
        refreshWebAppList();
    }

    /** 将历史记录插入到数据库 */
    private void saveWebAppList() {
        // Ids are collected in list order, so the newest entry comes first. An empty history is
        // stored as an empty string.
        List<String> appIds = new ArrayList<String>();
        for (MenuData menu : historyAdapter.items) {
            appIds.add(menu.getMenuId());
        }
        DaoManager manager = DaoManager.getInstance(this);
        UserInfo user = manager.findUserInfo();
        if (user == null) { // 没有用户记录时无处保存
            return;
        }
        if (appIds.size() > 0 && user != null) {
            user.setExtra(AppUtils.joinWithComma(appIds));
        } else {
            user.setExtra("");
        }
        manager.updateUserInfo(user);
    }


    /** 获取第十个webapp应用 */
    public String getTenthWebAppId() {
        // Index 9 is the tenth entry. With ten items this returns the last one's id, and with nine
        // or fewer it returns an empty string.
        if (historyAdapter.items.size() > 9) {
            return historyAdapter.items.get(9).getMenuId();
        }
        return "";
    }

    /** 设置首页内容 */
    public void setTabContentVisible(boolean visible) {
        // Applies a user refresh that another screen requested through needsUserRefresh.
        if (needsUserRefresh) {
            refreshUserInfo();
        }

        // When false and the active overlay page is news or search, selectPageByTag either hides
        // the pager (that page is already current) or switches to it. For any other tag the pager
        // is just hidden. When true, the pager is hidden and the active tag cleared.
        if (!visible) {
            if (currentPageTag.equals(newsPageTag)
                    || currentPageTag.equals(searchPageTag)) {
                selectPageByTag(currentPageTag);
            } else {
                if (contentPager.getVisibility() == View.VISIBLE) {
                    contentPager.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (contentPager.getVisibility() == View.VISIBLE) {
                contentPager.setVisibility(View.INVISIBLE);
            }
            currentPageTag = "";
        }
    }

    private void selectPageByTag(String pageTag) {
        // Only the first view whose tag matches is considered. Every view in pageViews must have a
        // tag, because toString is called on it.
        for (int i = 0; i < pageViews.size(); i++) {
            View view = pageViews.get(i);
            if (view.getTag().toString().equals(pageTag)) {
                // Selecting the page that is already current acts as a toggle: the overlay is
                // hidden and currentPageTag reset.
                if (currentPageIndex == i) {
                    currentPageTag = "";
                    contentPager.setVisibility(View.INVISIBLE);

                } else {
                    contentPager.setCurrentItem(i, false);
                    currentPageIndex = i;
                }

                break;
            }
        }
    }

    /** 打开应用 */
    public void openWebPage(Intent startIntent) {
        // Shows the overlay and marks the web page active before either reusing or creating the
        // page.
        if (contentPager.getVisibility() != View.VISIBLE) {
            contentPager.setVisibility(View.VISIBLE);
        }
        currentPageTag = webPageTag;
        contentPager.startAnimation(fadeIn);
        int currentSize = pageViews.size();
        if (currentSize > 0) {
            for (int i = 0; i < currentSize; ++i) {
                View view = pageViews.get(i);
                // An existing web page is reused. The new bundle is broadcast as NOT_FIRST_OPEN so
                // the running page receives the new URL, and the pager jumps there without a
                // scroll animation.
                if (view.getTag().toString().equals(webPageTag)) {
                    AppUtils.dismissTipDialog();
                    Intent intent = new Intent("NOT_FIRST_OPEN");
                    intent.putExtra("EXTRAWEBBUNDLE",
                            startIntent.getBundleExtra("EXTRAWEBBUNDLE"));
                    sendBroadcast(intent);
                    contentPager.setCurrentItem(i, false);
                    currentPageIndex = i;
                    return;
                }
            }
        }
        // Set before createPageView starts the new WebViewActivity, so it is already true when
        // that activity is created.
        WebViewActivity.receiverPending = true;
        // 创建新的页面入口
        View pageWebView = createPageView(webPageTag, startIntent);
        pageWebView.setTag(webPageTag);
        pageViews.add(pageWebView);
        pagerAdapter.notifyDataSetChanged();
        // The new view was appended, so its index equals the old size. With one search page
        // present, the web page lands at index 1.
        contentPager.setCurrentItem(currentSize, false);
        currentPageIndex = currentSize;
    }

    public void openPage(Intent intent, String pageTag) {

        // Unlike openWebPage, no fade animation runs and no broadcast is sent on reuse.
        currentPageTag = pageTag;
        if (contentPager.getVisibility() != View.VISIBLE) {
            contentPager.setVisibility(View.VISIBLE);

        }

        int currentSize = pageViews.size();

        if (currentSize > 0) {
            for (int i = 0; i < currentSize; ++i) {
                View view = pageViews.get(i);
                if (view.getTag().toString().equals(pageTag)) {
                    contentPager.setCurrentItem(i, false);
                    currentPageIndex = i;
                    // A reused search page has onResume called directly, because switching pages
                    // alone does not resume the embedded activity.
                    if (pageTag.equals(searchPageTag)) {
                        final SearchActivity activity = (SearchActivity) this.activityManager
                                .getActivity(searchPageTag);
                        activity.onResume();
                    }
                    return;
                }
            }
        }

        View pageSearchView = createPageView(pageTag, intent);
        pageSearchView.setTag(pageTag);
        pageViews.add(pageSearchView);
        pagerAdapter.notifyDataSetChanged();
        contentPager.setCurrentItem(currentSize, false);
        currentPageIndex = currentSize;
    }

    private View createPageView(String activityId, Intent startIntent) {

        // The page tag is the embedded activity's id. Its window's decor view becomes the pager
        // page.
        Window window = this.activityManager.startActivity(activityId,
                startIntent);
        return window.getDecorView();
    }

    /** 初始化历史记录列表 */
    private void initWebAppList() {
        clearAllBar = (LinearLayout) findViewById(R.id.del_allLinear);
        clearAllBar.setVisibility(View.GONE);
        clearAllButton = (ImageButton) findViewById(R.id.del_allbtn);
        clearAllButton.setOnClickListener(new MainTabClearAllClickListener(this));

        emptyText = (TextView) findViewById(R.id.no_text);
        ArrayList<MenuData> data = new ArrayList<MenuData>();
        DaoManager manager = DaoManager.getInstance(this);
        UserInfo user = manager.findUserInfo();
        // The stored user record is dereferenced here without a null check, so this relies on one
        // existing.
        String allUserMenuIds = user.getExtra();
        if (allUserMenuIds != null && !allUserMenuIds.equals("")) {
            List<String> appIds = new ArrayList<String>();
            appIds = AppUtils.splitByComma(allUserMenuIds);
            // Keeps only saved ids that are still among the user's menus, in their saved order.
            // Ids with no menu record are skipped.
            List<String> webIds = AppUtils
                    .splitByComma(buildWebAppIdString());
            for (String menuId : appIds) {
                // Per-item try, so one failing lookup only drops that entry and is logged.
                try {
                    if (webIds.contains(menuId)) {
                        MenuData menu = DaoManager.getInstance(this)
                                .findUserMenu(menuId);
                        if (menu != null) {
                            data.add(menu);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        historyList = (SwipeDismissListView) findViewById(R.id.swipeDismissListView);

        historyAdapter = new RightMenuAdapter(this, data);
        historyList.setAdapter(historyAdapter);
        historyList.setOnDismissCallback(new WebAppSwipeDismissListener(this));
        historyList.setOnItemClickListener(new WebAppItemClickListener(this));
        // Shows the empty-history text on start. refreshWebAppList keeps it in sync afterwards.
        if (historyAdapter.items.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }

    }

    /** 获取内容层可见 */
    public int getPageVisibility() {

        return contentPager.getVisibility();
    }

    /** 刷新历史记录 */
    final void refreshWebAppList() {
        // Updates the list and empty text, then persists, so every change made through this method
        // reaches the user record.
        historyAdapter.notifyDataSetChanged();
        if (historyAdapter.items.size() == 0) {
            if (emptyText.getVisibility() != View.VISIBLE) {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyText.getVisibility() == View.VISIBLE) {
                emptyText.setVisibility(View.GONE);
            }
        }

        saveWebAppList();
    }

    /** 拼接所有应用名称，每项前带逗号 */
    private String buildWebAppIdString() {
        List<MenuData> allMenuDataList = DaoManager.getInstance(this)
                .listUserMenus();
        StringBuilder ids_buffer = new StringBuilder();
        // The builder is never null, so every id gets a leading comma. Menus a and b give ",a,b".
        if (allMenuDataList.size() > 0) {
            for (MenuData menu : allMenuDataList) {
                if (ids_buffer == null) {
                    ids_buffer.append(menu.getMenuId());
                } else {
                    ids_buffer.append(",").append(menu.getMenuId());
                }

            }
        }
        return ids_buffer.toString();
    }

    /**
     * Dispatch incoming touch events.
     * 
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Re-applied on every event before dispatch: the pager is asked not to intercept, so pages
        // change only in code. The drawer stops intercepting while the right drawer is open and
        // may intercept otherwise.
        contentPager.requestDisallowInterceptTouchEvent(true);
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout
                    .requestDisallowInterceptTouchEvent(true);
        } else {
            drawerLayout
                    .requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initDrawerListener() {
        drawerLayout.setDrawerListener(new MainTabDrawerListener(this));
    }

    /**
     * 打开右边栏并显示清除按钮
     */
    public void openClearMode() {
        // Unlocks the right drawer so it can be swiped shut. The clear-all bar appears only if
        // there is history to clear.
        drawerLayout.openDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
        if (clearAllBar.getVisibility() != View.VISIBLE) {
            if (historyAdapter.items.size() > 0) {
                clearAllBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 隐藏内容层并关闭右边栏 */
    public void hideMainContent() {
        setTabContentVisible(false);
        closeDrawer();

    }

    /**  关闭右边栏 */
    public void closeDrawer() {
        // Locks the drawer again after closing, so an edge swipe cannot reopen it.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            // 关闭右边栏
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        }

    }

    /** 打开登陆页面 */
    public void openUserAccount() {
        Intent intent;
        // No token opens the login screen, and a token opens profile editing. Each uses its own
        // request code for onActivityResult.
        if (AppConstants.token == null
                || AppConstants.token.equals("")) {
            intent = new Intent(MainTabActivity.this, UserManagerActivity.class);
            startActivityForResult(intent, userManagerRequestCode);
        } else {
            intent = new Intent(MainTabActivity.this, UserModifyActivity.class);
            startActivityForResult(intent, userModifyRequestCode);
        }

        overridePendingTransition(R.anim.slide_down_in, R.anim.slide_up_out);
    }

    /** 初始化左边栏控件 */

    public void initLeftMenu() {

        userInfoLayout = (LinearLayout) findViewById(R.id.ll1);
        userInfoLayout.setOnClickListener(new MainTabUserClickListener(this));
        avatarView = (ImageView) findViewById(R.id.avatar);
        nicknameView = (TextView) findViewById(R.id.user_nickName_left);

        DaoManager manager = DaoManager.getInstance(this);
        UserInfo user = manager.findUserInfo();
        // Loads login state from the stored record into the static AppConstants fields, which
        // refreshUserInfo reads later.
        AppConstants.uid = user.getUid();
        AppConstants.token = user.getToken();
        if (AppConstants.token != null && !AppConstants.token.equals("")) {
            AppConstants.nickname = user.getNickname();
            AppConstants.cachedAvatarBytes = user.getAvatar();
            // Avatar data that is null or shorter than 10 bytes, or that fails to decode, falls
            // back to the launcher icon on both the drawer avatar and the title menu button.
            if (AppConstants.cachedAvatarBytes == null || AppConstants.cachedAvatarBytes.length < 10) {
                avatarView.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.ic_launcher)));
                menuButtonIcon.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.ic_launcher)));
            } else {
                try {
                    avatarView.setImageBitmap(DisplayUtil.toAvatarBitmap(AssetReader.bytesToBitmap(
                            AppConstants.cachedAvatarBytes)));
                    menuButtonIcon.setImageBitmap(DisplayUtil.toAvatarBitmap(AssetReader.bytesToBitmap(
                            AppConstants.cachedAvatarBytes)));
                } catch (Exception e) {
                    avatarView.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.ic_launcher)));
                    menuButtonIcon.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.ic_launcher)));
                }

            }

            nicknameView.setText(AppConstants.nickname);
        } else {
            // Logged out: the unlogin avatar and a login prompt as nickname. The menu button shows
            // a plain resource instead of a rounded bitmap.
            avatarView.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.user_unlogin)));
            menuButtonIcon.setImageResource(R.drawable.main_user);
            AppConstants.nickname = "登录微用";
            nicknameView.setText(AppConstants.nickname);
        }
        ListView leftList = (ListView) findViewById(R.id.left_setList);

        //左边栏 意见反馈，检查更新，消息中心等
        ArrayList<String> leftMenuList = new ArrayList<String>();
        // Item positions follow this insertion order, and MainTabMenuItemClickListener receives
        // the list to handle clicks.
        leftMenuList.add("意见反馈");

        leftMenuList.add("检查更新");
        leftMenuList.add("消息中心");

        leftMenuList.add("恢复初始状态");
        leftMenuList.add("关于微用");
        menuAdapter = new LeftMenuAdapter(this, leftMenuList);
        leftList.setAdapter(menuAdapter);
        leftList.setOnItemClickListener(new MainTabMenuItemClickListener(this,
                leftList));


    }


    /** 设置标签页 */
    private void setupTabs() {
        // The market and game tabs both run WebViewActivity and differ only in the EXTRAWEBURL in
        // their bundle, the same key scheme openWebPage uses.
        Intent mineIntent = new Intent(this, MainActivity.class);
        Intent marketIntent = new Intent(this, WebViewActivity.class);
        Bundle marketBundle = new Bundle();
        marketBundle.putString("EXTRAWEBURL", AppUtils.buildAppCenterUrl(this));
        marketIntent.putExtra("EXTRAWEBBUNDLE", marketBundle);

        Intent discoverIntent = new Intent(this, CityActivity.class);

        Intent gameIntent = new Intent(this, WebViewActivity.class);
        Bundle gameBundle = new Bundle();

        gameBundle.putString("EXTRAWEBURL", AppUtils.buildGameCenterUrl(this));
        gameIntent.putExtra("EXTRAWEBBUNDLE", gameBundle);

        // Tags must match those used by onCheckedChanged and the select methods.
        tabHost.addTab(tabHost.newTabSpec(tabMineId).setIndicator("我的微用")
                .setContent(mineIntent));

        tabHost.addTab(tabHost.newTabSpec(tabMarketId).setIndicator("微用市场")
                .setContent(marketIntent));
        tabHost.addTab(tabHost.newTabSpec(tabDiscoverId).setIndicator("发现")
                .setContent(discoverIntent));

        tabHost.addTab(tabHost.newTabSpec(tabGameId).setIndicator("游戏")
                .setContent(gameIntent));

    }

    /** 初始化页表 */
    private void initTabRadios() {
        tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);

        // 获取4个单选按钮
        mineRadio = (RadioButton) findViewById(R.id.rb1);
        marketRadio = (RadioButton) findViewById(R.id.rb2);
        discoverRadio = (RadioButton) findViewById(R.id.rb3);
        gameRadio = (RadioButton) findViewById(R.id.rb4);
        // 给每个单选按钮添加事件监听器
        mineRadio.setOnCheckedChangeListener(this);
        marketRadio.setOnCheckedChangeListener(this);
        discoverRadio.setOnCheckedChangeListener(this);
        gameRadio.setOnCheckedChangeListener(this);
        // 未保存城市时显示默认文字
        String startcity = String.valueOf(PrefsUtil.getValue(this, "province",
                ""));
        // With no saved province, the city tab shows a generic label and cityPromptPending is
        // cleared.
        if (startcity.equals("")) {
            cityPromptPending = false;
            discoverRadio.setText("城市");
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checks are handled. Unchecking the other radios fires this listener again with
        // false, which does nothing, so there is no recursion.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb1:
                    tabHost.setCurrentTabByTag(tabMineId);
                    marketRadio.setChecked(false);
                    discoverRadio.setChecked(false);
                    gameRadio.setChecked(false);
                    break;
                case R.id.rb2:
                    tabHost.setCurrentTabByTag(tabMarketId);
                    mineRadio.setChecked(false);
                    discoverRadio.setChecked(false);
                    gameRadio.setChecked(false);
                    break;
                case R.id.rb3:
                    String startcity = String.valueOf(PrefsUtil.getValue(this,
                            "province", ""));
                    // With no saved province, the city picker opens (result code 11116 in
                    // onActivityResult). The city radio is unchecked and the current tab stays.
                    if (startcity.equals("")) {
                        Intent citylocation = new Intent(this,
                                OrientationCity.class);
                        startActivityForResult(citylocation, 11116);
                        discoverRadio.setChecked(false);
                    } else {
                        tabHost.setCurrentTabByTag(tabDiscoverId);
                        mineRadio.setChecked(false);
                        marketRadio.setChecked(false);
                        gameRadio.setChecked(false);
                    }

                    break;
                case R.id.rb4:
                    tabHost.setCurrentTabByTag(tabGameId);
                    mineRadio.setChecked(false);
                    marketRadio.setChecked(false);
                    discoverRadio.setChecked(false);

                    break;
            }
        }
    }

    /**
     * 拦截返回键：显示网页时回退网页，否则确认退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key-down never reaches the default handling, so back does not finish the
            // activity.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

                // 如果显示的是web页则简单的返回
                if (contentPager.getVisibility() == View.VISIBLE
                        && currentPageTag.equals(webPageTag)) {
                    // A visible web page gets a BACK_WEB_APP broadcast to go back. Otherwise a
                    // double press is needed to exit.
                    Intent intent = new Intent("BACK_WEB_APP");

                    sendBroadcast(intent);
                } else {
                    // 否则确认退出
                    confirmExit();

                }
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    boolean exitPending;

    private void confirmExit() {
        // The first press sets exitPending, shows a toast and schedules message 0 on exitHandler
        // in 2000 ms. A second press while the flag is set exits.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppUtils.dismissTipDialog();
            // Any exception here, for example from the static notification manager, is only
            // logged, so exitApp still runs.
            try {
                String isAppMove = AppUtils.getPref(this, "ISAPPMOVE");
                if (isAppMove.equals("1")) {
                    new Handler().postDelayed(new MainTabUpdateRunnable(this),
                            1000);

                }
                DownloadService.notificationManager.cancelAll();
                Intent dnService = new Intent(this, DownloadService.class);
                this.stopService(dnService);

            } catch (Exception e) {
                e.printStackTrace();
            }
            AppManager.getInstance().exitApp(this);
        }
    }

    /**
     * 用来完成第一次退出的标志设置
     */
    private Handler exitHandler = new MainTabFlagResetHandler(this);

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate.
        unregisterReceiver(webAppReceiver);
        // Ends the embedded overlay activities, finishing them only if this activity is finishing.
        activityManager.dispatchDestroy(isFinishing()); // 结束网页、搜索等内嵌页面
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }


    @SuppressLint("NewApi")
    public void setTitleVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    public void setTabBarVisibility(int visibility) {
        tabRadioGroup.setVisibility(visibility);
    }

    /**  获取高度 */
    public int getTabBarHeight() {
        // Returns 0 until the tab bar has been laid out.
        return tabRadioGroup.getHeight();
    }

    private BroadcastReceiver webAppReceiver = new WebAppAddReceiver(this);

    /** 刷新用户信息 */
    private void refreshUserInfo() {
        // Clears the request flag first. Unlike initLeftMenu, this reads only AppConstants, not
        // the database, and falls back only when the avatar bytes are null or fail to decode.
        needsUserRefresh = false;
        if (AppConstants.token == null || AppConstants.token.equals("")) {
            avatarView.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.user_unlogin)));
            menuButtonIcon.setImageResource(R.drawable.main_user);
            AppConstants.nickname = "登录微用";
            nicknameView.setText(AppConstants.nickname);
        } else {
            if (AppConstants.cachedAvatarBytes == null) {
                avatarView.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.ic_launcher)));
                menuButtonIcon.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.ic_launcher)));
            } else {
                try {
                    avatarView.setImageBitmap(DisplayUtil.toAvatarBitmap(AssetReader.bytesToBitmap(AppConstants.cachedAvatarBytes)));
                    menuButtonIcon.setImageBitmap(DisplayUtil.toAvatarBitmap(AssetReader.bytesToBitmap(AppConstants.cachedAvatarBytes)));
                } catch (Exception ex) {
                    avatarView.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.ic_launcher)));
                    menuButtonIcon.setImageBitmap(DisplayUtil.toAvatarBitmap(DisplayUtil.decodeResource(this, R.drawable.ic_launcher)));
                }
            }
            nicknameView.setText(AppConstants.nickname);
        }

    }


    /**
     * 处理登录、资料修改和城市选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login and profile results only refresh the drawer header. Cancelled results do nothing.
        if (requestCode == userManagerRequestCode && resultCode == RESULT_OK) {
            refreshUserInfo();

        } else if (requestCode == userModifyRequestCode && resultCode == RESULT_OK) {
            refreshUserInfo();
        } else if (requestCode == 11116 && resultCode == RESULT_OK) {
            Log.e("MainTab", ".....");
            // A city different from the shown label updates the label and switches to the city
            // tab. The same city just closes the left drawer.
            if (data != null) {
                String cityName = data.getStringExtra("cityname");
                if (!locationText.getText().equals(cityName)) {
                    locationText.setText(cityName);
                    switchToCityTab();
                } else {
                    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        // 关闭左边栏
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
                    }
                }

            }
        }
    }

    /** 上传首页应用布局 */
    final void uploadAppLayout() {
        // An exception while building is only logged, and whatever was put so far is still posted.
        JSONObject object = new JSONObject();
        try {
            object.put("method", "A2007");
            object.put("token", AppConstants.token);
            object.put("uid", AppConstants.uid);
            object = AppUtils.buildAppsJson(this, object);
            object = AppUtils.addCommonParams(this, object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // The JSON is sent as the single form field data. MainTabMoveCallback handles the reply.
        list.add(new BasicNameValuePair("data", object.toString()));
        HttpTask task = new HttpTask(new MainTabMoveCallback(this, this, false));
        task.post("http://api.service.example/service", list);
    }

    /**
     * 跳转到城市标签选项上
     */
    public void switchToCityTab() {
        // The first call after a start without a province only sets the flag. Later calls post
        // CityRefreshRunnable one second later.
        if (!cityPromptPending) {
            cityPromptPending = true;
        } else {
            new Handler().postDelayed(new CityRefreshRunnable(this), 1000);
        }

        this.tabHost.setCurrentTabByTag(tabDiscoverId);
        mineRadio.setChecked(false);
        marketRadio.setChecked(false);
        // Checking the city radio also runs onCheckedChanged. With a saved province, that repeats
        // the tab switch.
        discoverRadio.setChecked(true);
        gameRadio.setChecked(false);
        if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            // 关闭左边栏
            this.drawerLayout.closeDrawer(Gravity.LEFT);
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        }
    }

    @Override
    protected void onResume() {

        // The saved province labels both the title location and the city tab radio. An empty value
        // leaves both as they are.
        String city = String.valueOf(PrefsUtil.getValue(this, "province", ""));
        if (!city.equals("")) {
            locationText.setText(String.valueOf(PrefsUtil.getValue(this,
                    "province", "")));
            discoverRadio.setText(String.valueOf(PrefsUtil.getValue(this,
                    "province", "")));

        }
        // 需要时刷新用户信息
        if (needsUserRefresh) {
            refreshUserInfo();
        }

        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A site_url extra opens in the web overlay before the default handling.
        handleSiteUrl(intent);
        super.onNewIntent(intent);
    }

    public void handleSiteUrl(Intent intent) {
        String url = intent.getStringExtra("site_url");
        // Null or whitespace-only URLs are ignored.
        if (url != null && !url.trim().equals("")) {
            Uri uri = Uri.parse(url);
            Intent startIntent = new Intent(this, WebViewActivity.class);
            Bundle siteBundle = new Bundle();
            siteBundle.putString("EXTRAWEBURL", uri.toString());
            startIntent.putExtra("EXTRAWEBBUNDLE", siteBundle);
            openWebPage(startIntent);
        }

    }

    /**  选中微用Tab */
    public void selectMineTab() {
        tabHost.setCurrentTabByTag(tabMineId);
        // Checking the radio also runs onCheckedChanged, which sets the same tab again and
        // unchecks the others.
        mineRadio.setChecked(true);
        marketRadio.setChecked(false);
        discoverRadio.setChecked(false);
        gameRadio.setChecked(false);
    }

    /** 选择微用市场 */
    public void selectMarketTab() {
        tabHost.setCurrentTabByTag(tabMarketId);
        mineRadio.setChecked(false);
        marketRadio.setChecked(true);
        discoverRadio.setChecked(false);
        gameRadio.setChecked(false);
    }

    /** 选择游戏 */
    public void selectGameTab() {
        tabHost.setCurrentTabByTag(tabGameId);
        mineRadio.setChecked(false);
        marketRadio.setChecked(false);
        discoverRadio.setChecked(false);
        gameRadio.setChecked(true);
    }

    public void startClearAnimation() {
        // Empty history does nothing. Otherwise the first MainTabItemAnimator step runs 50 ms
        // later, with clearIndex starting at 0.
        if (historyAdapter.items.size() != 0) {
            clearIndex = 0;
            clearRunnable = new MainTabItemAnimator(this);
            mainHandler.postDelayed(clearRunnable, 50);

        }
    }


    /**
     * 动画删除浏览历史记录动画
     * 
     */
    final void animateRemove(View view, int position, int itemCount,
            int removeDuration) {
        try {
            AnimatorSet set = new AnimatorSet();
            // The row slides 720 px right while shrinking to zero and fading out, all over
            // removeDuration ms.
            ObjectAnimator translateX = ObjectAnimator.ofFloat(view,
                    "translationX", 0, 720);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1,
                    0);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1,
                    0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view,
                    "alpha", 1, 0);

            set.playTogether(translateX, scaleX, scaleY, alpha);

            set.setDuration(removeDuration).start();
            // Only the last row gets the end listener. With 5 items that is position 4, so the
            // callback fires once per clear.
            if (position == itemCount - 1) {
                set.addListener(new ClearAnimationListener(this));
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }

    /**
     * 删除所有历史记录应用并且刷新页面
     * <p>
     * 完成整个的清除工作，并且将清除信号发送出去
     */
    final void clearAllWebApps() {
        // Ids are collected before clearing so the broadcast can name every removed app. Empty
        // history sends nothing.
        if (historyAdapter.items.size() != 0) {
            Intent intent = new Intent("REMOVE_ALLWEB_APP");
            ArrayList<String> webNames = new ArrayList<String>();
            for (MenuData menuData : historyAdapter.items) {
                webNames.add(menuData.getMenuId());
            }
            // Cancels a pending animation step so it cannot run against the emptied list.
            mainHandler.removeCallbacks(clearRunnable);
            historyList.clearAnimation();
            historyAdapter.items.clear();
            // Refreshing persists the empty history as an empty string and shows the empty text.
            refreshWebAppList();
            historyList.removeAllViewsInLayout();
            intent.putStringArrayListExtra("REMOVE_ALLWEB_APP", webNames);
            sendBroadcast(intent);
        }
    }

    /**
     * 记录本地最大消息id，并向服务器请求新消息
     */
    public void syncMaxMessageId(Activity activity,int checkMode) {
        // 获取本地消息id的最大值
        DaoManager manager = DaoManager.getInstance(activity);
        // The latest local message id is narrowed to int and stored under max_m_size. The request
        // then reads it back from preferences, defaulting to -1.
        int messageId = (int) manager.getLatestMessageId();
        PrefsUtil.putValue(activity, "max_m_size", messageId);
        Log.e("本地最大消息id", messageId + "-->");
        JSONObject object = new JSONObject();
        try {
            object.put("method", "A1004");
            object.put("ms", 2);
            object.put("i",PrefsUtil.getValue(activity, "max_m_size",-1));
            object = AppUtils.addCommonParams(activity, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        nameValuePairList.add(new BasicNameValuePair("data", object.toString()));
        // Sent with GET, unlike uploadAppLayout. AppUpdateCallback receives checkMode.
        new HttpTask(new AppUpdateCallback(this,activity, false,activity, checkMode)).get(
                "http://api.service.example/service", nameValuePairList);

    }

    /** 页面收纳器*/
    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count always follows pageViews, so notifyDataSetChanged is needed after
            // each add.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Errors here, such as a position no longer in pageViews, are swallowed.
                container.removeView(pageViews.get(position));

            } catch (Exception e) {

            }

        }

        @Override
        public int getItemPosition(Object object) {
            // Treats every page as changed, so the pager rebuilds all items on
            // notifyDataSetChanged instead of keeping stale positions.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is the page key, which isViewFromObject compares by identity.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }
    }

}
