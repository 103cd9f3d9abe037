package com.meltelio.weiyong;

import android.os.Handler;
import android.os.Message;

import com.meltelio.weiyong.dbhelper.DaoManager;

class BookMarkHandler extends Handler {
    BookMarkHandler(BookMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.adapter.notifyDataSetChanged();
                break;
            case 1:
                activity.bookmarks = DaoManager.getInstance(activity).listBookMarks();
                activity.adapter.notifyDataSetChanged();
                break;
        }

    }

    final BookMarkActivity activity;
}
