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

    LoadMoreFinishHandler(FinderActivity.PullRefreshListener listener, PullToRefreshLayout layout) {
        this.listener = listener;
        this.layout = layout;
    }

    public void handleMessage(Message msg) {
        this.layout.finishLoadMore(0);
    }
}
