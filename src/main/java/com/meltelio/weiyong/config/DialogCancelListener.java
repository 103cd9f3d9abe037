/*
 * Cancel handler for showConfirmDialog: it dismisses the dialog, and for action 4, the
 * non-cancelable prompt, it also exits the app through AppManager.
 */
package com.meltelio.weiyong.config;

import android.app.Activity;
import android.content.DialogInterface;

import com.meltelio.weiyong.AppManager;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final int action;
	final Activity activity;
	DialogCancelListener(int action,Activity activity){
		this.action = action;
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(action == 4)
			AppManager.getInstance().exitApp(activity);
	}
}
