/*
 * Saves the page shown as a bookmark. It takes the title the chrome client last received, the URL
 * from the activity's extras and the current time in milliseconds as id. A blank title or an
 * already bookmarked URL is refused, and a toast reports each outcome.
 */
package com.meltelio.weiyong;

import android.view.View;
import android.widget.Toast;

import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.model.BookMark;

class AddBookmarkClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	AddBookmarkClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		BookMark bookMark = new BookMark();
		bookMark.setTitle(activity.pageTitle);
		bookMark.setId(System.currentTimeMillis());
		bookMark.setUrl(activity.extras.getString("EXTRAWEBURL"));
		// A title of only spaces counts as blank because it is trimmed first.
		if(activity.pageTitle.trim().equals("")){
			Toast.makeText(activity, "当前书签标题为空",Toast.LENGTH_SHORT).show();
		} else if(DaoManager.getInstance(activity).hasBookMark(activity.extras.getString("EXTRAWEBURL"))){
			Toast.makeText(activity, "当前书签已经存在", Toast.LENGTH_SHORT).show();
		} else{
			DaoManager.getInstance(activity).addBookMark(bookMark);
			Toast.makeText(activity, "已添加至书签", Toast.LENGTH_SHORT).show();
		}
	}
}
