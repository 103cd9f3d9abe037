package com.meltelio.weiyong.splash;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final SwitchViewDemoActivity activity;
	RetryClickListener(SwitchViewDemoActivity switchViewDemoActivity) {
		activity = switchViewDemoActivity;
	}
	@Override
	public void onClick(View arg0) {
		SwitchViewDemoActivity.reloadData(activity, true);
	}
}
