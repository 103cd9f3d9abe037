/*
 * Connects launcher events to the main activity. Loaded lists are grouped by AppGroupingTask;
 * opening an app launches its site in a web view through the parent tab activity and logs
 * analytics; deleting removes the user menu and records the change.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.jchunlauncher.AppActionListener;
import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MainAppActionListener implements AppActionListener {

    final MainActivity activity;

    MainAppActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppsLoaded(List<AppInfo> mainList) {
        // The parameter is a String array because AppGroupingTask casts its varargs to String[].
        new AppGroupingTask(this, mainList)
                .execute(new String[]{""});
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLayoutChanged() {

    }

    @Override
    public void onAppOpen(AppInfo appInfo) {

        MenuData menuData = appInfo.getMenuData();
        String siteId = menuData.getMenuId();
        // A null or empty menu id skips the web page and selects the market tab instead.
        if (siteId != null && !siteId.equals("")) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            Bundle webBundle = new Bundle();
            // The bundle carries the icon bytes, icon URL, site URL, title, id and category, all
            // under EXTRAWEBBUNDLE, the same outer key CityAdvertClickListener uses.
            webBundle.putByteArray("EXTRAWEBBYTEURL", menuData.getIconData());
            webBundle.putString("EXTRAWEBIMGURL", menuData.getIconUrl());
            webBundle.putString("EXTRAWEBURL", menuData.getSiteUrl());
            webBundle.putString("EXTRAWEBCHINESENAME", menuData.getTitle());
            webBundle.putString("EXTRAWEBAPPID", siteId);
            webBundle.putString("EXTRAWEBCATE", menuData.getCate());
            intent.putExtra("EXTRAWEBBUNDLE", webBundle);

            ((MainTabActivity) activity.getParent()).openWebPage(intent);




            // After the page opens, the title is logged to TCAgent as an event and the click is
            // posted with AppUtils.postSiteClick.
            Map<String, String> map = new HashMap<String, String>();
            map.put("打开应用", appInfo.getMenuData().getTitle());
            TCAgent.onEvent(activity, "打开应用", "我的微用", map);
            AppUtils.postSiteClick(activity, appInfo.getMenuData().getMenuId(), appInfo
                    .getMenuData().getSiteUrl(), "打开_我的微用");

        } else {
            ((MainTabActivity) activity.getParent()).selectMarketTab();
        }
    }

    @Override
    public void onAppDelete(AppInfo appInfo) {

        // Deletion removes the stored user menu by menu id, then sets the ISAPPMOVE preference to
        // 1 before logging the same way as an open.
        DaoManager.getInstance(activity).deleteUserMenu(
                appInfo.getMenuData().getMenuId());
        AppUtils.putPref(activity, "ISAPPMOVE", "1");
        Map<String, String> map = new HashMap<String, String>();
        map.put("删除应用", appInfo.getMenuData().getTitle());
        TCAgent.onEvent(activity, "删除应用", "", map);
        AppUtils.postSiteClick(activity, appInfo.getMenuData().getMenuId(), appInfo
                .getMenuData().getSiteUrl(), "删除");

    }

}
