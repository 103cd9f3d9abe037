/*
 * Handles the reply to the city app list request. On success the content is parsed on a separate
 * CityAppListParseThread and the error layout is hidden. On failure the loading dialog is closed
 * and the data may be reset.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppUtils;

class CityRequestCallback extends ResponseHandler {
    final CityHandler handler;
    CityRequestCallback(CityHandler handler,Context context, boolean progress){
        super(context, progress);
        this.handler=handler;
    }

	@Override
	protected void onSuccess(String content) {
		Log.e("result",content);
		// The parse thread starts before super.onSuccess runs, so the two can overlap.
		CityAppListParseThread thread = new CityAppListParseThread(this,content);
		thread.start();
		super.onSuccess(content);
		handler.activity.errorLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void onFailure(String content) {
		super.onFailure(content);
		AppUtils.dismissLoadingDialog();
		long previous = (Long) PrefsUtil.getValue(handler.activity,"updateTime", 0L);
		// A stored updateTime of 0 means no earlier update, so the data is reset; with an earlier
		// update, only a failed refresh keeps the current data.
		if(previous == 0 || !handler.activity.refreshing){
			handler.activity.resetData();
		}
	}

}
