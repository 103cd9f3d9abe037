package com.meltelio.weiyong;

/**
 * Wraps finishSplashAd as a Runnable so it can be posted or scheduled.
 */
class PageLoadTask implements Runnable{
	final WebViewActivity activity;
	PageLoadTask(WebViewActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.finishSplashAd();
	}
}
