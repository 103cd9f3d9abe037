/*
 * Receives the broadcasts that drive the tabbed pager of WebViewActivity, chosen by action.
 * NOT_FIRST_OPEN shows or opens the app named in the incoming bundle, REMOVE_WEB_APP closes one
 * app, REMOVE_ALLWEB_APP closes a list of apps and BACK_WEB_APP goes back. Each tab is a view in
 * pages, tagged with its app id or "NOAPPIDURL". Tags to close are queued in pendingTags and
 * removed together, and currentTab, an index into pages, is moved as tabs go.
 */
package com.meltelio.weiyong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.ServiceUrls;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;

import java.util.Iterator;
import java.util.List;

class WebAppReceiver extends BroadcastReceiver {

	final WebViewActivity activity;
	WebAppReceiver(WebViewActivity activity){
	    this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("NOT_FIRST_OPEN".equals(intent.getAction())) {
			int oldSize = activity.pages.size();
			// A current tab without an app id is queued so that it is removed with the other
			// pending tabs before switching.
			if (oldSize > 0) {
				Logger.d("CurrentAppIndex", activity.currentTab + "");
				View v = activity.pages.get(activity.currentTab);
				if (v.getTag().toString().equals("NOAPPIDURL"))
					activity.pendingTags.add("NOAPPIDURL");
			}
			activity.removePendingTabs(oldSize);
			int newSize = activity.pages.size();
			String oldAppId = null;
			if (activity.extras != null) {
				oldAppId = activity.extras.getString("EXTRAWEBAPPID");
				// An empty app id counts as no previous app.
				if (oldAppId == null || oldAppId.equals(""))
					oldAppId = null;
			}
			activity.extras = intent.getBundleExtra("EXTRAWEBBUNDLE");
			activity.updateAddButtons();
			// A new or different app is looked up among the tabs. The same app reopened while tabs
			// remain is only resumed: a previous id a with an incoming a takes the else branch.
			if (newSize <= 0 || oldAppId == null
					|| !oldAppId.equals(activity.extras.getString("EXTRAWEBAPPID"))) {
				boolean loaded = false;
				for (int i = 0; i < newSize; i++) {
					View v = activity.pages.get(i);
					if (v.getTag().toString()
							.equals(activity.extras.getString("EXTRAWEBAPPID"))) {
						activity.currentTab = i;
						activity.pager.setCurrentItem(activity.currentTab, false);
						loaded = true;
						break;
					}
				}
				if (loaded) {
					activity.refreshNavButtons();
					activity.onResume();
					// 刷新最后应用的id
					activity.saveCurrentApp();
				} else {
					// 如果tab已满，则移除第一个已寸打开的页面。
					if (newSize > 9) {
						// With ten tabs, the one at index 0 is removed and the new tab brings the
						// count back to ten.
						activity.removeTabAt(0, true, false);
					}
					if (AppConstants.displayAd) {
						// splashShowing also stops ActivityWebViewClient from showing the tip
						// dialog; the splash layout stays invisible until JsShowPageTask makes it
						// visible.
						activity.splashShowing = true;
						activity.splashLayout.setVisibility(View.INVISIBLE);
						activity.adWebView.loadUrl(ServiceUrls.resolve("http://api.webapps.example/www/ads/wapp.html?appid="
								+activity.extras.getString("EXTRAWEBAPPID") + "&" + AppUtils.buildQueryString(activity)));
					} else {
						activity.splashShowing = false;
					}
					activity.addNewTab();
					activity.refreshNavButtons();
				}
			} else {
				activity.onResume();
				// 刷新最后应用的id
				activity.saveCurrentApp();
			}
		} else if ("REMOVE_WEB_APP".equals(intent.getAction())) {
			Bundle bundle = intent.getBundleExtra("EXTRAWEBBUNDLE");
			// The bundle names the app to close in DELAPPID and the app to show afterwards in
			// EXTRAWEBAPPID.
			String delId = bundle.getString("DELAPPID");
			String currentId = bundle.getString("EXTRAWEBAPPID");
			boolean currentClose = false;
			int oldSize = activity.pages.size();
			for (int i = 0; i < oldSize; i++) {
				View v = activity.pages.get(i);
				// Only the first tab with the id is queued, and tab state is saved when that tab
				// is the current one.
				if (v.getTag().toString().equals(delId)) {
					activity.pendingTags.add(delId);
					if (activity.currentTab == i) {
						currentClose = true;
						activity.saveTabState();
					}
					break;
				}
			}
			// When a tab other than the current one is closed, its tag stays queued until a later
			// removal pass.
			if (currentClose) {
				activity.extras = intent.getBundleExtra("EXTRAWEBBUNDLE");
				Iterator<String> it = activity.pendingTags.iterator();
				for (; it.hasNext();) {
					String tag = it.next();
					// Each pending tag is searched from the last tab down, and oldSize shrinks
					// with each removal so the search stays inside the list. currentTab drops by
					// one for every removed tab, wherever it was, and never goes below 0: with
					// tabs a, b, c and b current, closing b leaves currentTab 0.
					for (int i = oldSize - 1; i >= 0; i--) {
						View v = activity.pages.get(i);
						if (v.getTag().toString().equals(tag)) {
							activity.removeTabAt(i, false, true);
							activity.currentTab--;
							if (activity.currentTab < 0)
								activity.currentTab = 0;
							oldSize--;
							break;
						}
					}
				}
				activity.pendingTags.clear();
				try {
					// If the adapter update throws, the pager's views are cleared and the update
					// is tried once more.
					activity.pagerAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					activity.pager.removeAllViews();
					activity.pagerAdapter.notifyDataSetChanged();
				}
				// If the app to show is still open, it becomes the current tab.
				if (activity.pages.size() > 0) {
					for (int i = 0; i < activity.pages.size(); i++) {
						View v = activity.pages.get(i);
						if (v.getTag().toString().equals(currentId)) {
							activity.currentTab = i;
							activity.pager.setCurrentItem(i, false);
							return;
						}
					}
				}
				// A rigtListSize of 1 or less leaves nothing to show, so extras are cleared and
				// the main content is hidden. Otherwise a new tab is added only while the page is
				// visible.
				if (bundle.getInt("rigtListSize") <= 1) {
					activity.extras = null;
					activity.getMainTab().hideMainContent();
				} else {
					if (activity.getMainTab().getPageVisibility() == View.VISIBLE&&bundle.getInt("rigtListSize")>1) {
						activity.addNewTab();
					}
				}
			} else {
				if (bundle.getInt("rigtListSize") <= 1) {
					activity.getMainTab().closeDrawer();
				}
			}
		} else if ("REMOVE_ALLWEB_APP".equals(intent.getAction())) {// 如果是全部移除
			List<String> ids = intent.getStringArrayListExtra("REMOVE_ALLWEB_APP");
			activity.pendingTags.addAll(ids);
			int oldSize = activity.pages.size();
			// When the current tab has no app id, only the drawer is closed. Otherwise extras are
			// cleared and the main content is hidden before the queued tabs are removed.
			if(oldSize > 0 && activity.pages.get(activity.currentTab).getTag().toString().equals("NOAPPIDURL")){
				activity.getMainTab().closeDrawer();
				activity.removePendingTabs(oldSize);
			} else {
				activity.extras = null;
				activity.getMainTab().hideMainContent();
				activity.removePendingTabs(oldSize);
			}
		} else if ("BACK_WEB_APP".equals(intent.getAction())) {
			activity.goBack();
		}

	}
}
