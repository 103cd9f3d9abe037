package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.pulltorefresh.PullToRefreshLayout;

class PullLoadDelayHandler extends Handler{
    final SearchActivity.SearchRefreshController controller;

    final PullToRefreshLayout layout;

    PullLoadDelayHandler(SearchActivity.SearchRefreshController paramSearchRefreshController, PullToRefreshLayout paramPullToRefreshLayout)
    {
        this.controller = paramSearchRefreshController;
        this.layout = paramPullToRefreshLayout;
    }

    /**
     * Any message ends load-more, passing 10. PullLoadStopHandler passes 0 instead. The message
     * contents are ignored.
     */
    public void handleMessage(Message paramMessage)
    {
        this.layout.finishLoadMore(10);
    }
}
