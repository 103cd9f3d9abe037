package com.meltelio.weiyong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.MenuData;

/**
 * A tap on MainActivity2's grid: in edit mode it only leaves edit mode. An app opens in the
 * web-app container and is reported (A1602); the add cell goes to the market tab when the screen
 * sits in the tab host.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity2 activity;

    GridItemClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (MainActivity2.editDoneButton.getVisibility() == View.VISIBLE) {
            this.activity.exitEditMode();
            return;
        }
        MenuData item = MainActivity2.itemAdapter.getItem(position);
        if (item.getMenuId().startsWith("-del")) {
            if (this.activity.getParent() instanceof MainTabActivity)
                ((MainTabActivity) this.activity.getParent()).selectMarketTab();
            return;
        }
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putByteArray("EXTRAWEBBYTEURL", item.getIconData());
        bundle.putString("EXTRAWEBURL", item.getSiteUrl());
        bundle.putString("EXTRAWEBCHINESENAME", item.getTitle());
        bundle.putString("EXTRAWEBAPPID", item.getMenuId());
        bundle.putString("EXTRAWEBCATE", item.getCate());
        intent.putExtra("EXTRAWEBBUNDLE", bundle);
        this.activity.startActivity(intent);
        AppUtils.postSiteClick(this.activity, item.getMenuId(), item.getSiteUrl(), "打开_我的微用");
    }
}
