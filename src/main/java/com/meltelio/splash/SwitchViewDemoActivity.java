/*
 * The launch screen. It either shows a one-second splash that hands off to SplashDelayTask, or
 * requests the category list from the server, depending on the static showGuide flag and whether a
 * user is stored locally. setupInitPage builds a grid of category buttons from the categories
 * array, so that array must be set before it runs. It also wires a row of dot indicators to the
 * pages of a MyScrollLayout. Page swipes (onPageSelected) and dot taps (onClick) both go through
 * selectPage, which keeps currentPage and the dots in step.
 */
package com.meltelio.splash;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.weiyong.AppManager;
import com.meltelio.weiyong.R;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.splash.MyScrollLayout;
import com.meltelio.weiyong.splash.PageChangeListener;
import com.meltelio.weiyong.view.AdWebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class SwitchViewDemoActivity extends Activity implements View.OnClickListener, PageChangeListener {

    private MyScrollLayout scrollLayout;
    /**
     * Read by onCreate and setupInitPage, and reset to false at the end of setupInitPage, so the
     * guide layout is used once until something sets this flag again.
     */
    public static boolean showGuide = false;
    private int pageCount;
    private int currentPage;
    /**
     * One dot per scroll page; the disabled dot marks the current page.
     */
    private ImageView[] dots;
    private LinearLayout dotContainer;
    Button experienceButton;
    private AdWebView splashWebView;
    /**
     * Each entry is an object read for "title" and "id"; it is not assigned in this class.
     */
    JSONArray categories;
    ArrayList<Integer> categoryIds = new ArrayList<Integer>();
    /**
     * Every category button is appended here in category order as the grid is built.
     */
    ArrayList<Button> categoryButtons = new ArrayList<Button>();
    Bundle extraWebBundle = null;
    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate(Bundle savedInstanceState) {
        // Lets this thread do network and disk work without StrictMode flagging it, which matters
        // because showSplash queries the database on this thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        extraWebBundle = getIntent().getBundleExtra("EXTRAWEBBUNDLE");
        ApplicationInfo info = null;
        try {
            info = this.getPackageManager().getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            // String.valueOf turns a missing TD_CHANNEL_ID key into the text "null" rather than
            // throwing.
            AppConstants.channelId = String.valueOf(info.metaData.get("TD_CHANNEL_ID"));//获取渠道号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (showGuide)
            requestCategories();
        else
            showSplash();
    }

    //显示欢迎闪屏页
    private void showSplash()
    {
        //在数据库中查询user
        boolean hasUser = DaoManager.getInstance(this).hasUserInfo();
        // No stored user means the category picker is shown. Otherwise the splash shows for one
        // second before SplashDelayTask runs.
        if (hasUser) {
            setContentView(R.layout.start_splash1);
            splashWebView = (AdWebView) findViewById(R.id.splash_webView);
            splashWebView.setVisibility(View.GONE);//禁止显示广告图
            Handler handler = new Handler();
            // Runs on the main thread's looper, one second after this point.
            handler.postDelayed(new SplashDelayTask(this), 1000);
        } else {
            requestCategories();
        }
    }

    /**
     * Picks a layout by showGuide, then lays out buttons two per row, adds the random button, and
     * sets up the page dots; it reads categories, so it needs that array filled first.
     */
    final void setupInitPage() {
        if (showGuide)
            setContentView(R.layout.start_splash2);
        else
            setContentView(R.layout.start_splash);
        final float density = DisplayUtil.getDensity(this);
        // Works out to 6 × density; at density 2.0 the text size is 12.
        float textSize = (float) (8.0 * 0.75 * density);

        final LinearLayout initLayout = (LinearLayout) findViewById(R.id.btn_initLinearLayout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Screen width minus 264 dp, split five ways; at 720 px and density 2.0 that is (720 −
        // 528) / 5 = 38 px per square button.
        int btnWidth = (int) ((DisplayUtil.getScreenWidth(this) - 264.0F * density) / 5.0F);
        LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(btnWidth, btnWidth);
        LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        btnParam.gravity = Gravity.CENTER;
        LinearLayout linearLayout = new LinearLayout(this);
        TextView textView = new TextView(this);
        // An even index starts a new row and a spacer TextView goes after that row's first button.
        // With five categories the rows are [0, spacer, 1], [2, spacer, 3] and [4, spacer].
        for (int i = 0; i < categories.length(); i++) {
            Button btn = new Button(this);
            btn.setGravity(Gravity.CENTER);
            if (i % 2 == 0) {
                linearLayout = new LinearLayout(this);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(params);
                // One params object is shared by every row, so this margin is set on the same
                // object each time.
                params.bottomMargin = (int) (5 * 2 * density);
                initLayout.addView(linearLayout);
                textView = new TextView(this);
                textView.setLayoutParams(txtParam);
                textView.setPadding((int) (5 * 5 * density), 0, (int) (5 * 5 * density), 0);
            }
            try {
                btn.setText(categories.getJSONObject(i).optString("title"));
                btn.setTextSize(textSize);
                // tag_zero carries the category id; tag_first starts as the string "0".
                btn.setTag(R.id.tag_zero,categories.getJSONObject(i).optInt("id"));
                btn.setTag(R.id.tag_first, "0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            btn.setTextColor(getResources().getColor(R.drawable.btn_color));
            btn.setBackgroundResource(R.drawable.btn_inittype_select);

            btn.setLayoutParams(btnParam);

            linearLayout.addView(btn);
            if (i % 2 == 0) {
                linearLayout.addView(textView);
            }

            btn.setOnClickListener(new CategoryClickListener(this, btn));
            categoryButtons.add(btn);
        }

        //随机按钮
        Button btnSuiyi = new Button(this);
        btnSuiyi.setGravity(Gravity.CENTER);
        btnSuiyi.setText("随机");
        btnSuiyi.setTextSize(textSize);
        btnSuiyi.setTextColor(getResources().getColor(R.color.init_suiyi));
        btnSuiyi.setBackgroundResource(R.drawable.btn_inittype_select);

        btnSuiyi.setLayoutParams(btnParam);
        // With an even count the last row is full, so the random button gets a row of its own
        // (four categories leads to a new row). With an odd count it joins the last row after the
        // spacer (five categories puts it beside button 4).
        if (categories.length() % 2 == 0) {
            linearLayout = new LinearLayout(this);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(params);
            params.bottomMargin = (int) (8.0F * density);
            initLayout.addView(linearLayout);
        }
        linearLayout.addView(btnSuiyi);
        btnSuiyi.setOnClickListener(new RandomClickListener(this));
        scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
        dotContainer = (LinearLayout) findViewById(R.id.llayout);
        if (showGuide)
            dotContainer.setVisibility(View.INVISIBLE);
        experienceButton = (Button) findViewById(R.id.tiyan_btn);
        // Starts disabled; only other code can enable it.
        experienceButton.setEnabled(false);
        experienceButton.setBackgroundResource(R.drawable.btn_initok);
        experienceButton.setOnClickListener(new ExperienceClickListener(this));
        // The dot container needs at least as many ImageView children as the scroll layout has
        // pages, or the loop below fails.
        pageCount = scrollLayout.getChildCount();
        dots = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dots[i] = (ImageView) dotContainer.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);
        }
        currentPage = 0;
        // Page 0 is the starting page, so its dot begins disabled.
        dots[currentPage].setEnabled(false);
        scrollLayout.setOnPageChangeListener(this);
        showGuide = false;
    }

    /**
     * Ignores out-of-range indices and the page already shown. Reaching the last page hides the
     * dots and frees the previous dot without marking a new one. Any other page swaps green and
     * white: moving from 0 to 1 turns dot 0 white and enabled, and dot 1 green and disabled.
     */
    private void selectPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex > pageCount - 1 || currentPage == pageIndex)
            return;

        // The last page hides the indicator and resets the previous page's dot.
        if (pageIndex == pageCount - 1) {
            dotContainer.setVisibility(View.INVISIBLE);
            dots[currentPage].setImageResource(R.drawable.white_dot);
            dots[currentPage].setEnabled(true);
            currentPage = pageIndex;
        } else {
            dotContainer.setVisibility(View.VISIBLE);
            dots[currentPage].setImageResource(R.drawable.white_dot);
            dots[pageIndex].setImageResource(R.drawable.green_dot);
            dots[currentPage].setEnabled(true);
            dots[pageIndex].setEnabled(false);
            currentPage = pageIndex;
        }
    }

    @Override
    public void onPageSelected(int pageIndex) {
        selectPage(pageIndex);
    }

    @Override
    public void onClick(View v) {
        // The tag is the page index set in setupInitPage, so a tap updates the dots and then
        // scrolls to that page.
        int pageIndex = (Integer) v.getTag();
        selectPage(pageIndex);
        scrollLayout.snapToScreen(pageIndex);
    }

    //请求分类
    private void requestCategories() {
        // The request names method "A2006" with ms 2. If addCommonParams throws, jsonBlock keeps
        // just those two fields.
        JSONObject jsonBlock = new JSONObject();
        try {
            jsonBlock.put("method", "A2006");
            jsonBlock.put("ms", 2);
            jsonBlock = AppUtils.addCommonParams(this, jsonBlock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The whole JSON body travels as one "data" parameter.
        params.add(new BasicNameValuePair("data", jsonBlock.toString()));
        HttpTask requestTask = new HttpTask(new CategoryResponseCallback(this, this, false));
        requestTask.get("http://www.app.example/as", params);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // TCAgent is told of each pause and resume in step with the activity lifecycle.
        TCAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
