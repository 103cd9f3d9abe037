/*
 * Runnable that passes its held activity to AppUtils.postStartupReport on whatever thread runs it.
 */
package com.meltelio.weiyong.splash;

import com.meltelio.weiyong.config.AppUtils;

class StartupReportTask implements Runnable {
	final SwitchViewDemoActivity activity;
	StartupReportTask(SwitchViewDemoActivity switchViewDemoActivity) {
		activity = switchViewDemoActivity;
	}
	@Override
	public void run() {
		AppUtils.postStartupReport(activity);
	}
}
