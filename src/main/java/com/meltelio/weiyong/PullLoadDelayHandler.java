/*
 * Ends the pull-up load on the stored PullToRefreshLayout whenever a message arrives, whatever its
 * what or data.
 */
package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.pulltorefresh.PullToRefreshLayout;

class PullLoadDelayHandler extends Handler{
    final SearchActivity.SearchRefreshController controller;

    final PullToRefreshLayout layout;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper.
     */
    PullLoadDelayHandler(SearchActivity.SearchRefreshController controller, PullToRefreshLayout layout)
    {
        this.controller = controller;
        this.layout = layout;
    }

    public void handleMessage(Message msg)
    {
        // The argument is 10 here, whereas PullLoadStopHandler passes 0.
        this.layout.finishLoadMore(10);
    }
}
