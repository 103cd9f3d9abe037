/*
 * Runs the first screen of the app. On a normal start it initialises the push SDK and posts a
 * startup report. With a stored user it then shows a splash that hands off to MainTabActivity
 * after AppConstants.TIMEOUT_MS. Without one it requests the interest options, writes default
 * preferences and loads a cached location. InitResponseHandler answers the options request by
 * calling showOptionsPage or showErrorPage. The options page lays choices out in two-button rows
 * inside a paged scroll view whose dot indicator updatePageDots keeps in step. The push receiver
 * is registered in onResume and unregistered in onPause.
 */
package com.meltelio.weiyong.splash;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.tendcloud.tenddata.TCAgent;
import com.meltelio.location.LocationHelper;
import com.meltelio.weiyong.AppManager;
import com.meltelio.weiyong.R;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.common.KeywordHighlighter;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.push.PushRequestReceiver;
import com.meltelio.weiyong.view.AdWebView;
import com.meltelio.weiyong.view.RippleLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class SwitchViewDemoActivity extends Activity implements View.OnClickListener ,PageChangeListener{
	/**
	 * Static, so shared by every instance. When true, onCreate skips push setup and the splash and
	 * loads the options at once, and showOptionsPage uses the alternate layout, hides the dots and
	 * then clears the flag.
	 */
	public static boolean isFreshInstall = false;
	private MyScrollLayout scrollLayout;
	private ImageView[] dots;
	private int pageCount;
	private int currentPage;
	private LinearLayout dotsLayout;
	private AdWebView adWebView;
	private RippleLinearLayout refreshLayout;
	ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	ArrayList<Button> optionButtons = new ArrayList<Button>();
	Button experienceButton;
	LocationHelper locationHelper;
	/**
	 * Null until InitResponseHandler stores the parsed reply; showOptionsPage reads it without a
	 * check, so it must only run after that.
	 */
	JSONArray options;
	/**
	 * Read by LaunchMainTask; null when the launching intent has no EXTRAWEBBUNDLE.
	 */
	Bundle extraBundle = null;
	/**
	 * One instance, created with the activity, reused by every onResume and onPause pair.
	 */
	PushRequestReceiver  pushReceiver = new PushRequestReceiver();

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// permitAll lifts every StrictMode check for the calling thread, here on API levels above
		// Gingerbread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		extraBundle = getIntent().getBundleExtra("EXTRAWEBBUNDLE");
		if (SwitchViewDemoActivity.isFreshInstall) {// 是否为新安装过程中
			loadData(true);
		} else {
			PushManager.getInstance().initialize(this.getApplicationContext());
			try {
				Handler  handler = new Handler();
				// Posting defers the report until after onCreate has returned and the current
				// message is done.
				handler.post(new StartupReportTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			showSplash();
		}
	}

	// 供同包的点击监听调用私有的 loadData
	static void reloadData(SwitchViewDemoActivity activity, boolean showDialog) {
		activity.loadData(showDialog);
	}

	/**
	 * 拉取初始标签选择内容
	 */
	private void loadData(boolean showDialog) {
		JSONObject jdata = new JSONObject();
		try {
			jdata.put("method", "A2006");
			jdata.put("ms", 2);
			// addCommonParams returns the object that is sent. If any put throws, the error is
			// printed and the request still goes out with whatever was set.
			jdata = AppUtils.addCommonParams(this, jdata);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("data", jdata.toString()));
		new HttpTask(new InitResponseHandler(this, this, showDialog)).get(
				"http://api.service.example/service", params);

	}

	final void showErrorPage() {
		setContentView(R.layout.activity_errorpage);
		refreshLayout = (RippleLinearLayout) findViewById(R.id.refreshid);
		// A new retry listener is attached each time the error page is shown, because
		// setContentView replaces the previous views.
		refreshLayout.setOnClickListener(new RetryClickListener(this));
	}

	private void showSplash() {
		boolean hasuser = DaoManager.getInstance(this).hasUserInfo();
		if (hasuser) {
			setContentView(R.layout.start_splash1);
			RelativeLayout  splashLayout = (RelativeLayout) findViewById(R.id.splash_Relayout1);
			if(AppUtils.hasCachedImage()){
				try {
					// A failure while loading or applying the cached image is printed, and the
					// layout's default background stays.
					splashLayout.setBackground(new BitmapDrawable(getResources(),AppUtils.loadCachedImage()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			adWebView = (AdWebView)findViewById(R.id.splash_webView);
			adWebView.setVisibility(View.GONE);
			
		    // The handler is created on the main thread here, so LaunchMainTask runs on it once
		    // the timeout passes.
		    new Handler().postDelayed(new LaunchMainTask(this), AppConstants.TIMEOUT_MS);	
		} else {
			// Without a stored user the options are requested with showDialog false, and the
			// defaults and location are set up right after the request is issued.
			loadData(false);
			initDefaultSettings();
			initLocation(this);
		}
	}
	private void initDefaultSettings(){
		AppUtils.putPref(this, "MYWEYOOPAGE", "0");
		AppUtils.putPref(this, "WEYOOWEB", "0");
		AppUtils.putPref(this, "WEYOOMARKET", "1");
	}
	public void initLocation(Context ctx){
		locationHelper=LocationHelper.getInstance(ctx);
        locationHelper.loadCachedLocation(new LocationSaver(this,ctx));
	}
	final void showOptionsPage() {
		if (isFreshInstall) {
			setContentView(R.layout.start_splash2);
		}else{
			setContentView(R.layout.start_splash);
		}
		float density = DisplayUtil.getDensity(this);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.btn_initLinearLayout);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Five equal gaps are left after reserving 66 dp four times. Example: width 1080 px at
		// density 3 gives (1080 − 792) / 5 = 57.6, truncated to 57 px per side.
		int columnItemSize = (int) ((DisplayUtil.getScreenWidth(this) - 66 * 4 * density) / 5);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				columnItemSize, columnItemSize);
		LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		buttonParams.gravity = Gravity.CENTER;
		LinearLayout subrowLinearLayout = new LinearLayout(this);
		
		TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
	    tv_tips.setText(new KeywordHighlighter(this, "选  择  一  些  你  喜  欢  的  内  容", "喜  欢", R.color.color_light_blue).highlight().getSpannable());

		TextView spacer = new TextView(this);
		for (int i = 0; i < options.length(); i++) {
			Button btnButton = new Button(this);
			btnButton.setGravity(Gravity.CENTER);
			// Even indices open a new row and a fresh spacer, which is added right after that
			// row's first button. Example: with 5 options the rows are [0, spacer, 1], [2, spacer,
			// 3] and [4, spacer, random].
			if (i % 2 == 0) {
				subrowLinearLayout = new LinearLayout(this);
				subrowLinearLayout.setGravity(Gravity.CENTER);
				subrowLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				subrowLinearLayout.setLayoutParams(layoutParams);
				// layoutParams is one object shared by every row, so a bottom margin set here or
				// below applies to each row that uses it.
				layoutParams.bottomMargin = (int) (10 * density);
				linearLayout.addView(subrowLinearLayout);
				spacer = new TextView(this);
				spacer.setLayoutParams(spacerParams);
				spacer.setPadding((int) (12 * density), 0,(int) (12 * density), 0);
			} 
			try {
				btnButton.setText(options.getJSONObject(i).optString("title"));
				btnButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				// tag_zero keeps the option's id, and tag_first starts as "0" on every button.
				btnButton.setTag(R.id.tag_zero, options.getJSONObject(i).optInt("id"));
				btnButton.setTag(R.id.tag_first,"0");
			}catch (JSONException e) {
				e.printStackTrace();
			}
			btnButton.setTextColor(getResources().getColor(R.drawable.drawable_ncheck));
			btnButton.setBackgroundResource(R.drawable.btn_inittype_select);
			btnButton.setLayoutParams(buttonParams);
			subrowLinearLayout.addView(btnButton);
			if (i % 2 == 0) {
				subrowLinearLayout.addView(spacer);
			}
			btnButton.setOnClickListener(new SelectToggleListener(this,btnButton));
			optionButtons.add(btnButton);
		}
		Button randomButton = new Button(this);
		randomButton.setGravity(Gravity.CENTER);
		randomButton.setText("随机");
		randomButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		randomButton.setTextColor(getResources().getColor(R.color.color_light_blue));
		randomButton.setBackgroundResource(R.drawable.btn_inittype_select);
		randomButton.setLayoutParams(buttonParams);
		// With an even count the last row is full, so the random button gets a row of its own;
		// with an odd count it follows the last option and its spacer.
		if (options.length() % 2 == 0) {
			subrowLinearLayout = new LinearLayout(this);
			subrowLinearLayout.setGravity(Gravity.CENTER);
			subrowLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
			subrowLinearLayout.setLayoutParams(layoutParams);
			layoutParams.bottomMargin = (int) (8 * density);
			linearLayout.addView(subrowLinearLayout);
		}
		subrowLinearLayout.addView(randomButton);
		randomButton.setOnClickListener(new RandomSelectListener(this));

		scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
		dotsLayout = (LinearLayout) findViewById(R.id.llayout);
		if (isFreshInstall) {
			dotsLayout.setVisibility(View.INVISIBLE);
		}
		experienceButton = (Button) findViewById(R.id.tiyan_btn);
		// The confirm button starts disabled at half opacity.
		experienceButton.setEnabled(false);
		experienceButton.setAlpha(0.5f);
		experienceButton.setOnClickListener(new ConfirmClickListener(this));
		// There is one dot per page child, so dotsLayout needs at least pageCount ImageView
		// children.
		pageCount = scrollLayout.getChildCount();
		dots = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			dots[i] = (ImageView) dotsLayout.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			// The page index is stored as the tag so onClick can read it back.
			dots[i].setTag(i);
		}
		currentPage = 0;
		// The current page's dot is marked by being disabled.
		dots[currentPage].setEnabled(false);
		scrollLayout.setOnPageChangeListener(this);
		// Cleared so any later call, such as a retry, uses the normal layout and shows the dots.
		isFreshInstall = false;
	}

	private void updatePageDots(int position) {
		// An index outside 0..pageCount−1, or the page already current, changes nothing.
		if (position < 0 || position > pageCount - 1 || currentPage == position) {
			return;
		}
		// The last page hides the indicator and resets the old dot without marking the new one.
		// Example: with 3 pages, moving from 1 to 2 hides the dots; going back to 0 shows them
		// again and greens dot 0.
		if (position == pageCount - 1) {
			dotsLayout.setVisibility(View.INVISIBLE);
			dots[currentPage].setImageResource(R.drawable.white_dot);
			dots[currentPage].setEnabled(true);
			currentPage = position;
		} else {
			dotsLayout.setVisibility(View.VISIBLE);
			dots[currentPage].setImageResource(R.drawable.white_dot);
			dots[position].setImageResource(R.drawable.green_dot);
			dots[currentPage].setEnabled(true);
			dots[position].setEnabled(false);
			currentPage = position;
		}
	}

	/**
	 * 当滑动到page页时，改变page对应的点 跳转到指定的page页
	 */
	@Override
	public void onPageSelected(int position) {
		updatePageDots(position);
	}

	@Override
	public void onClick(View v) {
		// Only the dots register this activity as their click listener, so the tag is the Integer
		// page index set above.
		int position = (Integer) v.getTag();
		updatePageDots(position);
		scrollLayout.snapToScreen(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		// Pairs with the registration in onResume, so the receiver only gets broadcasts while this
		// activity is in the foreground.
		unregisterReceiver(pushReceiver);
	}
	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);// 统计时长
		IntentFilter filter =new IntentFilter();
		 filter.addAction("com.from.personpush");
		 registerReceiver(pushReceiver, filter);
	}

	@Override
    protected void onDestroy() {
		// locationHelper stays null on paths that never call initLocation, such as a start with a
		// stored user.
		if(locationHelper!=null){
			locationHelper.stopLocating();
		}
    	super.onDestroy();
    	AppManager.getAppManager().removeActivity(this);
	}
	
}
