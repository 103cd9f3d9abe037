/*
 * Response handler for the A1001 request sent by AppUtils.postFavorList. Success hands the body to
 * a new AppListParser thread, which uses the stored activity for preferences and navigation.
 * Failure dismisses the loading dialog after the base handling.
 */
package com.meltelio.weiyong.config;

import android.app.Activity;
import android.content.Context;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.ResponseHandler;

final class LoginCallback extends ResponseHandler{
	final Activity activity;
	LoginCallback(Context context, boolean showToast, Activity activity) {
		super(context, showToast);
		this.activity = activity;
	}
	@Override
	protected void onSuccess(String response){
		Logger.d("XXX", response);
		AppListParser appListParser = new AppListParser(this, response);
		appListParser.start();
		super.onSuccess(response);
	}
	@Override
	protected void onFailure(String response) {
		super.onFailure(response);
		AppUtils.dismissLoadingDialog();
	}
}
