/*
 * Handles swiping a web app out of the history list. If it is the last item and no page view is
 * tagged "WEBPAGE", the main content is hidden and the item dropped. Otherwise it broadcasts
 * "REMOVE_WEB_APP" with the app to show next, the removed app's id under "DELAPPID", and the old
 * count. It then removes the item and refreshes the list.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.view.SwipeDismissListView;

class WebAppSwipeDismissListener implements SwipeDismissListView.OnDismissListener {
    WebAppSwipeDismissListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(int position) {
        int count = activity.historyAdapter.items.size();
        // Only the last remaining item can hide the main content, and any open web page keeps it
        // shown and falls through to the broadcast.
        if (count == 1) {
            boolean hideMain = true;
            int c = activity.pageViews.size();
            if (c > 0) {
                for (int i = 0; i < c; i++) {
                    View item = activity.pageViews.get(i);
                    if (item.getTag().toString().equals("WEBPAGE")) {
                        hideMain = false;
                    }
                }
            }
            if (hideMain) {
                activity.hideMainContent();
                activity.historyAdapter.items.remove(position);
                activity.refreshWebAppList();
                return;
            }
        }

        // The next app is the one after the swiped position, or the swiped one itself when it is
        // last; with 3 items, dismissing 1 picks 2, and dismissing 2 also picks 2.
        int i = position;
        if (i < (activity.historyAdapter.items.size() - 1)) {
            i++;
        }
        activity.historyAdapter.items.size();
        MenuData webApp = activity.historyAdapter.items.get(i);
        Intent intent = new Intent("REMOVE_WEB_APP");
        Bundle bundle = new Bundle();
        bundle.putByteArray("EXTRAWEBBYTEURL", webApp.getIconData());
        bundle.putString("EXTRAWEBURL", webApp.getSiteUrl());
        bundle.putString("EXTRAWEBCHINESENAME", webApp.getTitle());
        bundle.putString("EXTRAWEBAPPID", webApp.getMenuId());
        // Read before the removal below, so it names the swiped app.
        bundle.putString("DELAPPID",
                activity.historyAdapter.items.get(position).getMenuId());
        bundle.putString("EXTRAWEBCATE", webApp.getCate());
        // Taken before removal, so it is one more than the list size afterwards.
        bundle.putInt("rigtListSize", count);
        intent.putExtra("EXTRAWEBBUNDLE", bundle);

        activity.sendBroadcast(intent);

        activity.historyAdapter.items.remove(position);
        activity.refreshWebAppList();
    }

    final MainTabActivity activity;
}
