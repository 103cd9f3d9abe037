/*
 * Handles a tap on a bookmark row in BookMarkActivity. In browse mode it opens the bookmark URL in
 * WebViewActivity; in edit mode it opens EditMarksActivity with the row's title and URL. The mode
 * is read from the text of the activity's right-hand text view.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltelio.weiyong.model.BookMark;

class BookMarkItemClickListener implements View.OnClickListener {

    final BookMarkActivity.MarkAdapter adapter;
    final BookMark bookMark;
    final TextView titleView;

    BookMarkItemClickListener(BookMarkActivity.MarkAdapter adapter, BookMark bookMark, TextView titleView) {
        this.adapter = adapter;
        this.bookMark = bookMark;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        // The right text reads "编辑" (Edit) while the screen is not in edit mode; any other text is
        // treated as edit mode.
        if (adapter.activity.rightTv.getText().equals("编辑")) {
            // The URL goes through Uri.parse and back to a string, then is nested in a Bundle
            // under "EXTRAWEBBUNDLE".
            Uri uri = Uri.parse(bookMark.getUrl());
            Intent intent = new Intent(adapter.activity, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("EXTRAWEBURL", uri.toString());
            intent.putExtra("EXTRAWEBBUNDLE", bundle);
            // Clearing isHomeActive makes WebViewBackButtonListener finish the page rather than go
            // back inside it.
            MainTabActivity.isHomeActive = false;
            adapter.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.activity, EditMarksActivity.class);
            Bundle bundle = new Bundle();
            // The title comes from the displayed text view, not from the BookMark; both title and
            // URL are trimmed.
            bundle.putString("title", titleView.getText().toString().trim()); // 项目名
            bundle.putString("url", bookMark.getUrl().trim()); // 网址
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
