package com.meltelio.weiyong;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.MenuData;

import java.util.HashMap;

/**
 * Handles the add button on a search result row. The tag "no" means the site is not added yet: it
 * is added and broadcast. Any other tag opens the site.
 */
class AddAppClickListener implements View.OnClickListener{
    final SearchActivity.SearchResultAdapter adapter;

    final SearchActivity.SearchResultAdapter.SearchResultHolder holder;

    final int position;

    AddAppClickListener(SearchActivity.SearchResultAdapter paramSearchResultAdapter, SearchActivity.SearchResultAdapter.SearchResultHolder paramSearchResultHolder, int paramInt)
    {
        this.adapter = paramSearchResultAdapter;
        this.holder = paramSearchResultHolder;
        this.position = paramInt;
    }

    public void onClick(View paramView)
    {
        // The tip dialog is shown on both paths. Only the failure path below dismisses it.
        AppUtils.showTipDialog(this.adapter.activity, false);
        try
        {
            // The tag must be a String. A null tag throws and lands in the catch below.
            if (((String)this.holder.addButton.getTag()).equals("no"))
            {
                MenuData localMenuData = new MenuData();
                // The field names do not match their contents. name holds the id, url the title,
                // subtitle the siteUrl and tag the cate. The bundle keys below follow this
                // mapping.
                localMenuData.setName(this.adapter.activity.results.getJSONObject(this.position).optString("id", ""));
                localMenuData.setUrl(this.adapter.activity.results.getJSONObject(this.position).optString("title", ""));
                localMenuData.setData(this.adapter.activity.compressBitmap(((BitmapDrawable)this.holder.iconView.getDrawable()).getBitmap()));
                localMenuData.setSubtitle(this.adapter.activity.results.getJSONObject(this.position).optString("siteUrl", ""));
                localMenuData.setTag(this.adapter.activity.results.getJSONObject(this.position).optString("cate", ""));
                // Receivers listen for action RECEIVER_ADD_APP and read every field from the
                // EXTRAWEBBUNDLE bundle.
                Intent localIntent = new Intent("RECEIVER_ADD_APP");
                Bundle localBundle = new Bundle();
                localBundle.putByteArray("EXTRAWEBBYTEURL", localMenuData.getData());
                localBundle.putString("EXTRAWEBURL", localMenuData.getSubtitle());
                localBundle.putString("EXTRAWEBCHINESENAME", localMenuData.getUrl());
                localBundle.putString("EXTRAWEBAPPID", localMenuData.getName());
                localBundle.putString("EXTRAWEBCATE", localMenuData.getTag());
                // appSize falls back to "1" when the site has none.
                localBundle.putString("EXTRAWEBAPPSIZE", this.adapter.activity.results.getJSONObject(this.position).optString("appSize", "1"));
                localIntent.putExtra("EXTRAWEBBUNDLE", localBundle);
                this.adapter.activity.sendBroadcast(localIntent);
                // The tag becomes "yes" once the add is sent, so it stays "no" if reading the
                // site or its icon throws.
                this.holder.addButton.setImageResource(R.drawable.btn_search_yes);
                this.holder.addButton.setTag("yes");
                HashMap localHashMap = new HashMap();
                localHashMap.put("添加应用", this.adapter.activity.results.getJSONObject(this.position).optString("title", ""));
                TCAgent.onEvent(this.adapter.activity, "添加应用", "添加_搜索", localHashMap);
                AppUtils.postSiteClick(this.adapter.activity, localMenuData.getName(), localMenuData.getSubtitle(), "添加_搜索");
            }
            else
            {
                this.adapter.activity.openSearchResult(this.position, this.adapter.activity.compressBitmap(((BitmapDrawable)this.holder.iconView.getDrawable()).getBitmap()));
            }
        }catch (Exception localException){
            localException.printStackTrace();
            AppUtils.dismissTipDialog();
        }
    }
}
