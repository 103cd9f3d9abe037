package com.meltelio.weiyong.push;

import android.content.Context;

import com.meltelio.weiyong.common.ResponseHandler;

class RegisterResponseHandler extends ResponseHandler {
	final RegisterClientTask task;
	RegisterResponseHandler(RegisterClientTask registerClientTask, Context ctx, boolean b) {
		super(ctx, b);
		task = registerClientTask;
	}
	@Override
	protected void onSuccess(String message) {
		super.onSuccess(message);
	}
	@Override
	protected void onFailure(String message) {
		super.onFailure(message);
	}
}
