/*
 * Task that ends the splash ad by calling finishSplashAd on the activity.
 */
package com.meltelio.weiyong;

class HideAdRunnable implements Runnable{
	final WebViewActivity activity;
	HideAdRunnable(WebViewActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.finishSplashAd();
	}
}
