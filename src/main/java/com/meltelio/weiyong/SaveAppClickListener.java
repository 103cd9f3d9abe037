/*
 * Adds the current web app to the desktop from the activity's extras. It uses the stored icon
 * bytes, or else downloads them from the image URL. Unlike the shortcut listener, the download
 * result is passed on as it is, even when null. Any exception is only printed.
 */
package com.meltelio.weiyong;

import android.view.View;

class SaveAppClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	SaveAppClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.hideMenu();
		byte[] bytes = activity.extras.getByteArray("EXTRAWEBBYTEURL");
		if (bytes == null) {
			bytes = activity.downloadBytes(activity.extras.getString("EXTRAWEBIMGURL"));
		}
		try {
			activity.addAppToDesktop(activity.extras.getString("EXTRAWEBAPPID"), activity.extras.getString("EXTRAWEBCHINESENAME"), activity.extras.getString("EXTRAWEBURL"), bytes, activity.extras.getString("EXTRAWEBCATE"), activity.extras.getString("EXTRAWEBAPPSIZE"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
