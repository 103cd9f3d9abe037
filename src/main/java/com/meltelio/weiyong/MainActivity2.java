/*
 * Fills a static ArrayAdapter of MenuData from DaoManager, shows it in a DraggableGridViewPager
 * and draws two rows of page-indicator dots. Spacer items mark free slots at page ends. loadItems
 * always ends the adapter with a spacer, and updateTips reads the last item's page to get the page
 * count. Static flags set from other screens are acted on in onResume. Edit mode hides the tab and
 * bottom bars and shows delete buttons on real items. shiftItems is the only method here that
 * writes positions back to the database; removeEmptySpacers changes pages only in memory.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.coco.draggablegridviewpager.DraggableGridViewPager;
import com.tendcloud.tenddata.TCAgent;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.service.DownloadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

/**
 * Home grid of apps loaded from the local database (single apps; apps inside folders are not
 * shown). Items whose appId starts with "-del" are in-memory spacers with a random UUID suffix;
 * each page holds positions 0 to 19.
 */
public class MainActivity2 extends BaseActivity {
    // -----------------------------------------------------------------------------------------

    public static ArrayAdapter<MenuData> itemAdapter;
    DraggableGridViewPager gridPager;

    /**
     * Static so other classes can reach it; exitEditMode treats its being visible as edit mode
     * being on.
     */
    public static Button editDoneButton;

    private RelativeLayout mainLayout;

    LinearLayout container;

    /**
     * 页面指示图标的集合
     */
    ArrayList<ImageView> tipViews = new ArrayList<ImageView>();
    /**
     * 当前页面指示图标的集合
     */
    ArrayList<ImageView> currentTipViews = new ArrayList<ImageView>();

    /**
     * 显示多少页面图片标志
     */
    private LinearLayout tipsLayout;
    /**
     * 当前主界面页面数
     */
    private int pageCount = 1;
    /**
     * 当前页面记录
     */
    public static int pageIndex = 0;
    /**
     * 应用位置是否被移动过
     */
    public static boolean isAppMoved = false;
    /**
     * 是否需要更新页面提示
     */
    public static boolean needUpdateTips = false;
    /**
     * 是否需要重新从数据库加载
     */
    public static boolean needReload = false;
    /**
     * 显示当前页面的图片标志
     */
    private LinearLayout tipsCurrentLayout;

    private static Boolean cachedFlag = false;

    /**
     * 定时器
     */
    Timer timer = new Timer();

    private static final String TAG = "MainActivity";

    public static float screenDensity = 1.0f;

    private FrameLayout bottomFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = (RelativeLayout) findViewById(R.id.mainRelayout);
        // activity_main is MainActivity's layout too; this screen's part of it starts hidden
        mainLayout.setVisibility(View.VISIBLE);
        mainLayout.setOnClickListener(new MainLayoutClickListener(this));

        screenDensity = DisplayUtil.getDensity(this);


        // 启动下载服务
        startService(new Intent(MainActivity2.this, DownloadService.class));

        bottomFragment = (FrameLayout) findViewById(R.id.main_bottomFragment);

        // 两排页面指示图标
        tipsLayout = (LinearLayout) findViewById(R.id.img_lineartips);
        tipsCurrentLayout = (LinearLayout) findViewById(R.id.img_lineartips1);
        editDoneButton = (Button) findViewById(R.id.edit_done);
        editDoneButton.setOnClickListener(new EditDoneClickListener(this));

        // 显示软件列表
        gridPager = (DraggableGridViewPager) findViewById(R.id.draggable_grid_view_pager);
        // Created before loadItems fills it. gridPager and both tip layouts are already found at
        // this point, which loadItems needs because it ends in updateTips.
        itemAdapter = new AppGridAdapter(this, this, 0);

        // 加载本地数据
        loadItems();

        gridPager.setOnPageChangeListener(new GridPageChangeListener(this));

        gridPager.setOnItemClickListener(new GridItemClickListener(this));

        gridPager.setOnItemLongClickListener(new GridItemLongClickListener(this));

        gridPager.setOnRearrangeListener(new GridRearrangeListener(this));

        gridPager.setAdapter(itemAdapter);

        // When launched with EXTRAWEBBUNDLE, opens WebViewActivity at once, with only its
        // EXTRAWEBURL string copied into a new bundle.
        Bundle bundle = this.getIntent().getBundleExtra("EXTRAWEBBUNDLE");
        if (bundle != null) {
            Intent intent = new Intent(MainActivity2.this, WebViewActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("EXTRAWEBURL", bundle.getString("EXTRAWEBURL"));
            intent.putExtra("EXTRAWEBBUNDLE", bundle2);
            startActivity(intent);
        }
    }

    /**
     * From startIndex on, each item of page pageIndex past endIndex moves back one slot and is
     * saved; the loop stops at the first spacer, which is moved but not saved. On reaching an item
     * from a later page, a spacer is inserted after the previous item unless that item already is
     * one. Example: page 0 holds apps at positions 0 to 4 and no spacer, and endIndex is 2;
     * positions 3 and 4 become 2 and 3, and a spacer at position 4 goes before the first page 1
     * item.
     */
    private void shiftItems(int startIndex, int endIndex, int pageIndex) {
        DaoManager dao = DaoManager.getInstance(this);
        int maxSize = itemAdapter.getCount();
        for (int i = startIndex; i < maxSize; i++) {
            MenuData item = itemAdapter.getItem(i);
            if (endIndex < item.getPosition() && pageIndex == item.getPage()) {
                item.setPosition(item.getPosition() - 1);
                if (item.getMenuId().startsWith("-del")) {
                    break;
                }
                dao.updateMenu(item);
            } else if (item.getPage() > pageIndex) {
                // 在上一页末尾补一个空白位置
                if (i > 0 && !itemAdapter.getItem(i - 1).getMenuId().startsWith("-del")) {
                    MenuData spacer = new MenuData();
                    spacer.setMenuId("-del" + UUID.randomUUID());
                    spacer.setPosition(itemAdapter.getItem(i - 1).getPosition() + 1);
                    spacer.setPage(itemAdapter.getItem(i - 1).getPage());
                    itemAdapter.insert(spacer, i);
                }
                break;
            }
        }
    }

    /**
     * Returns the adapter index of the first spacer whose page is at least the argument, which is
     * compared against getPage. It returns 0 both when nothing matches and when index 0 matches.
     */
    private int findSpacerIndex(int position) {
        int maxSize = itemAdapter.getCount();
        int spaceIndex = 0;
        for (int i = 0; i < maxSize; i++) {
            if (itemAdapter.getItem(i).getPage() >= position
                    && itemAdapter.getItem(i).getMenuId()
                    .startsWith("-del")) {
                spaceIndex = i;
                break;
            }
        }
        return spaceIndex;
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must run on a thread that has one;
     * the runnable runs after the current message finishes.
     */
    private void postNotify() {
        new Handler().post(new ItemsRefreshRunnable(this));
    }

    /**
     * 删除不需要的空白位置
     */
    final void removeEmptySpacers() {

        // 先找到需要删除的空白位置
        ArrayList<MenuData> spacersToRemove = new ArrayList<MenuData>();
        // Collects spacers at position 0 of a page that are redundant, removes them and pulls
        // every later item back one page; positions stay as they are.
        int count = itemAdapter.getCount();
        for (int i = 0; i < count; i++) {
            MenuData item = itemAdapter.getItem(i);

            // A position-0 spacer is dropped when it is the very first item and a real app follows
            // it, or when the item before it is also a spacer. Example: a spacer at page 0
            // position 19 followed by one at page 1 position 0 loses the second.
            if (item.getMenuId().startsWith("-del")
                    && item.getPosition() == 0) {

                if (i == 0) {
                    if (i != count - 1) {

                        if (!itemAdapter.getItem(i + 1).getMenuId().startsWith("-del")) {
                            spacersToRemove.add(item);
                        }
                    }
                }

                if (i > 0) {
                    if (itemAdapter.getItem(i - 1).getMenuId().startsWith("-del")) {
                        spacersToRemove.add(item);
                    }
                }
            }
        }

        // 删除需要删除的空白位置，并且更改后面的位置
        if (spacersToRemove.size() != 0) {
            for (MenuData spacer : spacersToRemove) {
                // The index is looked up again for each spacer because earlier removals shift
                // indices; with two removals, items past both lose two pages.
                int pos = itemAdapter.getPosition(spacer);
                itemAdapter.remove(spacer);
                count = itemAdapter.getCount();
                for (int i = pos; i < count; i++) {
                    MenuData item = itemAdapter.getItem(i);
                    item.setPage(item.getPage() - 1);
                }
            }
            itemAdapter.notifyDataSetChanged();
            updateTips();
            postNotify();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        timer.cancel(); // 结束定时器线程
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Each flag is cleared before it is handled, so one setting from elsewhere triggers one
        // action. The reload runs first, so the notify and the dot update below see the fresh
        // list.
        if (needReload) {
            needReload = false;
            // 重新加载每个item
            loadItems();
        }
        if (isAppMoved) {
            isAppMoved = false;
            itemAdapter.setNotifyOnChange(true);
            // 更新grid页面
            itemAdapter.notifyDataSetChanged();
            // 更新isAppMove的状态
            AppUtils.putPref(MainActivity2.this, "ISAPPMOVE", "1");
        }
        if (needUpdateTips) {
            needUpdateTips = false;
            // 更新页面两排提示
            updateTips();
        }
        super.onResume();
        TCAgent.onResume(this);
    }

    /**
     * 页面加载的时候将数据库中的程序图标加载进来并显示在主页面上面
     */
    private void loadItems() {
        // Rebuilds the adapter from the database, skipping items whose groupFlag is 1 (null counts
        // as not grouped). Pages are told apart only by comparing each item's page with the one
        // before it.
        itemAdapter.clear();
        List<MenuData> applist = DaoManager.getInstance(this).listUserMenus();
        int currentPage = -1;
        int pageSize = 0;
        int pageIndex = 0;
        int position = 0;
        if (applist != null) {
            for (MenuData app : applist) {
                if (app.getGroupFlag() != null && app.getGroupFlag() == 1) {
                    continue;
                }
                pageIndex = app.getPage();
                position = app.getPosition();
                if (currentPage != pageIndex) {

                    // 上一页未满时在末尾补一个空白位置
                    if (currentPage != -1) {
                        // pageSize is the page's item count minus one, so a page of 5 apps ends at
                        // 4 and gets a spacer at position 5, while a page of 20 ends at 19 and
                        // gets none. The spacer's position comes from this count, not from the
                        // last app's stored position.
                        if (pageSize < 19) {
                            MenuData spacer = new MenuData();
                            spacer.setMenuId("-del" + UUID.randomUUID());
                            pageSize = pageSize + 1;
                            spacer.setPosition(pageSize);
                            spacer.setPage(currentPage);
                            itemAdapter.add(spacer);
                        }
                    }

                    currentPage = pageIndex;
                    pageSize = 0;
                } else {
                    pageSize = pageSize + 1;
                }

                itemAdapter.add(app);
            }

        }

        // 加载一个空白的填充位置
        pageSize = 0;
        pageIndex = 0;
        // The trailing spacer goes one slot after the last item: page 1 position 7 gives page 1
        // position 8, while position 19 rolls over to page 2 position 0. An empty adapter gets
        // page 0 position 0.
        if (itemAdapter.getCount() > 0) {
            pageSize = itemAdapter.getItem(itemAdapter.getCount() - 1).getPosition() + 1;
            pageIndex = itemAdapter.getItem(itemAdapter.getCount() - 1).getPage();
            if (pageSize == 20) {
                pageSize = 0;
                pageIndex = pageIndex + 1;
            }
        }

        MenuData spacer = new MenuData();
        spacer.setMenuId("-del" + UUID.randomUUID());
        spacer.setPosition(pageSize);
        spacer.setPage(pageIndex != -1 ? pageIndex : 0);
        itemAdapter.add(spacer);


        // 更新提示页面

        updateTips();
    }

    /**
     * 更新页面两排提示
     */
    final void updateTips() {
        // Needs at least one item, which loadItems' trailing spacer provides; pageCount is the
        // last item's page plus one.
        int index_max = itemAdapter.getItem(itemAdapter.getCount() - 1)
                .getPage();
        pageCount = index_max + 1;
        if (MainActivity2.pageIndex > pageCount - 1) {
            // Runs when the remembered page lies past the last page, with the last page and the
            // overshoot: pageIndex 3 with pageCount 2 gives b(1, 2). The static pageIndex itself
            // is not changed here.
            gridPager.b(pageCount - 1,
                    MainActivity2.pageIndex - (pageCount - 1));
        }

        // 指示几页display图片
        tipViews.clear();
        currentTipViews.clear();
        tipsLayout.removeAllViews();
        tipsCurrentLayout.removeAllViews();

        int index = 0;
        for (index = 0; index < pageCount; index++) {
            ImageView imgView = new ImageView(this);
            ImageView currentImgView = new ImageView(this);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.leftMargin = 10;
            mLayoutParams.rightMargin = 10;

            imgView.setLayoutParams(mLayoutParams);
            currentImgView.setLayoutParams(mLayoutParams);

            imgView.setImageResource(R.drawable.tips_img);
            currentImgView.setImageResource(R.drawable.tips_img_current);
            // Each page gets a plain dot and a current dot in the two parallel layouts, with one
            // of them invisible. The current dot shows at pageIndex, or on the last page when
            // pageIndex is past it: pageIndex 3 with pageCount 2 marks page 1.
            if ((index == MainActivity2.pageIndex)
                    || (index == pageCount - 1 && MainActivity2.pageIndex > index)) {
                imgView.setVisibility(View.INVISIBLE);
            } else {
                currentImgView.setVisibility(View.INVISIBLE);
            }
            tipsLayout.addView(imgView);
            tipsCurrentLayout.addView(currentImgView);
            tipViews.add(imgView);
            currentTipViews.add(currentImgView);

            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 退出编辑模式
     */
    final void exitEditMode() {
        if (editDoneButton.getVisibility() == View.VISIBLE) {
            setEditMode(false);
        }
    }

    /**
     * 进入和退出编辑模式。
     *
     * @param editMode 是否进入编辑模式
     */
    final void setEditMode(boolean editMode) {
        // The tab bar is only there when the parent is a MainTabActivity.
        boolean inTabs = this.getParent() instanceof MainTabActivity;
        // Entering edit mode does not show editDoneButton here; leaving it hides the button and
        // brings back both bars.
        if (editMode) {
            // 底部标签栏消失
            if (inTabs)
                ((MainTabActivity) this.getParent()).setTabBarVisibility(View.GONE);
            // 底部区域隐藏
            bottomFragment.setVisibility(View.INVISIBLE);
        } else {

            if (inTabs)
                ((MainTabActivity) this.getParent()).setTabBarVisibility(View.VISIBLE);
            bottomFragment.setVisibility(View.VISIBLE);
            editDoneButton.setVisibility(View.INVISIBLE);
        }
        int count = itemAdapter.getCount();
        for (int i = 0; i < count; i++) {
            updateItemView(i, editMode, isAppMoved);
        }
    }


    public void updateItemView(int position, boolean editMode,
                               boolean isAppMoved) {

        // getChildAt returns null for an index with no child, so every adapter index passed here
        // must have a view in the pager.
        View viewItem = gridPager.getChildAt(position);
        ImageButton deleteButton = (ImageButton) viewItem
                .findViewById(R.id.del_cha);
        if (editMode) {
            // 空白位置显示空图标，其他位置显示删除按钮
            if (itemAdapter.getItem(position).getMenuId().startsWith("-del")) {
                ImageView imageView = (ImageView) viewItem
                        .findViewById(R.id.list_ImageView1);
                imageView.setImageResource(R.drawable.menu_bank);
                deleteButton.setVisibility(View.INVISIBLE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (itemAdapter.getItem(position).getMenuId().startsWith("-del")) {

                ImageView imageView = (ImageView) viewItem
                        .findViewById(R.id.list_ImageView1);
                imageView.setImageResource(R.drawable.menu_add);
            }

            deleteButton.setVisibility(View.INVISIBLE);
        }
    }


}
