/*
 * Registered as both the click and the cancel listener, so any button press or a cancel ends the
 * activity the same way.
 */
package com.zf.myzxing.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The camera error dialog: OK or cancel closes the activity.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {
	private final Activity activity;

	public ErrorDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
