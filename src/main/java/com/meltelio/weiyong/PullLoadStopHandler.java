/*
 * Ends the pull-up load on the stored PullToRefreshLayout by calling finishLoadMore with 0
 * whenever a message arrives.
 */
package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.pulltorefresh.PullToRefreshLayout;

class PullLoadStopHandler extends Handler{
    final SearchActivity.SearchRefreshController controller;

    final PullToRefreshLayout layout;

    /**
     * The default Handler constructor ties message handling to the creating thread's Looper.
     */
    PullLoadStopHandler(SearchActivity.SearchRefreshController controller, PullToRefreshLayout layout)
    {
        this.controller = controller;
        this.layout = layout;
    }

    public void handleMessage(Message msg)
    {
        this.layout.finishLoadMore(0);
    }
}
