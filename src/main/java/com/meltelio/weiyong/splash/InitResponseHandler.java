/*
 * Handles the options reply for SwitchViewDemoActivity. Success parses the body as a JSON array
 * into activity.options and builds the options page, showing a toast if either step throws.
 * Failure shows the error page with its retry control.
 */
package com.meltelio.weiyong.splash;

import android.content.Context;
import android.widget.Toast;

import com.meltelio.weiyong.common.ResponseHandler;

import org.json.JSONArray;

class InitResponseHandler extends ResponseHandler {
	final SwitchViewDemoActivity activity;
	InitResponseHandler(SwitchViewDemoActivity switchViewDemoActivity,Context context, boolean showDialog) {
		super(context, showDialog);
		activity = switchViewDemoActivity;
	}
	@Override
	protected void onSuccess(String message) {
		try {
			activity.options = new JSONArray(message);
			activity.showOptionsPage();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "数据异常", Toast.LENGTH_LONG).show();
		}
		super.onSuccess(message);
	}
	@Override
	protected void onFailure(String message) {
		super.onFailure(message);
		activity.showErrorPage();
	}
}
