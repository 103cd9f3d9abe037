/*
 * Lists items fetched from a server page by page, with a hot/new sort and a nine-button category
 * menu built in code. onCreate builds the tab buttons, the slide animations and the menu, then
 * initList sets up image options, the adapter and pull-to-refresh, and asks for the first page.
 * loadData posts a JSON request whose reply goes to a FinderDataCallback. FinderListAdapter draws
 * rows straight from the shared items array, so whatever replaces or grows items decides what the
 * list shows.
 */
package com.meltelio.weiyong;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.pulltorefresh.PullToRefreshLayout;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.config.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class FinderActivity extends AbsListViewBaseActivity {

    private DisplayImageOptions displayOptions;

    /**
     * Static so other screens can set it; onResume clears it, switches the sort to "new", restyles
     * both tab buttons and reloads from page 1.
     */
    public static boolean needRefresh = false;

    FinderListAdapter adapter;

    /**
     * Page last requested, 1-based: loadData clamps any value below 1 to 1 and stores it before
     * the request is sent, not when the reply arrives.
     */
    int currentPage = 0;

    /**
     * Compared with currentPage in onLoadMore; while it keeps its starting 0, every load-more ends
     * without a request, because currentPage is at least 1.
     */
    int pageCount = 0;

    /**
     * Rows for FinderListAdapter; each element is read as an object with title, visits, nickname
     * and icon string fields, and getCount follows its length.
     */
    JSONArray items = new JSONArray();

    int categoryId = 0;

    /**
     * Sent as order with every request, as categoryId is sent as cate_id.
     */
    String sortOrder = "hot";

    private PullToRefreshLayout refreshLayout;

    Button hotButton;

    Button newButton;

    LinearLayout typeMenu;

    Animation showMenuAnimation;

    Animation hideMenuAnimation;

    Button toggleButton;

    /**
     * Found with the same id as typeMenu, so both fields refer to one view; the category rows are
     * added to it.
     */
    private LinearLayout typeMenuContainer;


    Button selectedTypeButton;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
		AppManager.getInstance().addActivity(this);
        initViews();
        initList();
    }

    /** 初始化界面控件 */
    private void initViews(){
        hotButton = (Button)findViewById(R.id.tabfind_lastestbtn);
        newButton = (Button)findViewById(R.id.tabfind_newbtn);
        hotButton.setOnClickListener(new HotButtonClickListener(this));
        newButton.setOnClickListener(new NewButtonClickListener(this));

        typeMenu = (LinearLayout)findViewById(R.id.tabfind_typeMenu);
        // A null listener still makes the view clickable, so taps on the open menu are consumed
        // instead of reaching the views beneath it.
        typeMenu.setOnClickListener(null);

        float screenDensity = DisplayUtil.getDensity(this);
        // 141 dp is turned into pixels with the screen density: at density 2.0 the menu slides to
        // -282 px. Hiding takes 200 ms, and showing, the reverse move, takes 300 ms.
        hideMenuAnimation = new TranslateAnimation(0, 0, 0, -141 * screenDensity);
        hideMenuAnimation.setDuration(200);

        showMenuAnimation = new TranslateAnimation(0, 0, -141 * screenDensity, 0);
        showMenuAnimation.setDuration(300);

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(600);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(600);

        toggleButton = (Button)findViewById(R.id.tabfind_updownbtn);
        // Starts with the down image because the menu starts hidden.
        toggleButton.setBackgroundResource(R.drawable.find_type_down);
        toggleButton.setOnClickListener(new TypeMenuToggleListener(this));

        typeMenuContainer = (LinearLayout)findViewById(R.id.tabfind_typeMenu);

        //初始化类别按钮
        float screenDp = DisplayUtil.getDensity(FinderActivity.this);

        // Margins are in dp scaled to pixels: at density 2.0 each row gets 50 px at the sides and
        // 11 px above and below.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.weight = 1;
        lineParams.leftMargin = (int)(25 * screenDp);
        lineParams.rightMargin = (int)(25 * screenDp);
        lineParams.topMargin = (int)(5.5f * screenDp);
        lineParams.bottomMargin = (int)(5.5f * screenDp);

        String btnText[] = {"全部", "资讯", "阅读", "娱乐", "社交", "游戏", "购物", "图片", "生活"};

        LinearLayout lineLayout = null;

        // All buttons share this one LayoutParams instance: 27 dp tall with 15 dp side margins,
        // and weight 1 so three buttons split a row.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(27f * screenDp));
        buttonParams.weight=1;
        buttonParams.leftMargin = (int)(15 * screenDp);
        buttonParams.rightMargin = (int)(15 * screenDp);
        for(int i = 0; i < btnText.length; i++) {
            final Button button = new Button(this);
            // 每行三个按钮
            if(i % 3 == 0){
                lineLayout = new LinearLayout(this);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setLayoutParams(lineParams);
                typeMenuContainer.addView(lineLayout);
            }

            button.setBackgroundResource(R.drawable.find_type_btn_noraml);

            button.setText(btnText[i]);

            button.setGravity(Gravity.CENTER);

            button.setTextColor(getResources().getColor(R.color.color_text_normal));

            button.setTextSize(12);

            button.setLayoutParams(buttonParams);

            lineLayout.addView(button);

            button.setOnClickListener(new TypeButtonClickListener(this, button));

            // The first button starts in the pressed style and is recorded as selectedTypeButton.
            if (i == 0) {
                button.setBackgroundResource(R.drawable.find_type_btn_press);
                button.setTextColor(getResources().getColor(R.color.color_text_selected));
                selectedTypeButton = button;
            }
        }

        //默认隐藏
        typeMenu.setVisibility(LinearLayout.INVISIBLE);
    }

    /** 初始化列表 */
    private void initList(){
        // Rows show a stub while loading, a placeholder for an empty URI and an error image on
        // failure. Images are cached in memory and on disk and drawn with 3 px rounded corners.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(3))
                .build();

        refreshLayout = (PullToRefreshLayout)this.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullRefreshListener());
        contentList = (ListView)this.findViewById(R.id.content_view);
        adapter = new FinderListAdapter();
        contentList.setAdapter(adapter);
        contentList.setOnItemClickListener(new FinderItemClickListener(this));
        // Page 0 is clamped to 1, and null means no pull gesture has to be ended.
        loadData(0, null);
    }

    /**
     * Builds the request JSON for the given page (50 items each), adds the common parameters and
     * posts the result as the single form field data. Any exception while building is swallowed,
     * so the request is still sent with whatever jsonItem holds at that point.
     */
    final void loadData(int page, final PullToRefreshLayout currentPull){

        currentPage = page;

        if(currentPage < 1){
            currentPage =1;
        }
        JSONObject jsonItem = new JSONObject();
        try {
            jsonItem.put("method", "A1202");
            jsonItem.put("cate_id", categoryId);
            jsonItem.put("order", sortOrder);
            jsonItem.put("page", currentPage);
            jsonItem.put("size", 50);
            // The result of AppUtils.addCommonParams replaces jsonItem and is sent as the "data" form
            // field.
            jsonItem = AppUtils.addCommonParams(this, jsonItem);
        } catch (Exception e) {
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("data", jsonItem.toString()));
        // The pull layout is handed to the callback; it is null for loads that no pull started.
        HttpTask task = new HttpTask(new FinderDataCallback(this, this, true, currentPull));
        task.post("http://www.appserver.example/as", params);
    }

    class PullRefreshListener implements PullToRefreshLayout.RefreshListener{

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down passes 0, so it reloads from page 1 with the current sort and category.
            loadData(0, pullToRefreshLayout);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // No request is made once currentPage (1-based) reaches pageCount; the pull state is
            // ended by a message sent after 100 ms instead.
            if(currentPage >= pageCount){
                // 没有更多数据，稍后结束加载状态
                new LoadMoreFinishHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 100L);
            }else{
                // With currentPage 2 and pageCount 5, page 3 is requested.
                loadData(currentPage + 1, pullToRefreshLayout);
            }
        }
    }

    /**
     * Fades a loaded image in over 300 ms the first time its URI succeeds; later loads of the same
     * URI, as in recycled rows, show it at once.
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {
        /**
         * Static and synchronized, so it is shared by all adapters in the process and grows by one
         * entry for each distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 300);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /** 列表显示类 */
    class FinderListAdapter extends BaseAdapter {

        private ImageLoadingListener displayListener = new FadeInImageListener();

        @Override
        public int getCount() {
            return items.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the JSON row; callers that need the row must read
            // items.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // On first use, inflates a row and caches its four views in a holder; recycled rows
            // get the holder back from the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tabfinder_list_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.list_find_apptext);
                holder.visitsView = (TextView) convertView.findViewById(R.id.list_find_fwnum);
                holder.iconView = (ImageView) convertView.findViewById(R.id.list_find_ImageView1);
                holder.nicknameView = (TextView) convertView.findViewById(R.id.find_unpass);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // If any field read throws, the exception is printed, iconUrl stays empty and the
            // no-URL icon is drawn. Text fields set before the failure keep their new values, and
            // later ones keep whatever a recycled row showed.
            String iconUrl = "";
            try {
                holder.titleView.setText(items.getJSONObject(position).getString("title"));
                holder.visitsView.setText(items.getJSONObject(position).getString("visits"));
                holder.nicknameView.setText(items.getJSONObject(position).getString("nickname"));

                iconUrl = items.getJSONObject(position).getString("icon");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // do uil
            if (iconUrl.equals("") || iconUrl.equalsIgnoreCase("null")) {
                holder.iconView.setImageResource(R.drawable.nourl_icon);
            } else {
                imageLoader.displayImage(iconUrl, holder.iconView, displayOptions, displayListener);
            }
            return convertView;
        }

        private class ViewHolder {
            public TextView titleView;
            public TextView visitsView;
            private ImageView iconView;
            public TextView nicknameView;
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before the reload, so one request from elsewhere causes a single
        // reload.
        if (needRefresh) {
            needRefresh = false;

            sortOrder = "new";
            newButton.setBackgroundResource(R.drawable.zuixin_press);
            newButton.setTextColor(getResources().getColor(
                    R.color.color_text_selected));
            hotButton.setBackgroundResource(R.drawable.zuihuo_normal);
            hotButton.setTextColor(getResources().getColor(
                    R.color.color_text_normal));
            loadData(0, null);
        }

        super.onResume();
        // Paired with TCAgent.onPause, so the agent sees each time the screen is shown and left.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        AppManager.getInstance().removeActivity(this);
    }


}
