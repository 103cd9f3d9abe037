/*
 * Adds a web app described by a JSON string. It reads appid, title, siteUrl, iconUrl, cate and
 * appSize, downloads the icon bytes and passes everything to addAppToDesktop. Any failure closes
 * the tip dialog and only prints the stack trace.
 */
package com.meltelio.weiyong;

import org.json.JSONObject;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.config.AppUtils;

class JsAddAppTask implements Runnable {
	final WebViewActivity.JsFunction function;
	final String json;
	JsAddAppTask(WebViewActivity.JsFunction function,String json){
		this.function=function;
		this.json=json;
	}
	@Override
	public void run() {
		try {
			Logger.d("dev", json);
			// getString throws when a key is missing, so an incomplete object ends in the catch
			// below before any download.
			JSONObject jsonObject = new JSONObject(json);
			String appId = jsonObject.getString("appid");
			String title = jsonObject.getString("title");
			String siteUrl = jsonObject.getString("siteUrl");
			String iconUrl = jsonObject.getString("iconUrl");
			String cate = jsonObject.getString("cate");
			String appSize = jsonObject.getString("appSize");
			byte[] iconBytes = function.webViewActivity.downloadBytes(iconUrl);
			function.webViewActivity.addAppToDesktop(appId, title, siteUrl, iconBytes, cate, appSize);
		} catch (Exception e) {
			AppUtils.dismissTipDialog();
			e.printStackTrace();
		}
	}
}
