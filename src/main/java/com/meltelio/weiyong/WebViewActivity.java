/*
 * Hosts web apps in a ViewPager of tabs, where each tab is itself a ViewPager of CustomWebView
 * pages, one per page visited. Four lists indexed by tab position hold the tab views, their web
 * views, their URLs and the index of the page each tab shows, and every add or remove changes all
 * four together. currentTab picks the active tab, and the current* helpers read through it. The
 * splash ad, JavaScript bridge and broadcasts reach this state through handler, JsFunction and
 * WebAppReceiver.
 */
package com.meltelio.weiyong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.meltelio.weiyong.common.ServiceUrls;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.view.AdWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 网页应用容器：每个打开的应用一页（最多10页），每页保存自己的网页列表与地址列表。
 * <p>
 * 作为MainTabActivity的"WEBPAGE"页、市场与游戏标签页，或单独的页面（书签、消息、扫码）运行。
 */
public class WebViewActivity extends BaseActivity {

	/** 由MainTabActivity在启动WEBPAGE页前置为true，该页随后注册WebAppReceiver */
	public static boolean receiverPending = false;

	/**
	 * Bundle from the EXTRAWEBBUNDLE extra; its EXTRAWEBAPPID and EXTRAWEBURL keys describe the
	 * app that addNewTab opens.
	 */
	Bundle extras;

	/** 应用页，tag为应用id（无id时为NOAPPIDURL） */
	List<View> pages = new ArrayList<View>();
	/**
	 * Parallel to pages, viewLists and pageIndexes: entry i of each belongs to tab i, so they
	 * always have the same size.
	 */
	List<List<String>> urlLists = new ArrayList<List<String>>();
	List<List<View>> viewLists = new ArrayList<List<View>>();
	/** 每个应用页当前显示的网页序号 */
	List<Integer> pageIndexes = new ArrayList<Integer>();
	/**
	 * Index into the four tab lists; the current* helpers assume it is below pages.size(), which
	 * invokePause, invokeResume and refreshNavButtons check first.
	 */
	int currentTab = 0;
	/**
	 * Tags of tabs to drop; removePendingTabs removes the matching tabs and then empties this
	 * list.
	 */
	List<String> pendingTags = new ArrayList<String>();

	ViewPager pager;
	PagerAdapter pagerAdapter;

	/** 当前网页标题，书签以它为标题 */
	String pageTitle = "";
	boolean adLoaded;
	boolean splashShowing;
	/**
	 * Whether the splash ad has loaded, whether it is showing, and whether a refresh is due;
	 * splashShowing makes addNewTab schedule hideAdRunnable.
	 */
	boolean needsRefresh = true;

	View customView;
	IX5WebChromeClient.CustomViewCallback customViewCallback;
	ViewGroup videoFullView;

	ImageButton goBtn;
	ImageButton firstBtn;
	View errorLayout;
	View menuBar;
	ImageView menuBtn;
	View overlayLayout;
	Animation slideInAnim;
	Animation fadeInAnim;
	private View addAppButton;
	private View shortcutButton;

	View splashLayout;
	AdWebView adWebView;
	Intent openAdIntent;
	/**
	 * Handles messages for this screen; onCreate sends message 1 after one second and openPage
	 * sends message 0.
	 */
	Handler handler = new WebViewHandler(this);
	/**
	 * Hides the splash ad when run; finishSplashAd removes it from the handler so it cannot fire
	 * late.
	 */
	Runnable hideAdRunnable = new HideAdRunnable(this);

	private BroadcastReceiver webAppReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_fragment);
		// Everything else here reads extras, so it is read first.
		extras = getIntent().getBundleExtra("EXTRAWEBBUNDLE");

		videoFullView = (ViewGroup) findViewById(R.id.video_fullView);
		pager = (ViewPager) findViewById(R.id.meltelio_webviewPager);
		// The outer adapter shares the pages list itself, so changes to pages show after
		// notifyDataSetChanged.
		pagerAdapter = new WebPagerAdapter(pages);
		pager.setAdapter(pagerAdapter);
		errorLayout = findViewById(R.id.error_commonpage);
		findViewById(R.id.refresh_btn).setOnClickListener(new ReloadClickListener(this));

		menuBar = findViewById(R.id.menu_bar);
		menuBtn = (ImageView) findViewById(R.id.web_menuBtn);
		menuBtn.setOnClickListener(new MenuToggleClickListener(this));
		overlayLayout = findViewById(R.id.webtm_bg);
		overlayLayout.setOnClickListener(new HideMenuClickListener(this));
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		findViewById(R.id.web_mybookMark).setOnClickListener(new OpenBookmarksClickListener(this));
		shortcutButton = findViewById(R.id.web_addmobileCut);
		shortcutButton.setOnClickListener(new AddShortcutClickListener(this));
		addAppButton = findViewById(R.id.web_addwyCut);
		addAppButton.setOnClickListener(new SaveAppClickListener(this));
		findViewById(R.id.web_fenxiang_btn).setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.web_addbookMark).setOnClickListener(new AddBookmarkClickListener(this));
		firstBtn = (ImageButton) findViewById(R.id.web_first_btn);
		firstBtn.setOnClickListener(new MenuActionClickListener(this));
		findViewById(R.id.web_refresh_btn).setOnClickListener(new ReloadAndHideClickListener(this));

		findViewById(R.id.web_backBtn).setOnClickListener(new WebViewBackButtonListener(this));
		goBtn = (ImageButton) findViewById(R.id.web_goBtn);
		goBtn.setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.web_duokai_btn).setOnClickListener(new WebViewNavListener(this));
		findViewById(R.id.web_homeBtn).setOnClickListener(new BackClickListener(this));

		splashLayout = findViewById(R.id.splah_webRelayout);
		adWebView = (AdWebView) findViewById(R.id.splash_webView);
		adWebView.getSettings().setJavaScriptEnabled(true);
		adWebView.setWebViewClient(new DefaultWebViewClient(this));
		// The ad page gets the same weiyong script bridge as app pages, which lets it call
		// showPage and openPage.
		adWebView.addJavascriptInterface(new JsFunction(), "weiyong");

		// 主页的WEBPAGE页负责接收打开、移除和返回应用的广播
		if (receiverPending) {
			// Reset at once so only this instance registers the receiver, even if more instances
			// are created later.
			receiverPending = false;
			webAppReceiver = new WebAppReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("NOT_FIRST_OPEN");
			filter.addAction("REMOVE_WEB_APP");
			filter.addAction("REMOVE_ALLWEB_APP");
			filter.addAction("BACK_WEB_APP");
			// Only senders holding MainActivity's broadcast permission can reach this receiver.
			registerReceiver(webAppReceiver, filter, MainActivity.APP_BROADCAST_PERMISSION, null);
			// The ad is loaded with the layer INVISIBLE, so the page can finish loading before
			// showPage makes it visible.
			if (AppConstants.displayAd) {
				splashShowing = true;
				splashLayout.setVisibility(View.INVISIBLE);
				adWebView.loadUrl(ServiceUrls.resolve("http://api.webapps.example/www/ads/wapp.html?appid="
						+ extras.getString("EXTRAWEBAPPID") + "&" + AppUtils.buildQueryString(this)));
			}
		}
		// The first tab is added after the receiver and ad setup, so splashShowing is already set
		// when addNewTab checks it.
		addNewTab();
		refreshNavButtons();
		// Message 1 is sent one second after creation, by which time the first tab already exists.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override
	protected void onDestroy() {
		// Only the instance that registered a receiver holds one, so others skip the unregister
		// call.
		if (webAppReceiver != null) {
			unregisterReceiver(webAppReceiver);
		}
		// 单独打开的页面（书签等）关闭后，回到主页的网页恢复正常返回
		if (getParent() == null) {
			MainTabActivity.isHomeActive = true;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the web view of the current tab is resumed; other tabs stay paused.
		invokeResume();
	}

	MainTabActivity getMainTab() {
		// Only valid when hosted in MainTabActivity; callers check getParent() with instanceof
		// first.
		return (MainTabActivity) getParent();
	}

	/** 为extras中的应用新建一页并加载它的网址 */
	void addNewTab() {
		String appId = extras.getString("EXTRAWEBAPPID");
		// A null or empty id becomes NOAPPIDURL, so every tab has a non-null tag for
		// removePendingTabs to compare.
		if (appId == null || appId.equals("")) {
			appId = "NOAPPIDURL";
		}
		List<View> views = new ArrayList<View>();
		ViewPager page = new ViewPager(this);
		page.setAdapter(new WebPagerAdapter(views));
		page.setTag(appId);
		// Each tab's URL list starts with the app's URL, in step with its first web view.
		List<String> urls = new ArrayList<String>();
		urls.add(extras.getString("EXTRAWEBURL"));
		// Pauses the tab that is current before the new one is appended; on the first call pages
		// is empty, so this does nothing.
		invokePause();
		// The four lists grow together, so the new tab is at the same index in each.
		pages.add(page);
		viewLists.add(views);
		urlLists.add(urls);
		pageIndexes.add(0);
		pagerAdapter.notifyDataSetChanged();
		// currentTab is moved before createWebView, so the web view goes into the new tab's list.
		currentTab = pages.size() - 1;
		pager.setCurrentItem(currentTab, false);
		// Hides any error page left from an earlier tab.
		errorLayout.setVisibility(View.GONE);
		createWebView(urls.get(0), true);
		if (splashShowing) {
			// The ad is hidden after TIMEOUT_MS even if the ad page never calls showPage.
			handler.postDelayed(hideAdRunnable, AppConstants.TIMEOUT_MS);
		}
		saveCurrentApp();
	}

	/** 在当前应用页末尾加入一个网页并显示它 */
	void createWebView(String url, boolean load) {
		CustomWebView webView = new CustomWebView(this);
		// The tag is 0 for a view that is loaded now and -1 for one created without a load.
		webView.setTag(load ? 0 : -1);
		currentViews().add(webView);
		currentAdapter().notifyDataSetChanged();
		// The tab's pager moves to the index in pageIndexes, not necessarily the new view, so a
		// caller that wants the new view shown sets that index first; for a fresh tab both are 0.
		currentPager().setCurrentItem(currentPageIndex(), false);
		if (load) {
			webView.loadUrl(ServiceUrls.resolve(url));
		}
	}

	/** 移除一个应用页；keepCurrent时由调用者调整currentTab */
	void removeTabAt(int index, boolean refresh, boolean keepCurrent) {
		// Web views are destroyed before their list is dropped, since removing the list alone does
		// not release them.
		for (View view : viewLists.get(index)) {
			((WebView) view).destroy();
		}
		// All four lists lose the same index, which keeps them aligned.
		pages.remove(index);
		viewLists.remove(index);
		urlLists.remove(index);
		pageIndexes.remove(index);
		// With four tabs and currentTab 2, removing tab 1 gives 1, the same page; removing tab 2
		// also gives 1, the one before; removing tab 0 with currentTab 0 keeps 0, the next tab
		// moving into place.
		if (!keepCurrent && currentTab >= index && currentTab > 0) {
			currentTab--;
		}
		// Passing false lets a caller removing several tabs notify the adapter only once.
		if (refresh) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/** 移除前size页中tag在pendingTags里的页 */
	void removePendingTabs(int size) {
		// Walking backwards means a removal only shifts tabs already visited, so no index is
		// skipped.
		for (int i = size - 1; i >= 0; i--) {
			// Tags are compared as strings, so an app id matches whatever its tab was tagged with.
			if (pendingTags.contains(pages.get(i).getTag().toString())) {
				removeTabAt(i, false, false);
			}
		}
		pendingTags.clear();
		pagerAdapter.notifyDataSetChanged();
		// setCurrentItem is skipped when no tabs are left.
		if (pages.size() > 0) {
			pager.setCurrentItem(currentTab, false);
		}
	}

	/** 把当前应用记入主页的浏览历史 */
	void saveCurrentApp() {
		String appId = extras.getString("EXTRAWEBAPPID");
		// Only tabs with a real app id inside MainTabActivity are recorded; NOAPPIDURL tabs and
		// standalone screens are not.
		if (appId == null || appId.equals("") || !(getParent() instanceof MainTabActivity)) {
			return;
		}
		MenuData menu = new MenuData();
		menu.setMenuId(appId);
		menu.setTitle(extras.getString("EXTRAWEBCHINESENAME"));
		menu.setSiteUrl(extras.getString("EXTRAWEBURL"));
		// The icon is kept as bytes from the bundle, so the history entry needs no network fetch.
		menu.setIconData(extras.getByteArray("EXTRAWEBBYTEURL"));
		menu.setCate(extras.getString("EXTRAWEBCATE"));
		getMainTab().addWebApp(menu);
	}

	/** 当前页将被移除：收起菜单并暂停它的网页 */
	void saveTabState() {
		// The menu is closed before the pause so nothing is left open on a tab that is going away.
		hideMenu();
		invokePause();
	}

	List<String> currentUrls() {
		return urlLists.get(currentTab);
	}

	List<View> currentViews() {
		return viewLists.get(currentTab);
	}

	int currentPageIndex() {
		return pageIndexes.get(currentTab);
	}

	ViewPager currentPager() {
		return (ViewPager) pages.get(currentTab);
	}

	PagerAdapter currentAdapter() {
		return currentPager().getAdapter();
	}

	WebView currentWebView() {
		// The current tab's web view at its shown index.
		return (WebView) currentViews().get(currentPageIndex());
	}

	void invokePause() {
		if (currentTab < pages.size()) {
			currentWebView().onPause();
		}
	}

	void invokeResume() {
		if (currentTab < pages.size()) {
			currentWebView().onResume();
		}
	}

	/** 按当前页的位置设置前进按钮 */
	void refreshNavButtons() {
		if (currentTab >= pages.size()) {
			return;
		}
		// Forward is possible while pages lie past the shown one: with 3 URLs at index 1, 2 > 1
		// enables both buttons; at index 2 it does not.
		boolean canForward = currentUrls().size() - 1 > currentPageIndex();
		goBtn.setEnabled(canForward);
		goBtn.setImageResource(canForward ? R.drawable.arrow_right : R.drawable.arrow_right_disable);
		firstBtn.setEnabled(canForward);
		firstBtn.setImageResource(canForward ? R.drawable.web_find_normal : R.drawable.web_find_disable);
	}

	/** 菜单中“添加到微用”“添加到桌面”仅对有id且未添加的应用可用 */
	void updateAddButtons() {
		// extras may be null here, and then no app id is assumed.
		String appId = extras == null ? null : extras.getString("EXTRAWEBAPPID");
		boolean hasApp = appId != null && !appId.equals("");
		shortcutButton.setEnabled(hasApp);
		// Adding to the app list also needs that the stored menus do not already hold this id; the
		// shortcut only needs an id.
		addAppButton.setEnabled(hasApp && !DaoManager.getInstance(this).hasMenu(appId));
	}

	/** 后退一页；已在第一页时回到标签页 */
	void goBack() {
		hideMenu();
		// With pages shown at index 2, back shows index 1 with animation; at index 0 it leaves the
		// tab instead.
		if (currentTab < pages.size() && currentPageIndex() > 0) {
			// The outgoing view is paused before the index changes and the new one resumed after,
			// since both helpers use the current index.
			invokePause();
			pageIndexes.set(currentTab, currentPageIndex() - 1);
			currentPager().setCurrentItem(currentPageIndex(), true);
			invokeResume();
			errorLayout.setVisibility(View.GONE);
			refreshNavButtons();
		} else {
			exitToTabs(true);
		}
	}

	void goForward() {
		// Runs the same logic as the forward button, with that button as the view.
		new ForwardClickListener(this).onClick(goBtn);
	}

	/** 离开网页回到标签页；单独打开时关闭本页 */
	void exitToTabs(boolean hide) {
		// Outside MainTabActivity there are no tabs to return to, so the screen closes.
		if (!(getParent() instanceof MainTabActivity)) {
			finish();
			return;
		}
		invokePause();
		// With hide false the web view is still paused but the main content stays as it is.
		if (hide) {
			getMainTab().hideMainContent();
		}
	}

	void hideMenu() {
		// The check keeps repeated calls from resetting the icon and overlay when the menu is
		// already closed.
		if (menuBar.getVisibility() == View.VISIBLE) {
			menuBar.setVisibility(View.GONE);
			menuBtn.setImageResource(R.drawable.menu_normal);
			overlayLayout.setVisibility(View.GONE);
		}
	}

	void shareContent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, pageTitle);
		// The URL at the shown index of the current tab is shared, which assumes the URL list and
		// the shown index agree.
		intent.putExtra(Intent.EXTRA_TEXT, pageTitle + " " + currentUrls().get(currentPageIndex()));
		startActivity(Intent.createChooser(intent, "分享"));
	}

	/** 市场与游戏标签页的网址 */
	boolean isMarketUrl() {
		String url = extras == null ? null : extras.getString("EXTRAWEBURL");
		// Matches only when the URL equals one of the two built centre URLs exactly.
		return url != null && (url.equals(AppUtils.buildAppCenterUrl(this)) || url.equals(AppUtils.buildGameCenterUrl(this)));
	}

	void showRefreshError() {
		errorLayout.setVisibility(View.VISIBLE);
	}

	void finishSplashAd() {
		handler.removeCallbacks(hideAdRunnable);
		splashShowing = false;
		splashLayout.setVisibility(View.GONE);
	}

	void showUserGuide() {
		// Market tabs and other web tabs keep separate flags, so each guide is shown once for its
		// own kind.
		String flag = isMarketUrl() ? "WEYOOMARKET" : "WEYOOWEB";
		// A stored value of 1 means that guide was already seen.
		if (!AppUtils.getPref(this, flag).equals("1")) {
			Intent intent = new Intent(this, UserGuideActivity.class);
			intent.putExtra("flag", flag);
			startActivity(intent);
		}
	}

	byte[] downloadBytes(String url) {
		// The URL is resolved first, as loadUrl does for pages.
		return AppUtils.downloadBytes(ServiceUrls.resolve(url));
	}

	/** 广播RECEIVER_ADD_APP，由我的微用页把应用加到桌面 */
	void addAppToDesktop(String appId, String title, String siteUrl, byte[] icon, String cate, String appSize) {
		// The bundle uses the same keys as EXTRAWEBBUNDLE, so whoever receives it reads the app as
		// this screen does.
		Intent intent = new Intent("RECEIVER_ADD_APP");
		Bundle bundle = new Bundle();
		bundle.putByteArray("EXTRAWEBBYTEURL", icon);
		bundle.putString("EXTRAWEBURL", siteUrl);
		bundle.putString("EXTRAWEBCHINESENAME", title);
		bundle.putString("EXTRAWEBAPPID", appId);
		bundle.putString("EXTRAWEBCATE", cate);
		bundle.putString("EXTRAWEBAPPSIZE", appSize);
		intent.putExtra("EXTRAWEBBUNDLE", bundle);
		sendBroadcast(intent);
	}

	/** 网页视图：打开链接为新页，页面脚本可调用JsFunction */
	class CustomWebView extends WebView {
		CustomWebView(Context context) {
			super(context);
			getSettings().setJavaScriptEnabled(true);
			getSettings().setDomStorageEnabled(true);
			// Each view gets its own clients and bridge, each bound to this activity.
			setWebViewClient(new ActivityWebViewClient(WebViewActivity.this));
			setWebChromeClient(new ActivityChromeClient(WebViewActivity.this));
			addJavascriptInterface(new JsFunction(), "weiyong");
			// NoopLongClickListener takes the long press.
			setOnLongClickListener(new NoopLongClickListener(this));
		}
	}

	/** 页面脚本接口（window.weiyong） */
	class JsFunction {
		final WebViewActivity webViewActivity = WebViewActivity.this;

		/** 把应用加到桌面，参数为含appid、title、siteUrl、iconUrl、cate、appSize的JSON */
		@JavascriptInterface
		public void addApp(String json) {
			// The tip dialog is shown here and the adding runs on a new thread, so the page's
			// script call returns at once.
			AppUtils.showTipDialog(webViewActivity, false);
			new Thread(new JsAddAppTask(this, json)).start();
		}

		/** 在主页的网页容器中打开应用，参数同addApp */
		@JavascriptInterface
		public void openApp(String json) {
			try {
				// siteUrl and appid are required, and a missing one throws so nothing is
				// broadcast; the other fields fall back to empty strings through optString.
				JSONObject object = new JSONObject(json);
				Bundle bundle = new Bundle();
				bundle.putString("EXTRAWEBURL", object.getString("siteUrl"));
				bundle.putString("EXTRAWEBCHINESENAME", object.optString("title"));
				bundle.putString("EXTRAWEBAPPID", object.getString("appid"));
				bundle.putString("EXTRAWEBIMGURL", object.optString("iconUrl"));
				bundle.putString("EXTRAWEBCATE", object.optString("cate"));
				bundle.putString("EXTRAWEBAPPSIZE", object.optString("appSize"));
				// The app is sent to MainTabActivity by broadcast instead of opening a tab here.
				Intent intent = new Intent(MainTabActivity.ADD_THIRD_WEB_APP_ACTION);
				intent.putExtra("EXTRAWEBBUNDLE", bundle);
				sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** 广告页已就绪：显示广告层，TIMEOUT_MS后关闭 */
		@JavascriptInterface
		public void showPage() {
			// View changes are handed to the UI thread through runOnUiThread.
			runOnUiThread(new JsShowPageTask(this));
			// A new HideAdRunnable is posted here, not hideAdRunnable, so
			// removeCallbacks(hideAdRunnable) in finishSplashAd does not cancel this one.
			handler.postDelayed(new HideAdRunnable(webViewActivity), AppConstants.TIMEOUT_MS);
		}

		/** 关闭广告层并打开广告的网址 */
		@JavascriptInterface
		public void openPage(String url) {
			Bundle bundle = new Bundle();
			bundle.putString("EXTRAWEBURL", url);
			// openAdIntent is stored before the messages below, so the handler can read it when
			// message 0 arrives.
			openAdIntent = new Intent(webViewActivity, WebViewActivity.class);
			openAdIntent.putExtra("EXTRAWEBBUNDLE", bundle);
			handler.post(hideAdRunnable);
			handler.sendEmptyMessage(0);
		}
	}

	/** 应用页与网页列表共用的页面适配器 */
	private class WebPagerAdapter extends PagerAdapter {
		/**
		 * The list is shared with its owner, so the adapter sees changes only after
		 * notifyDataSetChanged.
		 */
		final List<View> views;

		WebPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, needed
			// because removals shift which view sits at each position.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			// A view can have only one parent, so one still attached from an earlier instantiate
			// is detached before being added.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object given back by instantiateItem is removed, with the list entry used only
			// when it is null.
			container.removeView(object != null ? (View) object : views.get(position));
		}
	}
}
