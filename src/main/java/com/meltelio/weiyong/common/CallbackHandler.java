/*
 * Handler that routes each incoming message by its what code to onSuccess or onFailure, which
 * subclasses override; both hooks do nothing here.
 */
package com.meltelio.weiyong.common;

import android.content.Context;
import android.os.Message;

public class CallbackHandler extends android.os.Handler {
	private Context context;
	private static final String TAG = "IDispatcherCallback";

	public CallbackHandler(Context context) {
		this.context = context;
	}

	protected void onSuccess(final String transaction) {

	}

	protected void onFailure(final String transaction) {

	}

	@Override
	public void handleMessage(Message msg) {
		// For both codes msg.obj must be a String, or the cast throws ClassCastException; any
		// other code, including MSG_CANCEL, is ignored.
		switch (msg.what) {
		case AppConstants.MSG_SUCCESS:
			String result = (String) msg.obj;
			onSuccess(result);
			break;
		case AppConstants.MSG_FAILURE:
			String error = (String) msg.obj;
			onFailure(error);
			break;
		}
	}
}
