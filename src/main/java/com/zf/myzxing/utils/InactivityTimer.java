/*
 * Each onActivity drops the pending finish and posts it again, so only the latest call counts.
 * onPause and shutdown only drop it. The Handler is created on the constructing thread, which must
 * have a looper.
 */
package com.zf.myzxing.utils;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scanner after five minutes without a scan while it is shown.
 */
public final class InactivityTimer implements Runnable {
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler();

	public InactivityTimer(Activity activity) {
		this.activity = activity;
	}

	public void onActivity() {
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	public void onResume() {
		onActivity();
	}

	public void onPause() {
		handler.removeCallbacks(this);
	}

	public void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
