/*
 * Shows the first-use guide with a background chosen by the flag extra and hands the dismiss
 * button to UserGuideClickListener.
 */
package com.meltelio.weiyong;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * 新手引导页：extra "flag" 指明是哪一页的引导，点击“知道了”记下已看过
 */
public class UserGuideActivity extends BaseActivity {
	/**
	 * Package-private so UserGuideClickListener can tell which guide was shown.
	 */
	String guideFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userguide);
		guideFlag = getIntent().getStringExtra("flag");
		ImageView guideBg = (ImageView) findViewById(R.id.guide_bg);
		// Constants go on the left of equals, so a missing extra just keeps the layout's default
		// background.
		if ("WEYOOMARKET".equals(guideFlag)) {
			guideBg.setImageResource(R.drawable.userguide_bg2);
		} else if ("WEYOOWEB".equals(guideFlag)) {
			guideBg.setImageResource(R.drawable.userguide_bg3);
		}
		findViewById(R.id.guide_kown_btn).setOnClickListener(new UserGuideClickListener(this));
	}
}
