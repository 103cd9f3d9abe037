/*
 * Response handler for the A1601 startup report; success and failure both fall through to
 * ResponseHandler.
 */
package com.meltelio.weiyong.config;

import android.content.Context;

import com.meltelio.weiyong.common.ResponseHandler;

final class StartupReportCallback extends ResponseHandler {
	
	StartupReportCallback(Context context, boolean showToast) {
		super(context, showToast);
	}
	
	@Override
	protected void onSuccess(String response){
		super.onSuccess(response);
	}
	
	@Override
	protected void onFailure(String response) {
		super.onFailure(response);
	}
	
}
