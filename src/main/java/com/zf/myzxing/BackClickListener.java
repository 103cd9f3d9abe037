package com.zf.myzxing;

import android.view.View;

/**
 * The scanner's back button: closes the scanner.
 */
class BackClickListener implements View.OnClickListener {
	private final CaptureActivity activity;

	BackClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
