package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.pulltorefresh.PullToRefreshLayout;

/**
 * Ends the finder's load-more when there is no further page to request.
 */
class LoadMoreFinishHandler extends Handler {
    final FinderActivity.PullRefreshListener listener;

    final PullToRefreshLayout layout;

    LoadMoreFinishHandler(FinderActivity.PullRefreshListener paramPullRefreshListener, PullToRefreshLayout paramPullToRefreshLayout) {
        this.listener = paramPullRefreshListener;
        this.layout = paramPullToRefreshLayout;
    }

    public void handleMessage(Message paramMessage) {
        this.layout.finishLoadMore(0);
    }
}
