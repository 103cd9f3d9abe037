/*
 * Main-thread handler for the news screen: message 0 redraws the list and shows the empty view
 * only when newsItems has no entries; other messages are ignored.
 */
package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NewsHandler extends Handler {

    NewsHandler(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.adapter.notifyDataSetChanged();
                if (activity.newsItems.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    final NewsActivity activity;
}
