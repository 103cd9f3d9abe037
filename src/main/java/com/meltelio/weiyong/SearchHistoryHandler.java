/*
 * Applies history-related screen changes for SearchActivity by message code: 0 empties the
 * in-memory history, refreshes its adapter, hides typeList and shows the empty layout; 1 only
 * shows the empty layout; other codes are ignored.
 */
package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchHistoryHandler extends Handler{
    final SearchActivity activity;

    SearchHistoryHandler(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // ClearHistoryClickListener sends this code right after deleting the stored history.
            case 0:
                this.activity.historyList.clear();
                this.activity.historyAdapter.notifyDataSetChanged();
                this.activity.typeList.setVisibility(View.GONE);
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
