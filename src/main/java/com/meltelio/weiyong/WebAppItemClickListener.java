/*
 * Opens a web app tapped in the history list. It copies the item's icon bytes, URL, title, id and
 * category into an "EXTRAWEBBUNDLE" bundle and hands the intent to openWebPage. It then closes the
 * right drawer and locks it. The bundle keys match those WebAppSwipeDismissListener sends, so both
 * paths describe an app the same way.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.meltelio.weiyong.dbhelper.MenuData;

class WebAppItemClickListener implements AdapterView.OnItemClickListener {

    WebAppItemClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuData data = activity.historyAdapter.items.get(position);
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putByteArray("EXTRAWEBBYTEURL", data.getIconData());
        bundle.putString("EXTRAWEBURL", data.getSiteUrl());
        bundle.putString("EXTRAWEBCHINESENAME", data.getTitle());
        bundle.putString("EXTRAWEBAPPID", data.getMenuId());
        bundle.putString("EXTRAWEBCATE", data.getCate());
        intent.putExtra("EXTRAWEBBUNDLE", bundle);
        activity.openWebPage(intent);

        // Locking after closing keeps the drawer from being swiped open again, as
        // MainTabDrawerListener.onDrawerClosed also does.
        activity.drawerLayout.closeDrawer(Gravity.RIGHT);
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

    }

    final MainTabActivity activity;
}
