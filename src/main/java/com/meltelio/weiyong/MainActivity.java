/*
 * Shows a horizontally paged grid of app icons with folders, edit mode and a floating folder view.
 * After the first layout pass it measures the frame and starts MainLoadTask. reloadPages then puts
 * each item into a per-page slot array by its stored page and position, and builds one FolderPage
 * per array between an empty LinearLayout at each end of pageContainer. Page numbers here are
 * 1-based child indexes of pageContainer, while MenuData stores 0-based pages. Trailing "add"
 * placeholder icons, which have an empty menu id, are removed before inserts and re-added after.
 * Edited positions are written back through DaoManager.
 */
package com.meltelio.weiyong;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.jchunlauncher.AppActionListener;
import com.meltelio.jchunlauncher.AppGroup;
import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.jchunlauncher.DotView;
import com.meltelio.jchunlauncher.DragEffects;
import com.meltelio.jchunlauncher.DragPanel;
import com.meltelio.jchunlauncher.DragPosition;
import com.meltelio.jchunlauncher.FolderPage;
import com.meltelio.jchunlauncher.GridMetrics;
import com.meltelio.jchunlauncher.GroupView;
import com.meltelio.jchunlauncher.IconPage;
import com.meltelio.jchunlauncher.PageScrollView;
import com.meltelio.jchunlauncher.TouchState;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.service.DownloadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MainActivity extends BaseActivity {
	/**
	 * Set in initPages from the measured frame. Scroll offsets are page * pageWidth because child
	 * 0 of pageContainer is a spacer of this width.
	 */
	public static int pageWidth;
	public static int pageHeight;
	public static GridMetrics layoutConfig;
	private DragEffects animationFactory;
	FrameLayout rootFrame;
	DotView pageIndicator;
	private RelativeLayout touchController;
	GestureDetector gestureDetector;
	Handler handler;
	float touchSlop;
	private final static int USER_GUIDE_DELAY = 500;
	public final static String ADD_APP_ACTION = "RECEIVER_ADD_APP";
	public final static String APP_BROADCAST_PERMISSION = "com.meltelio.weiyong.permission.APP_BROADCAST"; // 只收本应用发出的广播
	public static boolean dataChanged = false; // 数据改变标识
	Button editDoneButton; // 编辑完成按钮

	/**
	 * Non-null while a folder view is shown over the pages; getPageView with avoidNull then
	 * returns its content page.
	 */
	GroupView floatingView;
	RelativeLayout springboardContainer;
	PageScrollView pageScrollView;
	LinearLayout pageContainer;
	DragPanel dragHelper;
	List<AppInfo> items = new ArrayList<AppInfo>();
	/**
	 * 1-based, matching the pageContainer child index of the visible page.
	 */
	int currentPage = 1;

	/**
	 * An index of -1 means no drag selection; openFolder then falls back to the page's own
	 * selected index.
	 */
	DragPosition selection = new DragPosition();
	DragPosition pendingSelection = new DragPosition();
	/**
	 * Grid cell that cancelDrag shrinks the folder view back into.
	 */
	int lastTouchedIndex = -1;

	private BroadcastReceiver addAppReceiver = new AppAddReceiver(this); // 添加应用广播

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View parentView = View.inflate(this, R.layout.activity_main, null);
		setContentView(parentView);
		initView(parentView);
		IntentFilter filter = new IntentFilter(ADD_APP_ACTION);// 接收修改请求广播
		filter.addAction("LOAD_ICON");
		// Only senders holding APP_BROADCAST_PERMISSION can deliver, and both ADD_APP_ACTION and
		// "LOAD_ICON" reach the same receiver.
		registerReceiver(addAppReceiver, filter, APP_BROADCAST_PERMISSION, null);
		// 启动下载服务
		Intent i = new Intent(MainActivity.this, DownloadService.class);
		this.startService(i);

	}

	public void initView(View parentView) {
		/**
		 * 建立主拓扑
		 */
		rootFrame = (FrameLayout) findViewById(R.id.frame);
		pageContainer = (LinearLayout) findViewById(R.id.container);
		pageScrollView = (PageScrollView) findViewById(R.id.pageView);
		pageIndicator = (DotView) findViewById(R.id.dotView);
		springboardContainer = (RelativeLayout) findViewById(R.id.springboard_container);
		touchController = (RelativeLayout) findViewById(R.id.touchController);
		gestureDetector = new GestureDetector(this, gestureListener);
		pageScrollView.setOnScrollChangedListener(scrollChangedListener);
		touchController.setOnTouchListener(touchListener);
		// GridMetrics must exist before DragEffects, DragPanel and the dot view, which all take
		// it.
		layoutConfig = new GridMetrics(this);
		animationFactory = new DragEffects(this, layoutConfig);
		handler = new Handler();
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		dragHelper = new DragPanel(parentView, layoutConfig, animationFactory,
				handler);
		pageIndicator.setup(layoutConfig, animationFactory);
		// Pages can't be built here because view sizes are still 0; the listener builds them after
		// the first layout.
		ViewTreeObserver observer = pageContainer.getViewTreeObserver();
		final GlobalLayoutListener listener = new GlobalLayoutListener();
		observer.addOnGlobalLayoutListener(listener);
		editDoneButton = (Button) findViewById(R.id.edit_done);
		editDoneButton.setOnClickListener(new MainEditDoneClickListener(this));
	}

	public interface PageSelectedListener {
		public void onPageSelected(int page);
	}

	/**
	 * Appends empty page arrays until p exist, so items stored on page 3 still get arrays for
	 * pages 1 and 2. For example, a size of 1 and p = 3 adds two arrays.
	 */
	private void ensurePages(int p) {
		while (pageIcons.size() < p) // 存放的页数可能跳过空页
			createPageArray();
	}

	// 将广播带来的应用添加到当前页起第一个未满的页中
	public void handleAddApp(Intent intent) {
		// Placeholders go first so getIconsCount counts only real icons when looking for room.
		removeEmptyIcons(currentPage); // 清除所有的添加应用的button
		FolderPage add_page = (FolderPage) getPageView(currentPage, false);
		int new_page = currentPage;
		// 迭代查找第一个未满的页，最后一页已满时新建一页
		while (new_page <= getPageCount()) {
			if (add_page.getIconsCount() < GridMetrics.totalCells) {
				break;
			}
			if (new_page == getPageCount()) {
				add_page = addPage(); // 新建立一页
				new_page++; // 应用放到新页
				continue;
			}
			new_page++;
			add_page = (FolderPage) getPageView(new_page, false);
		}
		// 此处添加第三方应用
		Bundle bundle = intent.getExtras().getBundle("EXTRAWEBBUNDLE");
		MenuData oneMenu = new MenuData(); // 数据库数据
		oneMenu.setMenuId(bundle.getString("EXTRAWEBAPPID")); // 存放应用ID
		oneMenu.setTitle(bundle.getString("EXTRAWEBCHINESENAME")); // 存放名字
		oneMenu.setSiteUrl(bundle.getString("EXTRAWEBURL")); // 存放地址URL
		oneMenu.setIconData(bundle.getByteArray("EXTRAWEBBYTEURL")); // 存放图片数据
		oneMenu.setIconUrl(bundle.getString("EXTRAWEBIMGURL")); // 存放图片地址
		oneMenu.setCate(bundle.getString("EXTRAWEBCATE")); // 存放CATE
		// Converts the 1-based page index to the 0-based page stored in MenuData.
		oneMenu.setPage(new_page - 1); // 存放所在页数
		// The new icon goes after the page's existing icons.
		oneMenu.setPosition(add_page.getIconsCount()); // 存放在该页中位置顺序
		oneMenu.setLevel(0); // 存放分组层级

		AppInfo appInfo = new AppInfo(); // 显示到界面的按钮数据
		appInfo.setTitle(oneMenu.getTitle()); // 存放名字
		appInfo.setMenuData(oneMenu); // AppInfo与MenuData交互

		// 界面显示位图转化
		byte[] bt = oneMenu.getIconData();
		// Without icon bytes only the URL is kept; otherwise the bytes become a bitmap with
		// rounded corners of radius 25.
		if (bt == null) {
			appInfo.setIconUrl(oneMenu.getIconUrl()); // 暂无图片数据，使用图片地址
		} else {
			Bitmap bm = AssetReader.bytesToBitmap(bt);
			appInfo.setIcon(AssetReader.roundCorners(bm, 25));
		}
		add_page.addIcon(appInfo);

		add_page.invalidate();

		// 绘制结束后开始更新数据库
		DaoManager manager = DaoManager.getInstance(MainActivity.this);
		manager.addMenu(oneMenu);
		// Restores the placeholders removed at the start, now that the page counts include the new
		// app.
		ensureAddButtons(currentPage); // 重新添加应用添加按钮

		AppUtils.putPref(MainActivity.this, "ISAPPMOVE", "1");

	}

	/**
	 * rows * columns slots; a null slot is an empty cell.
	 */
	private AppInfo[] createPageArray() {
		AppInfo[] array = new AppInfo[GridMetrics.rows * GridMetrics.columns];
		pageIcons.add(array);
		return array;
	}

	private Vector<AppInfo[]> pageIcons;

	/**
	 * Runs once from GlobalLayoutListener, when the frame has a real size. pageIcons is created
	 * here, so reloadPages, which clears it, must not run earlier.
	 */
	private void initPages() {
		pageIcons = new Vector<AppInfo[]>();
		pageWidth = rootFrame.getWidth();
		// Leaves 55dp of the frame height outside the page area.
		pageHeight = (int) (rootFrame.getHeight() - 55 * DisplayUtil
				.getDensity(this));
		layoutConfig.layout(rootFrame);
		new MainLoadTask(this).execute(new String[]{""});
	}

	public void reloadPages() {
		pageIcons.clear();
		// Two spacers are added first; pages are then inserted between them, which is why
		// getPageCount subtracts 2.
		pageContainer.removeAllViews();
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(pageWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout l = new LinearLayout(this);
		pageContainer.addView(l, p);
		l = new LinearLayout(this);
		pageContainer.addView(l, p);
		// Guarantees at least one page, even when items is empty.
		ensurePages(1);
		int pageNumber;
		int itemIndex;
		for (int i = 0; i < items.size(); i++) {
			// A folder is placed by the stored page and position of its first app.
			if (items.get(i).getType() == AppInfo.TYPE_FOLDER) {
				pageNumber = ((AppGroup) items.get(i)).getApps().get(0).getMenuData().getPage() + 1;
				itemIndex = ((AppGroup) items.get(i)).getApps().get(0).getMenuData().getPosition();
			} else {
				pageNumber = items.get(i).getMenuData().getPage() + 1;
				itemIndex = items.get(i).getMenuData().getPosition();
			}
			ensurePages(pageNumber);
			AppInfo[] array = pageIcons.get(pageNumber - 1);
			// The first item that claims a slot keeps it, and indexes beyond the grid are dropped.
			if (itemIndex < array.length && array[itemIndex] == null)
				array[itemIndex] = items.get(i);
		}
		for (int i = 0; i < pageIcons.size(); i++) {
			FolderPage page = new FolderPage(this);
			page.setup(layoutConfig, animationFactory);
			page.setIcons(pageIcons.get(i));
			// Inserting at childCount - 1 keeps the trailing spacer last.
			pageContainer.addView(page, pageContainer.getChildCount() - 1, p);
		}
		pageScrollView.post(new MainScrollRunnable(this));
		pageIndicator.setPages(getPageCount());
		pageIndicator.setCurrentPage(0);
		ensureAddButtons(1);
		String s = AppUtils.getPref(this, "MYWEYOOPAGE");
		// The guide opens after USER_GUIDE_DELAY ms unless the "MYWEYOOPAGE" preference is "1".
		if (!s.equals("1")) {
			new Handler().postDelayed(new OpenUserGuideRunnable(this),
					USER_GUIDE_DELAY);
		}
	}

	final void openUserGuide() {
		Intent intent = new Intent(getParent(), UserGuideActivity.class);
		// The extra carries the same preference key that reloadPages checks.
		intent.putExtra("flag", "MYWEYOOPAGE");
		startActivity(intent);
	}

	/**
	 * page is 1-based. For example, page 2 with pageWidth 720 scrolls to x = 1440 and lights dot
	 * 1.
	 */
	final void scrollToPage(int page) {
		pageScrollView.smoothScrollTo(pageWidth * page, 0);
		pageIndicator.setCurrentPage(page - 1);
	}

	public void previousPage() {
		IconPage page = getPageView(currentPage, false);
		if (page != null) {
			page.resetState();
		}
		currentPage--;
		// The clamp keeps the view off the leading spacer.
		if (currentPage <= 1) {
			currentPage = 1;
		}
		pageScrollView.smoothScrollTo(pageWidth * currentPage, 0);
		pageIndicator.setCurrentPage(currentPage - 1);
	}

	public void nextPage() {
		IconPage page = getPageView(currentPage, false);
		page.resetState();
		currentPage++;
		// The clamp stops at the last real page, childCount - 2.
		if (currentPage > pageContainer.getChildCount() - 2) {
			currentPage = pageContainer.getChildCount() - 2;
		}
		pageScrollView.smoothScrollTo(pageWidth * currentPage, 0);
		pageIndicator.setCurrentPage(currentPage - 1);
	}

	/**
	 * Euclidean distance between two touch points.
	 */
	static double distance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return Math.sqrt(dx * dx + dy * dy);
	}

	public void handleBack() {
		// isSettled means page edit mode. Leaving it saves only when some page reports edits, or
		// when there is no page and no items.
		if (longPressDetector.isSettled()) {
			longPressDetector.onExit();
			IconPage p = getPageView(currentPage, false);
			boolean messed = p == null && items.size() == 0;
			for (int i = 1; i <= getPageCount(); i++) { // 编辑中改动过的任一页
				messed = messed || getPageView(i, false).isMessed();
			}
			if (messed) {
				saveLayout();
			}
		} else if (floatingView != null) {
			if (floatingView.isEditMode()) {
				floatingView.exitEditMode();
				saveLayout();
			} else {
				cancelDrag();
			}
		}
	}

	/**
	 * Writes the page and position of every icon to the database, not only on edited pages. Only
	 * an edit flag on some page (or on the open folder's content) triggers onLayoutSaved and
	 * onLayoutChanged.
	 */
	private void saveLayout() {
		boolean changed = false;
		if (floatingView != null) {
			IconPage page = getPageView(0, true);
			if (page.isMessed()) {
				page.setMessed(false);
				changed = true;
			}
		}
		AppInfo item;
		IconPage page;
		MenuData add;
		for (int i = 1; i < getPageCount() + 1; i++) {
			page = getPageView(i, false);
			if (page.isMessed()) {
				page.setMessed(false);
				changed = true;
			}
			for (int j = 0; j < page.getIconsCount(); j++) {
				item = page.getIcon(j);
				if (item.getType() == AppInfo.TYPE_FOLDER) {
					AppGroup group = (AppGroup) page.getIcon(j);
					List<AppInfo> apps = group.getApps();
					// Apps in a folder share the folder's cell j; groupSort k keeps their order
					// inside it.
					for (int k = 0; k < apps.size(); k++) {
						item = apps.get(k);
						add = item.getMenuData();
						add.setPosition(j);
						add.setPage(i - 1);
						add.setGroupSort(k);
						add.setGroupFlag(1);
						add.setLevel(0);
						add.setGroupName(group.getGroupName());
						add.setNew(false);
						DaoManager.getInstance(this).updateMenu(add);
					}
				} else {
					item = page.getIcon(j);
					add = item.getMenuData();
					// Placeholders, which have an empty menu id, are never stored.
					if (!add.getMenuId().equals("")) {
						add.setPosition(j);
						add.setPage(i - 1);
						add.setGroupSort(0);
						add.setLevel(0);
						add.setGroupFlag(0);
						add.setGroupName("");
						add.setNew(false);
						DaoManager.getInstance(this).updateMenu(add);
					}
				}
			}
			AppUtils.putPref(this, "ISAPPMOVE", "1");
		}
		if (changed) {
			onLayoutSaved();
			itemListener.onLayoutChanged();
		}
	}

	private void onLayoutSaved() {
	}

	private void onItemsLoaded(List<AppInfo> items) {
	}

	/**
	 * True while scrollX is inside a spacer. For example, with 3 pages and width 720, the valid
	 * range is 720 to 2160.
	 */
	final boolean isOutOfBounds() {
		final int xPos = pageScrollView.getScrollX();
		return xPos < pageWidth
				|| xPos > pageWidth * (pageContainer.getChildCount() - 2);
	}

	/**
	 * Returns null for page 0, for indexes past the last page, or when the child isn't a
	 * FolderPage, unless avoidNull is set and a folder is open.
	 */
	public IconPage getPageView(final int page, final boolean avoidNull) {
		if (avoidNull && floatingView != null)
			return floatingView.getContentView();
		if (page > 0 && page <= getPageCount()) {
			View parent = pageContainer.getChildAt(page);
			if (parent instanceof FolderPage) {
				return (FolderPage) parent;
			}
		}
		return null;
	}

	public int getPageCount() {
		return pageContainer.getChildCount() - 2;
	}

	/**
	 * Because of the leading spacer, this equals the 1-based page; for example, scrollX 1500 / 720
	 * gives 2. pageWidth must be set by initPages first.
	 */
	public int getCurrentPageIndex() {
		return pageScrollView.getScrollX() / pageWidth;
	}

	public FolderPage addPage() {
		FolderPage page = null;
		// Returns null instead of adding when the last page is already empty, so the end never
		// holds two empty pages.
		if (getPageView(pageContainer.getChildCount() - 2, false)
				.getIconsCount() == 0) {
			return page;
		} else {
			page = new FolderPage(this);
			page.setup(layoutConfig, animationFactory);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(pageWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			pageContainer.addView(page, pageContainer.getChildCount() - 1, p);
			pageIndicator.setPages(getPageCount());
			return page;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is reset first, so each change empties items and notifies itemListener once.
		if (dataChanged) {
			dataChanged = false;
			items.clear();
			itemListener.onAppsLoaded(items);
		}
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Pending edits are saved before the receiver is removed.
		handleBack();
		unregisterReceiver(addAppReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are handled by touchController's listener instead.
		return false;
	}






	final void cancelDrag() {

		FolderPage p = (FolderPage) getPageView(currentPage, false);
		Transformation xform = new Transformation();
		// Returns while the folder animation still has frames left, since getTransformation
		// returns true until it ends.
		if (floatingView == null
				|| floatingView.getAnimation().getTransformation(
						AnimationUtils.currentAnimationTimeMillis(), xform)) {
			return;
		}

		// The tab bar comes back only outside edit mode; the title always does.
		if (!floatingView.isEditMode()) {
			MainTabActivity mainTab = (MainTabActivity) getParent();
			mainTab.setTitleVisibility(View.VISIBLE);
			mainTab.setTabBarVisibility(View.VISIBLE);
		} else {
			MainTabActivity mainTab = (MainTabActivity) getParent();
			mainTab.setTitleVisibility(View.VISIBLE);
		}
		floatingView.setClosing(true);
		// The shrink animation targets the cell at lastTouchedIndex on the current page.
		Point offset = p.getIconPosition(lastTouchedIndex);
		Animation shrink = animationFactory.createMorphAnimation(offset.x,
				offset.y, pageWidth, pageHeight, false);
		shrink.setAnimationListener(new MainAnimationListener(this));
		if (floatingView != null) {
			floatingView.startAnimation(shrink);
		}
		p.startAnimation(animationFactory.createFadeAnimation(true));
		pageIndicator.setVisibility(View.VISIBLE);
	}

	private GestureDetector.OnGestureListener gestureListener = new MainGestureListener(
			this);

	final void openFolder(AppGroup item) {
		// 隐藏头部滑动标签
		MainTabActivity mainTab = (MainTabActivity) getParent();
		mainTab.setTitleVisibility(View.INVISIBLE);
		mainTab.setTabBarVisibility(View.INVISIBLE);
		// 如果正在进行编辑,此时应该隐藏编辑完成按钮
		if (editDoneButton.getVisibility() == View.VISIBLE) {
			editDoneButton.setVisibility(View.INVISIBLE);
		}

		// Does nothing if a folder view is already open.
		if (floatingView == null) {
			FolderPage page = (FolderPage) getPageView(currentPage, false);
			Point iconPosition = page.getIconPosition(selection.index != -1 ? selection.index
					: page.getSelectedIndex());
			pageIndicator.setVisibility(View.INVISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			floatingView = item.createView(this);
			// The view is attached only if createView returned one without a parent.
			if (floatingView.getParent() == null) {
				springboardContainer.addView(floatingView, params);
			}
			floatingView.setup(layoutConfig, animationFactory, pageHeight);
			Animation grow = animationFactory.createMorphAnimation(iconPosition.x, iconPosition.y,
					pageWidth, pageHeight, true);
			floatingView.startAnimation(grow);
			page.startAnimation(animationFactory.createFadeAnimation(false));
			page.clearSelection();
			page.addIcon(null);
			// The folder inherits page edit mode, after which page edit mode is left.
			if (longPressDetector.isSettled()) {
				floatingView.enterEditMode();
			} else {
				floatingView.exitEditMode();
			}
			longPressDetector.onExit();
		}
	}

	private View.OnTouchListener touchListener = new LauncherTouchListener(this);

	private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ScrollChangeListener(
			this);

	private class GlobalLayoutListener implements
			ViewTreeObserver.OnGlobalLayoutListener {

		@Override
		public void onGlobalLayout() {
			ViewTreeObserver observer = pageContainer.getViewTreeObserver();
			// Removed on its first call so initPages runs only once.
			observer.removeGlobalOnLayoutListener(this);
			initPages();
		}
	}

	/**
	 * From start_page on, full pages are skipped; a full last page gets a new page appended. Each
	 * remaining page that is empty or ends in a folder or real app gets one placeholder appended.
	 * Pages already ending in a placeholder get no second one.
	 */
	final void ensureAddButtons(int start_page) {
		FolderPage add_page = (FolderPage) getPageView(start_page, false);
		if (add_page != null || items.size() != 0) {
			int cur_page = start_page;
			while (cur_page <= getPageCount()) {
				if (add_page.getIconsCount() >= GridMetrics.totalCells) {
					if (cur_page == getPageCount()) {
						add_page = addPage();
						continue;
					}
					cur_page++;
					add_page = (FolderPage) getPageView(cur_page, false);
					continue;
				}
				AppInfo last_icon = null;
				if (add_page.getIconsCount() > 0) {
					last_icon = add_page.getIcon(add_page.getIconsCount() - 1);
				}
				if (add_page.getIconsCount() == 0
						|| (last_icon != null && (last_icon.getType() == AppInfo.TYPE_FOLDER || (last_icon
								.getMenuData() != null && !last_icon.getMenuData().getMenuId()
								.equals(""))))) {
					// 设置空的empty menuData数据供显示
					MenuData menuData = new MenuData();
					menuData.setMenuId("");
					menuData.setTitle("");
					menuData.setSiteUrl("");
					menuData.setIconData(null);
					menuData.setCate("");
					menuData.setPage(cur_page);
					menuData.setPosition(add_page.getIconsCount());
					AppInfo addInfo = new AppInfo();
					addInfo.setTitle(menuData.getTitle());
					addInfo.setMenuData(menuData);
					addInfo.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.menu_add));
					add_page.addIcon(addInfo);
					add_page.invalidate();
				}
				cur_page++;
				add_page = (FolderPage) getPageView(cur_page, false);
			}
		} else {
			reloadPages();
		}
	}

	/**
	 * Checks only the last icon of each page from start_page, matching ensureAddButtons, which
	 * appends placeholders at the end.
	 */
	final void removeEmptyIcons(int start_page) {
		IconPage remove_page = getPageView(start_page, false);
		for (int cur_page = start_page; cur_page <= getPageCount(); cur_page++) {
			AppInfo last_icon = remove_page.getIcon(remove_page.getIconsCount() - 1);
			if (last_icon != null && last_icon.getMenuData() != null
					&& last_icon.getMenuData().getMenuId().equals("")) {
				remove_page.removeIcon(remove_page.getIconsCount() - 1);
			}
			remove_page = getPageView(cur_page + 1, false);
		}
	}
	
	/**
	 * Its isSettled state is used as page edit mode by handleBack and openFolder.
	 */
	TouchState longPressDetector = new WorkspacePagerCallbacks(this);
	AppActionListener itemListener = new MainAppActionListener(this);

}
