/*
 * Runs the confirm choice of showConfirmDialog, dismissing the dialog and then picking the work by
 * action code. 0 opens targetUrl in WebViewActivity through a bundle. 1 and 3 request location,
 * and 1 also exits the app and restarts at SwitchViewDemoActivity marked as a fresh install. 2 and
 * 4 start a download of targetUrl, and any other code only dismisses.
 */
package com.meltelio.weiyong.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.meltelio.weiyong.AppManager;
import com.meltelio.weiyong.WebViewActivity;
import com.meltelio.weiyong.common.DownloadIds;
import com.meltelio.weiyong.service.DownloadService;
import com.meltelio.weiyong.splash.SwitchViewDemoActivity;

import java.util.UUID;

final class DialogActionListener implements DialogInterface.OnClickListener {
	final int action;
	final Activity activity;
	final String targetUrl;
	DialogActionListener(int action,Activity activity,String targetUrl){
		this.action = action;
		this.activity = activity;
		this.targetUrl = targetUrl;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 跳转到网页
		if(action == 0){
			Intent intent = new Intent(activity, WebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("EXTRAWEBURL", targetUrl);
			intent.putExtra("EXTRAWEBBUNDLE", bundle);
			activity.startActivity(intent);
		}else if(action == 1){
			AppUtils.requestLocation(activity);
			AppManager.getInstance().exitApp(activity);
			Intent intent = new Intent(activity, SwitchViewDemoActivity.class);
			SwitchViewDemoActivity.isFreshInstall = true;
			activity.startActivity(intent);
			activity.finish();
		}else if(action == 2 || action == 4){
			// Takes the next id from the shared DownloadIds counter. For example, nextId 7 gives
			// id 7 and leaves 8, and the download name becomes a hyphen-free UUID followed by _7.
			int id = DownloadIds.nextId;
			DownloadIds.nextId = id + 1;
			AppUtils.showSuccessToast(activity, "开始下载...");
			DownloadService.startDownload(targetUrl, id, UUID.randomUUID().toString().replace("-", "")+"_"+id);
		}else if(action == 3){
			AppUtils.requestLocation(activity);
		}

	}
}
