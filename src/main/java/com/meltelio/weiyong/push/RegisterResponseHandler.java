/*
 * Response callback for the registration request. Success and failure fall through to
 * ResponseHandler, and onMessage stops the worker thread's Looper, which lets
 * RegisterClientTask.run return.
 */
package com.meltelio.weiyong.push;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.meltelio.weiyong.common.ResponseHandler;

class RegisterResponseHandler extends ResponseHandler {
	final RegisterClientTask task;
	RegisterResponseHandler(RegisterClientTask registerClientTask, Context ctx, boolean showToast) {
		super(ctx, showToast);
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
	@Override
	protected void onMessage(Message msg) {
		if (msg.what != 0)// the reply is handled: the register thread ends
			Looper.myLooper().quit();
	}
}
