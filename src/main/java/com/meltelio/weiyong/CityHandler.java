/*
 * Runs CityActivity steps on the handler's thread, chosen by message code. Code 0 sends the
 * activity's jsonData as the "data" parameter of a GET to the service, 1 builds the banner, 2
 * hides the banner layout and 3 closes the folder. Other codes do nothing.
 */
package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltelio.weiyong.common.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CityHandler extends Handler {
	final CityActivity activity;
	CityHandler(CityActivity activity){
	    this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:{
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("data", activity.jsonData.toString()));
				// The reply goes to CityRequestCallback, which passes false as the progress flag
				// to ResponseHandler.
				HttpTask task = new HttpTask(new CityRequestCallback(this,activity, false));
				task.get("http://api.webapps.example/service",params);
				break;
			}
			case 1:
				activity.initBanner();
				break;
			case 2:
				activity.bannerLayout.setVisibility(View.GONE);
				break;
			case 3:
				activity.closeFolder();
				break;
		}
	}
}
