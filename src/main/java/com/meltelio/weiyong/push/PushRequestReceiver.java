/*
 * On every broadcast it receives, it reads the stored "cid" preference and, only when that is
 * non-empty, starts a new thread running RegisterClientTask.
 */
package com.meltelio.weiyong.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltelio.weiyong.common.PrefsUtil;

public class PushRequestReceiver extends BroadcastReceiver {

	/**
	 * Stored so RegisterClientTask can read it from its own thread.
	 */
	Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		tryRegisterClient();
		
	}
	@SuppressWarnings("static-access")
	private void tryRegisterClient() {
		if(!String.valueOf(PrefsUtil.getValue(context, "cid", "")).equals("")){
			registerClient();
		}
	}
	private void registerClient() {
		new Thread(new RegisterClientTask(this)).start();
	}
}
