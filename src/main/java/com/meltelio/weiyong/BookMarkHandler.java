/*
 * Main-thread handler for the bookmark screen: message 0 only redraws the list, and message 1
 * first reloads bookmarks from the database. Both clear the current selection first.
 */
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
        // 列表重绘后所有选择框都未选中，选择随之清空
        activity.selectedBookmarks.clear();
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
