/*
 * Opens a tapped search result. The tip dialog is shown first, then the row's icon from
 * list_search_ImageView1 is compressed and passed with the row position to openSearchResult.
 */
package com.meltelio.weiyong;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.meltelio.weiyong.config.AppUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ImageView iconView = (ImageView)view.findViewById(R.id.list_search_ImageView1);
        AppUtils.showTipDialog(this.activity, false);
        // The drawable must be a BitmapDrawable or the cast throws.
        this.activity.openSearchResult(position, this.activity.compressBitmap(((BitmapDrawable)iconView.getDrawable()).getBitmap()));
    }
}
