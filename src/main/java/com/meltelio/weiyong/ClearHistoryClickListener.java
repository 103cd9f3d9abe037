package com.meltelio.weiyong;

import android.view.View;

import com.meltelio.weiyong.dbhelper.DaoManager;

class ClearHistoryClickListener implements View.OnClickListener{
    final SearchActivity activity;

    ClearHistoryClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // Stored history is deleted first. Message 0 then tells handler to update the
        // screen.
        DaoManager.getInstance(this.activity).clearSearchHistory();
        this.activity.handler.sendEmptyMessage(0);
    }
}
