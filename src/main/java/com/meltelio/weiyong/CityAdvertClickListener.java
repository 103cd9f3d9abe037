/*
 * Opens the advert at a fixed index in a web page. On click it reads that advert's URL from the
 * activity's current adverts list, puts it in an EXTRAWEBBUNDLE bundle and hands the intent to the
 * parent MainTabActivity.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CityAdvertClickListener implements View.OnClickListener {

    final int index;
    final CityActivity.BannerAdapter adapter;

    CityAdvertClickListener(CityActivity.BannerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, WebViewActivity.class);
        Bundle webBundle = new Bundle();
        String url = adapter.activity.adverts.get(index).getUrl();
        webBundle.putString("EXTRAWEBURL", url);
        intent.putExtra("EXTRAWEBBUNDLE", webBundle);
        ((MainTabActivity) adapter.activity.getParent()).openWebPage(intent);
    }
}
