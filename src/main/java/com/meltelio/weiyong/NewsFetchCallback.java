package com.meltelio.weiyong;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.meltelio.weiyong.common.Logger;
import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.model.Message2;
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
    protected void onSuccess(String msg) {
        super.onSuccess(msg);
        Logger.d("消息最新数据", msg);
        PrefsUtil.putValue(fetcher.activity, "msg_new", false);
        Map response = MessageParser.parseMessages(fetcher.activity,msg);
        ArrayList<Message2> extra = (ArrayList<Message2>) response
                .get("items");

        List<Message2> total = DaoManager.getInstance(fetcher.activity).listMessages();
        int currentSize = extra.size();
        int tatal_size = total.size();
        // keep at most 30 stored messages
        if ((currentSize + tatal_size) <= 30) {
            for (Message2 msg1 : extra) {
                DaoManager.getInstance(fetcher.activity).insertMessage(msg1);
            }
        } else {
            for (Message2 msg1 : extra) {
                DaoManager.getInstance(fetcher.activity).insertMessage(msg1);
            }
            DaoManager.getInstance(fetcher.activity).removeOldestMessages(
                    currentSize - (30 - tatal_size));
        }
        fetcher.activity.newsItems.clear();
        fetcher.activity.newsItems = DaoManager.getInstance(fetcher.activity).listMessages();
        fetcher.activity.handler.sendEmptyMessage(0);

    }
    
    @Override
    protected void onFailure(String msg) {
        super.onFailure(msg);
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
