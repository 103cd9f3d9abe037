/*
 * Handles a tap on a search result's add button, using the button's tag as the row state. When the
 * tag is "no", it builds a MenuData from the JSON object at position in the activity's results
 * plus the compressed icon bytes. It broadcasts those fields in a bundle under RECEIVER_ADD_APP,
 * switches the button to its "yes" image and tag, then records a TCAgent event and posts a site
 * click. Any other tag opens the result through openSearchResult with the same compressed icon.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.MenuData;

import java.util.HashMap;

class AddAppClickListener implements View.OnClickListener{
    /**
     * Gives access to the activity that owns results, compressBitmap, openSearchResult and
     * sendBroadcast; every step goes through adapter.activity.
     */
    final SearchActivity.SearchResultAdapter adapter;

    final SearchActivity.SearchResultAdapter.SearchResultHolder holder;

    /**
     * Index into activity.results, fixed when the listener is created, so it always refers to the
     * row as it was bound then.
     */
    final int position;

    AddAppClickListener(SearchActivity.SearchResultAdapter adapter, SearchActivity.SearchResultAdapter.SearchResultHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view)
    {
        // The tip dialog is shown before either branch; the catch below dismisses it when any step
        // throws.
        AppUtils.showTipDialog(this.adapter.activity, false);
        try
        {
            // The tag must be a String or the cast throws into the catch. After a successful add
            // it reads "yes", so a second tap on the same row opens the site instead.
            if (((String)this.holder.addButton.getTag()).equals("no"))
            {
                MenuData menuData = new MenuData();
                menuData.setMenuId(this.adapter.activity.results.getJSONObject(this.position).optString("id", ""));
                menuData.setTitle(this.adapter.activity.results.getJSONObject(this.position).optString("title", ""));
                // The icon comes from the ImageView itself, so its drawable has to be a
                // BitmapDrawable; compressBitmap turns it into the stored icon bytes.
                menuData.setIconData(this.adapter.activity.compressBitmap(((BitmapDrawable)this.holder.iconView.getDrawable()).getBitmap()));
                menuData.setSiteUrl(this.adapter.activity.results.getJSONObject(this.position).optString("siteUrl", ""));
                menuData.setCate(this.adapter.activity.results.getJSONObject(this.position).optString("cate", ""));
                Intent intent = new Intent("RECEIVER_ADD_APP");
                Bundle bundle = new Bundle();
                bundle.putByteArray("EXTRAWEBBYTEURL", menuData.getIconData());
                bundle.putString("EXTRAWEBURL", menuData.getSiteUrl());
                bundle.putString("EXTRAWEBCHINESENAME", menuData.getTitle());
                bundle.putString("EXTRAWEBAPPID", menuData.getMenuId());
                bundle.putString("EXTRAWEBCATE", menuData.getCate());
                // appSize is not part of MenuData and is read straight from the JSON, defaulting
                // to "1" when absent.
                bundle.putString("EXTRAWEBAPPSIZE", this.adapter.activity.results.getJSONObject(this.position).optString("appSize", "1"));
                intent.putExtra("EXTRAWEBBUNDLE", bundle);
                // Any receiver for RECEIVER_ADD_APP has to read the same EXTRAWEB* keys from the
                // EXTRAWEBBUNDLE bundle.
                this.adapter.activity.sendBroadcast(intent);
                // The tag becomes "yes" once the add is sent, so it stays "no" if reading the
                // site or its icon throws.
                this.holder.addButton.setImageResource(R.drawable.btn_search_yes);
                this.holder.addButton.setTag("yes");
                HashMap params = new HashMap();
                params.put("添加应用", this.adapter.activity.results.getJSONObject(this.position).optString("title", ""));
                TCAgent.onEvent(this.adapter.activity, "添加应用", "添加_搜索", params);
                AppUtils.postSiteClick(this.adapter.activity, menuData.getMenuId(), menuData.getSiteUrl(), "添加_搜索");
            }
            else
            {
                // An already added row opens directly, passing the position and the current icon
                // bytes.
                this.adapter.activity.openSearchResult(this.position, this.adapter.activity.compressBitmap(((BitmapDrawable)this.holder.iconView.getDrawable()).getBitmap()));
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtils.dismissTipDialog();
        }
    }
}
