/*
 * Shows the stored bookmarks in a list and lets the user pick some and delete them after a
 * confirmation popup. onResume reloads the list from DaoManager and signals the handler. The
 * adapter reads the `bookmarks` field on each call, so swapping that list changes what the next
 * rebuild shows. Edit mode is not a flag: it is read from the header text, with "完成" meaning rows
 * show checkboxes instead of stars. One click listener class serves the delete button and both
 * popup buttons, telling them apart by view id.
 */
package com.meltelio.weiyong;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.model.BookMark;
import com.meltelio.weiyong.widget.CheckMarkButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签界面
 */
public class BookMarkActivity extends BaseActivity {

	private ListView marksListView;

	TextView rightTv;
	TextView deleteButton;
	private View popupView;
	private PopupWindow deletePopup;
	private Button confirmButton;
	private Button cancelButton;
	MarkAdapter adapter;
	private final String TAG="BookMarkActivity";
	

	/**
	 * Replaced as a whole in onResume rather than filled in place; the adapter always reads
	 * whichever list is current.
	 */
	List<BookMark> bookmarks = new ArrayList<BookMark>();
	/**
	 * Bookmarks to delete on confirm. Deletion is keyed by each entry's URL, not its id.
	 */
	List<BookMark> selectedBookmarks = new ArrayList<BookMark>();

	boolean editing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmark);
		TextView tvSet = (TextView) findViewById(R.id.set_text);
		tvSet.setText("我的书签");
		rightTv = (TextView) findViewById(R.id.right_tv);
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setText("编辑");

		deleteButton = (TextView) findViewById(R.id.del_btn);
		deleteButton.setOnClickListener(new DeleteClickListener());

		marksListView = (ListView) findViewById(R.id.lv_marks);
		adapter = new MarkAdapter();
		marksListView.setAdapter(adapter);

		rightTv.setOnClickListener(new BookMarkEditClickListener(this));
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so deletions and changes made elsewhere appear
		// without restarting the activity.
		bookmarks = DaoManager.getInstance(this).listBookMarks();
		handler.sendEmptyMessage(0);
		super.onResume();
	}

	class MarkAdapter extends BaseAdapter {
		final BookMarkActivity activity = BookMarkActivity.this;

		@Override
		public int getCount() {
			return bookmarks.size();
		}

		@Override
		public Object getItem(int position) {
			return bookmarks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return bookmarks.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused, so each row's
			// listeners match its current bookmark.
			View rowView = LayoutInflater.from(BookMarkActivity.this).inflate(
					R.layout.mark_item, null);
			BookMark bookMark = (BookMark) getItem(position);
			ImageButton ib_star = (ImageButton) rowView.findViewById(R.id.rb_star);
			TextView tvText = (TextView) rowView.findViewById(R.id.mark_title);
			CheckMarkButton selectView = (CheckMarkButton) rowView
					.findViewById(R.id.sv_ck);
			if (null != bookMark) {
				tvText.setText(bookMark.getTitle());
				// Compares the header label text to decide the mode. A row built while the label
				// reads anything other than "完成" gets no check listener.
				if (rightTv.getText().equals("完成")){
					ib_star.setVisibility(View.INVISIBLE);
					selectView.setVisibility(View.VISIBLE);
					selectView.setCheckListener(new BookMarkTagCheckListener(this, selectView, bookMark));
					Log.e(TAG,"进入编辑状态");
				}else{
					ib_star.setVisibility(View.VISIBLE);
					selectView.setVisibility(View.GONE);
					Log.e(TAG,"未进入编辑状态");
				}
			}
			tvText.setOnClickListener(new BookMarkItemClickListener(this, bookMark , tvText));
			return rowView;
		}

	}

	public void onBackClick(View view) {
		this.finish();
	}


	/**
	 * Set as a field initializer, so it already exists when onResume first sends to it.
	 */
	Handler handler = new BookMarkHandler(this);

	private class DeleteClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.del_btn:
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				popupView = inflater.inflate(R.layout.popupwindow, null);
				// Focusable and full screen; the empty BitmapDrawable background lets touches
				// outside the content dismiss it.
				deletePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
				deletePopup.setBackgroundDrawable(new BitmapDrawable());
				deletePopup.setAnimationStyle(R.style.popupAnimation);
				confirmButton = (Button) popupView.findViewById(R.id.confirmButton);
				confirmButton.setOnClickListener(new DeleteClickListener());
				cancelButton = (Button) popupView.findViewById(R.id.cancleButton);
				cancelButton.setOnClickListener(new DeleteClickListener());
				deletePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
				break;
			case R.id.confirmButton:
				Log.e(TAG,"要删除的"+selectedBookmarks.size());
				if (selectedBookmarks.size()>0) {
					// For example, with three selected bookmarks the loop deletes three URLs, and
					// dismiss and message 1 each run three times.
					for (int i = 0; i < selectedBookmarks.size(); i++) {
						Log.e(TAG,"删除标签"+selectedBookmarks.get(i).getUrl());
						DaoManager.getInstance(BookMarkActivity.this).deleteBookMark(selectedBookmarks.get(i).getUrl());
						deletePopup.dismiss();
						handler.sendEmptyMessage(1);
					}
				}else{
					// With nothing selected the popup stays open and only this toast appears.
					Toast.makeText(BookMarkActivity.this, "请选择要删除的书签", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.cancleButton:
				deletePopup.dismiss();
				break;
			default:
				break;
			}
		}
	}

}
