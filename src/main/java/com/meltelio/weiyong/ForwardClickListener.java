/*
 * Forward button: if the current tab has a later page, it pauses the page shown, advances the
 * tab's page index, loads that page when its tag asks for it, scrolls the pager there and resumes.
 * The forward button is disabled once the last page is reached, or at once when there is no later
 * page.
 */
package com.meltelio.weiyong;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	ForwardClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.hideMenu();
		activity.needsRefresh = true;
		if(activity.currentUrls().size() - 1 > activity.currentPageIndex()){
			activity.invokePause();
			activity.pageIndexes.set(activity.currentTab, activity.currentPageIndex()+1);
			// A tag of -1 makes the URL load here; setting the tag to 0 afterwards keeps a later
			// forward from loading it again.
			if(((Integer)activity.currentWebView().getTag()) == -1){
				activity.currentWebView().loadUrl(activity.currentUrls().get(activity.currentPageIndex()));
				activity.currentViews().get(activity.currentPageIndex()).setTag(0);
			}
			activity.currentPager().setCurrentItem(activity.currentPageIndex(), true);
			activity.invokeResume();
			// With three URLs and the index now 2, the index has reached the last page, so forward
			// is disabled.
			if(activity.currentUrls().size() - 1 <= activity.currentPageIndex()){
				activity.goBtn.setEnabled(false);
				activity.goBtn.setImageResource(R.drawable.arrow_right_disable);
			}
			activity.firstBtn.setImageResource(R.drawable.web_find_disable);
		} else {
			activity.goBtn.setEnabled(false);
			activity.goBtn.setImageResource(R.drawable.arrow_right_disable);
		}
	}
}
