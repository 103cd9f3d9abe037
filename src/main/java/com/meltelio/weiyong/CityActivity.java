/*
 * Shows a tab screen with an auto-scrolling advert banner above a grid of menu apps read from the
 * database; consecutive grouped menu rows become folder cells. onCreate builds the app list, posts
 * the grid build through handler and starts a worker thread for adverts, while initBanner turns
 * the adverts list into pager pages and dots. Tapping a folder cell opens a FolderView overlay
 * with a morph animation, and while it is open dispatchTouchEvent takes over touches to scroll it,
 * close it on an outside tap and open the app under a released finger. openFolder, openedIndex,
 * items and touchState are shared by these paths, so the grid, the folder and the touch handling
 * must agree on the same indexes.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.jchunlauncher.AppGroup;
import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.jchunlauncher.DragEffects;
import com.meltelio.jchunlauncher.DragPosition;
import com.meltelio.jchunlauncher.FolderScrollView;
import com.meltelio.jchunlauncher.FolderView;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.model.WebItem;
import com.meltelio.weiyong.view.AutoScrollViewPager;
import com.meltelio.weiyong.view.MyGridLayout;
import com.meltelio.weiyong.view.RippleLinearLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CityActivity extends BaseActivity {
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_FOLDER_OPEN = 2;
    private static final int STATE_ERROR = 3;

    /* --- Banner views --- */
    FrameLayout bannerLayout;
    private AutoScrollViewPager bannerPager;
    private BannerAdapter bannerAdapter;
    private List<ImageView> bannerViews;
    /**
     * One dot per banner page; initBanner starts index 0 as dot and the rest as dot_hover, and
     * BannerPageListener swaps them as pages change.
     */
    private ImageView[] dotViews;
    private LinearLayout dotContainer;
    /**
     * Page count taken from adverts when initBanner last ran; the pager and the dot loop read this
     * instead of adverts.size().
     */
    private int bannerCount;
    ImageView imageView;
    /** New-item marker of the cell CityGridAdapter built last */
    ImageView arrowIcon;

    /* --- Grid views --- */
    private RelativeLayout scrollCityLayout;
    private MyGridLayout gridLayout;
    private MyGridLayout.GridAdapter gridAdapter;

    /* --- Folder views --- */
    RelativeLayout folderContainer;
    FolderView openFolder;
    private DragEffects folderAdapter;
    private FolderScrollView folderScrollView;
    private int scrollYPos;

    Animation fadeOutAnimation;
    /**
     * Used to fade the banner back in when an outside tap closes a folder.
     */
    private Animation fadeInAnimation;

    /**
     * Top-level grid cells in display order, plain AppInfo for standalone menus and AppGroup for
     * piles; grid cell index equals list index, so openFolderAt casts items[index] to AppGroup.
     */
    List<AppInfo> items = new ArrayList<AppInfo>();
    List<WebItem> adverts = new ArrayList<WebItem>();

    /**
     * Starts at -1 and is not reset when a folder closes, so closeFolder and the reopen path can
     * still use it afterwards.
     */
    int openedIndex = -1;         // Index of opened folder
    /**
     * Set when a highlighted item in an open folder is tapped; once that folder has closed,
     * CityAnimationListener reloads the apps and buildGrid clears it and reopens the folder at
     * openedIndex.
     */
    boolean pendingReopen = false;

    RelativeLayout errorLayout = null;
    /**
     * Holds the reloadAll flag of the latest loadAdverts call.
     */
    boolean refreshing = false;
    /**
     * Position of the previous down or move event while a folder is open; ACTION_MOVE scrolls by
     * the vertical difference from it.
     */
    private float lastTouchX, lastTouchY;

    /**
     * itemIndex -1 means no folder item is pending for release.
     */
    private DragPosition touchState = new DragPosition(); // Current touch position + target

    /**
     * A group whose index is listed here gets no highlight; applyHighlight looks up the index the
     * group is about to take.
     */
    ArrayList<Integer> singleItemIndexes = new ArrayList<Integer>(); // Items without highlight

    /**
     * loadApps posts the grid rebuild through this handler, and opening a new item sends it
     * message 3 after 300 ms.
     */
    Handler handler = new CityHandler(this);
    JSONObject jsonData = null;

    /**
     * Static forwarders to the private openFolderAt and openApp, so code outside this class can
     * call them with an activity.
     */
    static void openFolderAt(CityActivity activity, int index) {
        activity.openFolderAt(index);
    }

    static void openApp(CityActivity activity, MenuData menuData) {
        activity.openApp(menuData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citytab);

        bannerLayout = (FrameLayout) findViewById(R.id.banner);
        scrollCityLayout = (RelativeLayout) findViewById(R.id.scrollcity);
        folderContainer = (RelativeLayout) findViewById(R.id.foldercity);
        errorLayout = (RelativeLayout) findViewById(R.id.error_commonpage);

        // Created before loadApps runs, because buildGrid, openFolderAt and closeFolder all pass
        // this adapter on or use it for animations.
        folderAdapter = new DragEffects(this, MainActivity.layoutConfig);
        fadeInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_out);

        MainTabActivity.cityPromptPending = true;

        // Fills items from the database and posts the grid build, then loadAdverts(true) empties
        // adverts and starts the worker.
        loadApps();
        loadAdverts(true);
    }

    /** Reset all cached data and show error state */
    final void resetData() {
        // Clears the stored system menus and zeroes the saved updateTime before showing the error
        // page.
        DaoManager.getInstance(this).clearSystemMenus();
        PrefsUtil.putValue(this, "updateTime", (long) 0);
        errorLayout.setVisibility(View.VISIBLE);
        // The error page itself ignores taps; only the refreshid button, through
        // CityClickListener, reacts.
        errorLayout.setOnClickListener(null);
        ((RippleLinearLayout) findViewById(R.id.refreshid)).setOnClickListener(new CityClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one full-bleed ImageView per advert, with the image loaded by Universal Image Loader
     * from the advert's name, then a matching row of dots, and configures the pager to cycle every
     * 5000 ms and pause while touched. For example 3 adverts give 3 pages and 3 dots with the
     * first dot selected. The banner is only made visible when at least one advert exists; with
     * none it keeps its current visibility.
     */
    public void initBanner() {
        bannerViews = new ArrayList<ImageView>();
        for (int i = 0; i < adverts.size(); i++) {
            ImageView iv = new ImageView(this);
            ImageLoader.getInstance().displayImage(adverts.get(i).getName(), iv, AppConstants.displayOptions);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            bannerViews.add(iv);
        }

        bannerAdapter = new BannerAdapter();
        bannerPager = (AutoScrollViewPager) findViewById(R.id.vp);
        dotContainer = (LinearLayout) findViewById(R.id.layout_dotView);
        // Repeated calls would otherwise stack a new row of dots after the old one.
        dotContainer.removeAllViews();

        bannerCount = adverts.size();
        if (bannerCount > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        dotViews = new ImageView[bannerCount];

        for (int i = 0; i < bannerCount; i++) {
            ImageView dotIcon = new ImageView(this);
            if (i == 0) {
                dotIcon.setBackgroundResource(R.drawable.dot);
            } else {
                dotIcon.setBackgroundResource(R.drawable.dot_hover);
            }
            dotViews[i] = dotIcon;
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 7 px gaps on each side of a dot, so neighbouring dots sit 14 px apart.
            dotParams.setMargins(7, 0, 7, 0);
            dotIcon.setLayoutParams(dotParams);
            dotContainer.addView(dotIcon);
        }

        bannerPager.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        bannerPager.setInterval(5000);
        bannerPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
        bannerPager.setCycle(true);
        bannerPager.setStopScrollWhenTouch(true);
        bannerPager.setBorderAnimation(false);

        bannerAdapter.notifyDataSetChanged();
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new BannerPageListener());
        bannerPager.startAutoScroll();
    }

    /**
     * A partial reload: adverts is not cleared, so the banner keeps its pages until the reply
     * replaces them.
     */
    public void refreshCity() {
        loadAdverts(false);
    }

    /**
     * Each call throws away the previous grid view and inflates a fresh one over the current
     * items, with cells made by CityGridAdapter and clicks handled by CityItemClickListener.
     */
    public void buildGrid() {
        scrollCityLayout.removeAllViews();
        View gridHost = LayoutInflater.from(this).inflate(R.layout.activity_citylayout, null);
        gridLayout = (MyGridLayout) gridHost.findViewById(R.id.list);

        gridLayout.setLauncher(MainActivity.layoutConfig, folderAdapter);
        gridLayout.setIcons(items);

        gridAdapter = new CityGridAdapter(this);
        gridLayout.setGridAdapter(gridAdapter);
        gridLayout.setOnItemClickListener(new CityItemClickListener(this));
        scrollCityLayout.addView(gridHost);

        // The pending reopen is consumed here, after the new grid exists and the closed folder is
        // gone. It needs items[openedIndex] to still be an AppGroup.
        if (pendingReopen && openFolder == null) {
            pendingReopen = false;
            openFolderAt(openedIndex);
        }
    }

    // Load apps
    final void loadApps() {
        // Rebuilds items from the stored menu rows in their list order. Each row is copied into a
        // fresh MenuData and wrapped in an AppInfo whose icon is ic_empty without bytes, or the
        // decoded bitmap with corners rounded by 25. Rows with groupFlag 0 stand alone;
        // consecutive grouped rows with equal position form one AppGroup titled with its first
        // row's groupName. Example: A(flag 0), B(flag 1, pos 5), C(flag 1, pos 5), D(flag 1, pos
        // 7), E(flag 0) give A, group[B,C], group[D], E. With no rows, items stays empty and no
        // grid build is posted.
        items.clear();
        List<MenuData> menuList = DaoManager.getInstance(this).listSystemMenus();
        if (menuList.size() > 0) {
            List<AppInfo> pileGroup = null;
            for (MenuData menuItem : menuList) {
                int menuPage = menuItem.getPage();
                int menuPosition = menuItem.getPosition();
                int menuGroupSort = menuItem.getGroupSort();
                int menuGroupFlag = menuItem.getGroupFlag();

                String menuGroupName = menuItem.getGroupName();

                // A field-by-field copy, so the AppInfo holds its own MenuData instead of the one
                // the DAO returned.
                MenuData newMenuItem = new MenuData();
                newMenuItem.setId(menuItem.getId());
                newMenuItem.setMenuId(menuItem.getMenuId());
                newMenuItem.setTitle(menuItem.getTitle());
                newMenuItem.setIconData(menuItem.getIconData());
                newMenuItem.setSiteUrl(menuItem.getSiteUrl());
                newMenuItem.setCate(menuItem.getCate());
                newMenuItem.setPosition(menuPosition);
                newMenuItem.setPage(menuPage);
                newMenuItem.setGroupSort(menuGroupSort);
                newMenuItem.setGroupFlag(menuGroupFlag);
                newMenuItem.setGroupName(menuGroupName);
                newMenuItem.setNew(menuItem.isNew());
                newMenuItem.setLevel(menuItem.getLevel());

                AppInfo newInfo = new AppInfo();
                newInfo.setHighlighted(newMenuItem.isNew());
                newInfo.setTitle(newMenuItem.getTitle());
                byte[] iconData = newMenuItem.getIconData();
                if (iconData == null) {
                    newInfo.setIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_empty));
                } else {
                    Bitmap decoded = AssetReader.bytesToBitmap(iconData);
                    newInfo.setIcon(AssetReader.roundCorners(decoded, 25.0f));
                }
                newInfo.setMenuData(newMenuItem);

                // A standalone row ends any open pile, so grouped rows split by a standalone row
                // land in separate groups even with equal positions.
                if (menuGroupFlag == 0) {
                    // Standalone item - flush any pending pile first
                    if (pileGroup != null && pileGroup.size() > 0) {
                        AppGroup pileCell = new AppGroup();
                        pileCell.setId("" + System.currentTimeMillis());
                        pileCell.setApps(pileGroup);
                        pileCell.setTitle(pileGroup.get(0).getMenuData().getGroupName());
                        // applyHighlight runs before the add, so items.size() there is the index
                        // this pile will occupy.
                        AppGroup highlightedPile = applyHighlight(pileCell);
                        items.add(highlightedPile);
                        pileGroup = null;
                    }
                    items.add(newInfo);
                } else {
                    if (pileGroup == null) {
                        pileGroup = new ArrayList<AppInfo>();
                    }
                    if (pileGroup.size() == 0
                            || pileGroup.get(0).getMenuData().getPosition() == newMenuItem.getPosition()) {
                        // Same sort key - add to existing pile
                        pileGroup.add(newInfo);
                    } else {
                        // Different sort key - flush current pile and start new one
                        AppGroup pileCell = new AppGroup();
                        pileCell.setId("" + System.currentTimeMillis());
                        pileCell.setApps(pileGroup);
                        pileCell.setTitle(pileGroup.get(0).getMenuData().getGroupName());
                        pileCell.setGroupType(AppGroup.TYPE_FOLDER);
                        AppGroup highlightedPile = applyHighlight(pileCell);
                        items.add(highlightedPile);
                        pileGroup = new ArrayList<AppInfo>();
                        pileGroup.add(newInfo);
                    }
                }
            }
            // Flushes a pile that runs up to the last row, since no later standalone row or
            // position change will do it.
            if (pileGroup != null && pileGroup.size() > 0) {
                AppGroup finalPile = new AppGroup();
                finalPile.setId("" + System.currentTimeMillis());
                finalPile.setApps(pileGroup);
                finalPile.setTitle(pileGroup.get(0).getMenuData().getGroupName());
                AppGroup finalHighlighted = applyHighlight(finalPile);
                items.add(finalHighlighted);
            }

            // The rebuild is posted, so it runs later on the handler's looper instead of inside
            // loadApps.
            handler.post(new CityBuildGridRunnable(this));
        }
    }

    /** Apply highlight logic to an AppGroup */
    private AppGroup applyHighlight(AppGroup group) {
        if (!singleItemIndexes.contains(items.size())) {
            group.setHighlighted(false);
            List<AppInfo> pileItems = group.getApps();
            for (int i = 0; i < pileItems.size(); i++) {
                if (pileItems.get(i).isHighlighted()) {
                    group.setHighlighted(true);
                    break;
                }
            }
        } else {
            group.setHighlighted(false);
        }
        return group;
    }

    /**
     * Records openedIndex and hides the parent's tab bar and title before the open-folder check,
     * so a call while a folder is already open only updates those and returns. The cast fails if
     * items[index] is not an AppGroup. The folder then morphs from its grid cell to the full page
     * size while the grid fades out.
     */
    private void openFolderAt(int index) {
        folderContainer.setBackgroundResource(R.color.main_bg);
        openedIndex = index;
        AppGroup info = (AppGroup) items.get(index);
        ((MainTabActivity) getParent()).setTabBarVisibility(View.INVISIBLE);
        ((MainTabActivity) getParent()).setTitleVisibility(View.INVISIBLE);

        if (openFolder != null)
            return;

        RelativeLayout.LayoutParams folderLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        openFolder = info.createFolderView(this);
        // Adding a view that already has a parent would throw, so it is attached only when
        // detached.
        if (openFolder.getParent() == null) {
            folderContainer.addView(openFolder, folderLayout);
        }

        // Origin of the morph, so the folder appears to grow out of its own cell.
        Point cellPos = gridLayout.getCellPoint(index);
        openFolder.setLauncher(MainActivity.layoutConfig, folderAdapter, MainActivity.pageHeight);
        Animation morphAnim = folderAdapter.createMorphAnimation(
                cellPos.x, cellPos.y, MainActivity.pageWidth, MainActivity.pageHeight, true);
        openFolder.startAnimation(morphAnim);
        Animation fadeAnim = folderAdapter.createFadeAnimation(false);
        scrollCityLayout.startAnimation(fadeAnim);
    }

    final void closeFolder() {
        // Scratch object for the running-animation query below.
        Transformation animTransform = new Transformation();
        // getTransformation returns true while the animation still has time left, so a close
        // request during the open or close animation is ignored.
        if (openFolder == null || openFolder.getAnimation().getTransformation(
                AnimationUtils.currentAnimationTimeMillis(), animTransform)) {
            return;
        }

        ((MainTabActivity) getParent()).setTabBarVisibility(View.VISIBLE);
        ((MainTabActivity) getParent()).setTitleVisibility(View.VISIBLE);

        // Runs the reverse morph back to the cell at openedIndex; CityAnimationListener handles
        // the end of that animation, and the grid fades back in.
        openFolder.setClosing(true);
        Point cellPos = gridLayout.getCellPoint(openedIndex);
        Animation morphAnim = folderAdapter.createMorphAnimation(
                cellPos.x, cellPos.y, MainActivity.pageWidth, MainActivity.pageHeight, false);
        morphAnim.setAnimationListener(new CityAnimationListener(this));

        if (openFolder != null) {
            openFolder.startAnimation(morphAnim);
        }

        Animation fadeAnim = folderAdapter.createFadeAnimation(true);
        scrollCityLayout.startAnimation(fadeAnim);
        folderContainer.setBackgroundResource(R.color.white);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (openFolder == null) {
                    return super.dispatchTouchEvent(ev);
                }
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                folderScrollView = openFolder.getScrollView();
                scrollYPos = folderScrollView.getScrollY();
                openFolder.getContentView().locateItem(
                        (int) lastTouchX - openFolder.getTranslateLeft(),
                        (int) lastTouchY - openFolder.getTranslateTop() + scrollYPos,
                        touchState);
                // Close folder if touched outside its bounds
                if (lastTouchX < openFolder.getTranslateLeft() ||
                        lastTouchY < openFolder.getTranslateTop() ||
                        lastTouchX > folderScrollView.getWidth() + openFolder.getTranslateLeft() ||
                        lastTouchY > folderScrollView.getHeight() + openFolder.getTranslateTop()) {
                    closeFolder();
                    // Only an INVISIBLE banner is faded back in; a GONE one stays hidden.
                    if (bannerLayout.getVisibility() == View.INVISIBLE) {
                        bannerLayout.setAnimation(fadeInAnimation);
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                    // Returning without calling super means the closing tap never reaches the grid
                    // underneath.
                    return false;
                }
                // Inside taps are consumed here, so folder children do not receive this down
                // event.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (openFolder == null) {
                    return super.dispatchTouchEvent(ev);
                }
                folderScrollView = openFolder.getScrollView();
                scrollYPos = folderScrollView.getScrollY();
                float deltaY = ev.getY() - lastTouchY;
                // Scrolls opposite to the finger: moving the finger up 30 px gives deltaY -30 and
                // scrolls the content 30 px further down.
                folderScrollView.scrollTo(0, (int) (scrollYPos - deltaY));
                float deltaX = ev.getX() - lastTouchX;
                // The pending item is cleared when one move goes more than 10 px in any direction,
                // so releasing after a drag opens nothing.
                if (Math.abs(deltaX) > 10.0F || Math.abs(deltaY) > 10.0F) {
                    touchState.itemIndex = -1;  // Cancel any item hold
                }
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (openFolder == null) {
                    return super.dispatchTouchEvent(ev);
                }
            case MotionEvent.ACTION_CANCEL:
                // Cancel, and an extra pointer over an open folder, drop any pending item so that no
                // tap fires on release.
                touchState.itemIndex = -1;
                return false;

            case MotionEvent.ACTION_UP:
                // Only an index from locateItem that falls inside the folder's app list opens
                // anything.
                if (touchState.itemIndex >= 0 && touchState.itemIndex < openFolder.getInfo().getApps().size()) {
                    MenuData clickedMenu = openFolder.getInfo().getApps().get(touchState.itemIndex).getMenuData();
                    openApp(clickedMenu);
                    // Clear the new-item mark once the item has been opened
                    if (clickedMenu.isNew()) {
                        openFolder.getInfo().getApps().get(touchState.itemIndex).setHighlighted(false);
                        clickedMenu.setNew(false);
                        DaoManager.getInstance(this).updateMenu(clickedMenu);
                        // Reopen the folder once the grid has been rebuilt
                        pendingReopen = true;
                        handler.sendEmptyMessageDelayed(3, 300);
                    }
                }
                touchState.itemIndex = -1;
                // Unlike the consumed cases above, a release still goes on to normal dispatch.
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Open a web app within the tab frame */
    private void openApp(MenuData menuData) {
        String appIdentifier = menuData.getMenuId();
        if (appIdentifier != null && !appIdentifier.equals("")) {
            Intent openIntent = new Intent(this, WebViewActivity.class);
            Bundle openBundle = new Bundle();
            openBundle.putByteArray("EXTRAWEBBYTEURL", menuData.getIconData());
            openBundle.putString("EXTRAWEBURL", menuData.getSiteUrl());
            openBundle.putString("EXTRAWEBCHINESENAME", menuData.getTitle());
            openBundle.putString("EXTRAWEBAPPID", appIdentifier);
            openBundle.putString("EXTRAWEBCATE", menuData.getCate());
            openIntent.putExtra("EXTRAWEBBUNDLE", openBundle);
            ((MainTabActivity) getParent()).openWebPage(openIntent);

            Map<String, String> eventAttrs = new HashMap<String, String>();
            eventAttrs.put("打开应用", menuData.getTitle());
            TCAgent.onEvent(this, "打开应用", "城市", eventAttrs);

            AppUtils.postSiteClick(this, appIdentifier, menuData.getSiteUrl(), "打开_城市");
        } else {
            ((MainTabActivity) getParent()).selectMarketTab();
        }
    }

    public void loadAdverts(boolean reloadAll) {
        refreshing = reloadAll;
        // The loading dialog is shown before the worker starts, on the calling thread.
        AppUtils.showLoadingDialog(this);
        // A full reload empties adverts before the worker restores the saved ones; otherwise the
        // banner's pages keep their adverts until the reply replaces them.
        if (reloadAll)
            adverts.clear();
        new CityDataThread(this, reloadAll).start();
    }

    /** Save adverts to SharedPreferences */
    public boolean saveAdverts(List<WebItem> advertList) {
        SharedPreferences prefs = getSharedPreferences("adverts_array", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.putInt("adverts_size", advertList.size());
        for (int i = 0; i < advertList.size(); i++) {
            editor.putString("image" + i, advertList.get(i).getName());
            editor.putString("url" + i, advertList.get(i).getUrl());
        }
        return editor.commit();
    }

    /** Restore adverts from SharedPreferences */
    public void restoreAdverts(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("adverts_array", Context.MODE_PRIVATE);
        int count = prefs.getInt("adverts_size", 0);
        for (int i = 0; i < count; i++) {
            WebItem advert = new WebItem();
            advert.setName(prefs.getString("image" + i, ""));
            advert.setUrl(prefs.getString("url" + i, ""));
            adverts.add(advert);
        }
    }

    /** Adapter for the promo banner pager */
    class BannerAdapter extends PagerAdapter {
        final CityActivity activity = CityActivity.this;

        private BannerAdapter() {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(bannerViews.get(position));
            // The click listener is set each time the page is instantiated and carries that page's
            // position.
            bannerViews.get(position).setOnClickListener(new CityAdvertClickListener(this, position));
            return bannerViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void startUpdate(View view) {
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // The pages built by initBanner; adverts itself is emptied and refilled by reloads.
            return bannerCount;
        }
    }

    /** Page-change listener for the banner */
    private class BannerPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < bannerCount; i++) {
                if (i == position) {
                    dotViews[i].setBackgroundResource(R.drawable.dot);
                } else {
                    dotViews[i].setBackgroundResource(R.drawable.dot_hover);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                      int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause forward the activity's lifecycle to the TalkingData agent.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
