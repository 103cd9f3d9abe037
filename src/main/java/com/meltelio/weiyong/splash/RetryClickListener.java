/*
 * Retry handler for the error page: it reloads the options through the static bridge with
 * showDialog set to true.
 */
package com.meltelio.weiyong.splash;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final SwitchViewDemoActivity activity;
	RetryClickListener(SwitchViewDemoActivity switchViewDemoActivity) {
		activity = switchViewDemoActivity;
	}
	@Override
	public void onClick(View v) {
		SwitchViewDemoActivity.reloadData(activity, true);
	}
}
