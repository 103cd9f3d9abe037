/*
 * Handles the news fetch reply on the fetch thread. It clears "msg_new", parses the items, stores
 * them, and trims the database to 30 messages. It then reloads the activity's list and sends
 * message 0 to NewsHandler for the redraw. onMessage quits the looper that NewsFetchRunnable
 * started once the request ends, which lets that thread finish.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.model.NewsMessage;
import com.meltelio.weiyong.parser.MessageParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NewsFetchCallback extends ResponseHandler {
    NewsFetchCallback(NewsFetchRunnable fetcher,Context context, boolean showProgress) {
        super(context,showProgress);
        this.fetcher = fetcher;
    }
    
    @Override
    protected void onSuccess(String result) {
        super.onSuccess(result);
        Logger.d("消息最新数据", result);
        // Cleared as soon as any reply arrives, before parsing.
        PrefsUtil.putValue(fetcher.activity, "msg_new", false);
        Map response = MessageParser.parseMessages(fetcher.activity,result);
        ArrayList<NewsMessage> extra = (ArrayList<NewsMessage>) response
                .get("items");

        List<NewsMessage> total = DaoManager.getInstance(fetcher.activity).listMessages();
        int currentSize = extra.size();
        int totalSize = total.size();
        // keep at most 30 stored messages
        if ((currentSize + totalSize) <= 30) {
            for (NewsMessage message : extra) {
                DaoManager.getInstance(fetcher.activity).insertMessage(message);
            }
        } else {
            for (NewsMessage message : extra) {
                DaoManager.getInstance(fetcher.activity).insertMessage(message);
            }
            DaoManager.getInstance(fetcher.activity).removeOldestMessages(
                    currentSize - (30 - totalSize));
        }
        // newsItems is replaced by a fresh query; NewsHandler reads its size to toggle the empty
        // view.
        fetcher.activity.newsItems.clear();
        fetcher.activity.newsItems = DaoManager.getInstance(fetcher.activity).listMessages();
        // Views are touched only in NewsHandler, not on this background thread.
        fetcher.activity.handler.sendEmptyMessage(0);

    }
    
    @Override
    protected void onFailure(String errorMsg) {
        super.onFailure(errorMsg);
    }

    @Override
    protected void onMessage(Message msg) {
        // Every message but 0 (start) ends the request, so the fetch thread's looper is quit
        // once it is handled and the thread ends.
        if (msg.what != 0) {
            Looper.myLooper().quit();
        }
    }
    
    final NewsFetchRunnable fetcher;
}
