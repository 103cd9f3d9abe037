/*
 * Asks the launcher for a home-screen shortcut to the current web app by broadcasting
 * INSTALL_SHORTCUT with the app's name, an icon and an intent that reopens SwitchViewDemoActivity
 * for the app's URL. Icon bytes come from the extras or, if absent, are downloaded from the image
 * URL. If the download also yields nothing, a toast is shown and no broadcast is sent.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.splash.SwitchViewDemoActivity;

class AddShortcutClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	AddShortcutClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.hideMenu();
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.extras.getString("EXTRAWEBCHINESENAME"));
		// The icon is scaled to this square system size, whatever the size of the source image.
		int iconSize = (int) activity.getResources().getDimension(
				android.R.dimen.app_icon_size);
		byte[] iconBytes = activity.extras.getByteArray("EXTRAWEBBYTEURL");
		if (iconBytes == null) {
		    iconBytes=activity.downloadBytes(activity.extras.getString("EXTRAWEBIMGURL"));
			// Only downloaded bytes are checked here; bytes from the extras are used as given.
			if(iconBytes==null){
                Toast.makeText(activity, "无法添加", Toast.LENGTH_SHORT).show();
                return;
			}
		}
		shortcut
			.putExtra(
				Intent.EXTRA_SHORTCUT_ICON,
				Bitmap.createScaledBitmap(
						AssetReader.bytesToBitmap(iconBytes),
						iconSize, iconSize, false));
		// 不允许重复创建
		shortcut.putExtra("duplicate", false);
		// 创建快捷方式的intent
		Intent shortcutIntent = new Intent(activity,SwitchViewDemoActivity.class);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The data URI holds the URL from the extras, while the bundle below holds the URL the web
		// view currently shows, and the two differ once links have been followed.
		shortcutIntent.setData(Uri.parse(activity.extras.getString("EXTRAWEBURL")));
		// With CLEAR_TOP, activities above an existing SwitchViewDemoActivity in its task are
		// closed when the shortcut is used.
		shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("EXTRAWEBURL", activity.currentWebView().getUrl());
		shortcutIntent.putExtra("EXTRAWEBBUNDLE", bundle);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		activity.sendBroadcast(shortcut);
		AppUtils.showSuccessToast(activity,"已添加到桌面");
	}
}
