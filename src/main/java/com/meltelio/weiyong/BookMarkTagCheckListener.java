/*
 * Keeps the activity's selectedBookmarks list in step with a check-mark button for one bookmark.
 * Checking appends a new BookMark that carries only the URL, and unchecking removes the first
 * entry with an equal URL. Entries are matched by URL, never by object identity.
 */
package com.meltelio.weiyong;

import android.util.Log;

import com.meltelio.weiyong.model.BookMark;
import com.meltelio.weiyong.widget.CheckMarkButton;

class BookMarkTagCheckListener implements CheckMarkButton.CheckListener{
    final BookMarkActivity.MarkAdapter adapter;

    final CheckMarkButton button;

    final BookMark tag;

    BookMarkTagCheckListener(BookMarkActivity.MarkAdapter adapter, CheckMarkButton button, BookMark bookMark)
    {
        this.adapter = adapter;
        this.button = button;
        this.tag = bookMark;
    }

    public void onCheckChanged()
    {
        boolean checked = this.button.isChecked();
        Log.e("BookMarkActivity", "选择标签" + this.tag.getUrl());
        // A fresh object holding only the URL is stored, so the selection does not keep a
        // reference to the adapter's BookMark.
        BookMark entry = new BookMark();
        entry.setUrl(this.tag.getUrl());
        if (!checked)
        {
            // The scan stops at the first URL match, so if the same URL was appended twice, one
            // uncheck removes only one copy.
            for (int i = 0; i < this.adapter.activity.selectedBookmarks.size(); i++)
            {
                if (this.adapter.activity.selectedBookmarks.get(i).getUrl().equals(entry.getUrl()))
                {
                    this.adapter.activity.selectedBookmarks.remove(this.adapter.activity.selectedBookmarks.get(i));
                    break;
                }
            }
            Log.e("BookMarkActivity", "" + this.adapter.activity.selectedBookmarks.size());
            Log.e("BookMarkActivity", "取消标签");
            return;
        }
        this.adapter.activity.selectedBookmarks.add(entry);
        Log.e("BookMarkActivity", "" + this.adapter.activity.selectedBookmarks.size());
        Log.e("BookMarkActivity", "选择了标签");
    }
}
