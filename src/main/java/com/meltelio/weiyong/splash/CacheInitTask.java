package com.meltelio.weiyong.splash;

import com.meltelio.weiyong.config.AppUtils;

class CacheInitTask implements Runnable {
	final SwitchViewDemoActivity activity;
	CacheInitTask(SwitchViewDemoActivity switchViewDemoActivity) {
		activity = switchViewDemoActivity;
	}
	@Override
	public void run() {
		AppUtils.postStartupReport(activity);
	}
}
