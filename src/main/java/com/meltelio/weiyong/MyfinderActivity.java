/*
 * Shows the user's submitted or browsed records as a paged list fetched from a remote service, and
 * lets each row be swiped sideways to reveal a delete button. loadPage builds a JSON request for
 * the current mode and page. Its reply handler replaces or extends the shared items array, which
 * the adapter reads by position. The submit and browse buttons flip isSubmitMode and reload from
 * page 1, and pull-up load-more asks for currentPage + 1 until pageCount is reached. deleteItem
 * posts a row's id and, on an OK reply, sets that row's status to 1 so it redraws greyed.
 */
package com.meltelio.weiyong;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.pulltorefresh.PullToRefreshLayout;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with AppManager in onCreate and removed in onDestroy.
 */
public class MyfinderActivity extends AbsListViewBaseActivity {

	/**
	 * Holds the page last requested, never below 1 after loadPage. It is set before the reply
	 * arrives, so the reply handler and load-more both read the requested page, not a confirmed
	 * one.
	 */
	int currentPage = 0;// 页码.
	/**
	 * Stays 0 until a reply arrives, so a load-more before then finds currentPage 1 >= 0 and only
	 * closes the footer.
	 */
	int pageCount = 0;

	/**
	 * Page 1 replaces this array, later pages are appended to it. Rows and deletes address it by
	 * index.
	 */
	JSONArray items = new JSONArray();

	MyfinderAdapter adapter;

	/**
	 * Fades the image in over 300 ms only the first time a given image URI loads successfully. The list is
	 * static, so a URI stays recorded for the life of the process, across adapters and activity
	 * instances.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Entries are only ever added here, so a URI faded once is never faded again while the
		 * process lives.
		 */
		static final List<String> displayedImageUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
									  Bitmap loadedImage) {
			// A failed load records nothing, so a later successful load of the same URI still
			// fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImageUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 300);
					displayedImageUris.add(imageUri);
				}
			}
		}
	}

	/**
	 * Draws one row per element of items. getItem and getItemId both return the position, so
	 * callers index items themselves.
	 */
	class MyfinderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.length();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private ImageLoadingListener imageLoadingListener = new FadeInImageListener();

		/**
		 * New rows are inflated and their views cached in a ViewHolder tag, while recycled rows
		 * reuse that tag. Visibility, colours and texts are therefore set again on every bind, so
		 * a recycled row does not keep the previous row's look.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			final ViewHolder viewHolder;

			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.myfinder_list_item,
						parent, false);
				viewHolder = new ViewHolder();
				viewHolder.titleText = (TextView) view
						.findViewById(R.id.list_find_apptext);
				viewHolder.visitsText = (TextView) view
						.findViewById(R.id.list_find_fwnum);
				viewHolder.iconView = (ImageView) view
						.findViewById(R.id.list_find_ImageView1);
				viewHolder.unpassIcon = (ImageView) view
						.findViewById(R.id.find_unpass);
				viewHolder.dateText = (TextView) view
						.findViewById(R.id.finder_listtile1);
				viewHolder.nicknameText = (TextView) view
						.findViewById(R.id.find_liulantext);

				viewHolder.scrollView = (HorizontalScrollView) view
						.findViewById(R.id.hsv);
				viewHolder.actionLayout = view.findViewById(R.id.ll_action);
				viewHolder.deleteButton = ((Button) view
						.findViewById(R.id.button2));
				viewHolder.contentLayout = view.findViewById(R.id.ll_content);

				// Stretches the content to the full screen width, so the action panel laid out
				// after it starts beyond the visible width until the row is scrolled.
				viewHolder.contentLayout.getLayoutParams().width = screenWidth;

				view.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.deleteButton.setTag(position);
			// A new listener is bound on every call, so a click deletes the position this row
			// shows now, not the one it showed before recycling.
			viewHolder.deleteButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteItem(position);

				}
			});

			// A status of "0" marks a live record, and any other value, such as the 1 written by
			// deleteItem, greys the row. If a field is missing, the catch leaves enabled true and
			// icon empty, so the placeholder icon is shown.
			boolean enabled = true;
			String icon = "";
			try {
				enabled = items.getJSONObject(position).getString("status")
						.equals("0");

				viewHolder.titleText.setText(items.getJSONObject(position)
						.getString("title"));
				viewHolder.titleText.setTextColor(getResources().getColor(
						R.color.black));
				viewHolder.visitsText.setText(items.getJSONObject(position)
						.getString("visits"));
				viewHolder.visitsText.setTextColor(getResources().getColor(
						R.color.myfindredcolor));

				if (isSubmitMode) { // 隐藏昵称
					viewHolder.nicknameText.setVisibility(View.GONE);
					// In submit mode, a record that is not live is greyed and marked with the
					// unpass icon.
					if (enabled) {
						viewHolder.unpassIcon.setVisibility(View.GONE);
					} else {
						viewHolder.titleText.setTextColor(getResources()
								.getColor(R.color.myfindgraycolor));
						viewHolder.visitsText.setTextColor(getResources()
								.getColor(R.color.myfindgraycolor));
						viewHolder.unpassIcon.setVisibility(View.VISIBLE);
					}

				} else { // 显示昵称
					viewHolder.nicknameText.setVisibility(View.VISIBLE);
					viewHolder.unpassIcon.setVisibility(View.GONE);
					// In browse mode, a record that is not live is greyed and its nickname is
					// replaced by a fixed deleted label, while the unpass icon stays hidden.
					if (enabled) {
						viewHolder.unpassIcon.setVisibility(View.GONE);
						viewHolder.nicknameText.setText(items
								.getJSONObject(position).getString("nickname"));
					} else {
						viewHolder.nicknameText.setText("已删除");
						viewHolder.titleText.setTextColor(getResources()
								.getColor(R.color.myfindgraycolor));
						viewHolder.visitsText.setTextColor(getResources()
								.getColor(R.color.myfindgraycolor));
					}
				}

				icon = items.getJSONObject(position).getString("icon");

				String dateStr = formatDate(items.getJSONObject(position)
						.getLong("update_time"));

				// Only the row just above is compared, so the header shows on the first row of
				// each run of the same day. For example, two rows at 10:00 and 18:00 on one day
				// give equal strings, so the second row hides its header.
				if (position > 0) {
					String lastDateStr = formatDate(items.getJSONObject(
							position - 1).getLong("update_time"));
					if (lastDateStr.equals(dateStr)) {
						viewHolder.dateText.setVisibility(View.GONE);
					} else {
						viewHolder.dateText.setVisibility(View.VISIBLE);
						viewHolder.dateText.setText(dateStr);
					}
				} else {
					viewHolder.dateText.setVisibility(View.VISIBLE);
					viewHolder.dateText.setText(dateStr);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Android's org.json getString returns the text "null" for a JSON null, so both the
			// empty string and "null" mean no icon.
			if (icon.equals("") || icon.equalsIgnoreCase("null")) {
				viewHolder.iconView.setImageResource(R.drawable.nourl_icon);
			} else {

				imageLoader.displayImage(icon, viewHolder.iconView,
						displayOptions, imageLoadingListener);
			}

			// A fresh listener per bind starts with zero drag state for the position now shown.
			viewHolder.scrollView.setOnTouchListener(new HorizontalScrollViewOnTouchListener(
					position));

			// A recycled view may still be slid open, so the row is reset to closed.
			if (viewHolder.scrollView.getScrollX() != 0) {
				viewHolder.scrollView.scrollTo(0, 0);
			}

			return view;
		}

		class ViewHolder {

			public TextView titleText;
			public TextView visitsText;
			public TextView dateText;
			public TextView nicknameText;
			public ImageView unpassIcon;

			private ImageView iconView;
			public HorizontalScrollView scrollView;
			public View actionLayout;
			public Button deleteButton;
			public View contentLayout;

			private ViewHolder() {
			}
		}

	}

	/**
	 * Drives the swipe for one row. A drag scrolls the row by the finger's travel, and a release
	 * animates it to the action panel's width (open) or to 0 (closed).
	 */
	class HorizontalScrollViewOnTouchListener implements OnTouchListener {

		private int position;

		public HorizontalScrollViewOnTouchListener(int position) {
			this.position = position;
		}

		boolean intercept;
		int currentX;
		int actionX;
		int downX;
		boolean isAnimating;
		/**
		 * Holds the offset left by the last animation. ACTION_DOWN adds it to the finger position
		 * so a drag continues from there. For example, with a row open at 200 and a down at x 500,
		 * currentX is 700, and a move to x 450 scrolls to 250.
		 */
		int scrollX = 0;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// While a snap animates, every event is swallowed so that a drag cannot fight it.
			if (isAnimating) {
				return true;
			}

			// MOVE, UP and CANCEL are consumed; a CANCEL (the list took the drag) snaps the row as
			// UP does. DOWN and any other action fall through to the view's default handling.
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				intercept = false;
				currentX = (int) event.getRawX() + scrollX;
				downX = (int) event.getRawX();
				// No travel yet, so a tap without a move snaps the row closed.
				actionX = downX;
				break;

			case MotionEvent.ACTION_MOVE:
				actionX = (int) event.getRawX();
				// Moving the finger left lowers actionX, which raises the offset and slides the
				// row left to show the actions.
				int offset = currentX - actionX;
				v.scrollTo(offset, 0);
				v.findViewById(R.id.ll_action).setVisibility(View.VISIBLE);
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:

				int w = v.findViewById(R.id.ll_action).getWidth();

				// With travel d = actionX - downX and w = 300: d > 100 closes the row, d from 1 to
				// 100 opens it, d < -100 opens it, and d from -100 to 0 closes it, which includes
				// a tap.
				if (actionX - downX > w / 3) {
					scroll(false, v);
				} else if (actionX - downX > 0) {
					scroll(true, v);
				} else if (actionX - downX < -(w / 3)) {
					scroll(true, v);
				} else if (actionX - downX < 1) {
					scroll(false, v);
				}

				return true;

			}
			return false;
		}

		/**
		 * Animates the scroll linearly over 200 ms from the current offset to w or 0. Each frame
		 * stores the value in scrollX, so the next ACTION_DOWN starts from the final offset. The
		 * isAnimating flag is held from start to end or cancel.
		 */
		private void scroll(boolean expand, View v) {
			int w = v.findViewById(R.id.ll_action).getWidth(); // 滚动距离

			v.findViewById(R.id.ll_action).setVisibility(View.VISIBLE);

			final int from = v.getScrollX();
			int to = expand ? w : 0;

			ValueAnimator animator = ValueAnimator.ofInt(from, to);
			animator.addListener(new AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					isAnimating = true;
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimating = false;
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					isAnimating = false;
				}
			});

			animator.addUpdateListener(new AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					int value = (Integer) animator.getAnimatedValue();

					scrollX = value;

					((HorizontalScrollView) v).scrollTo(value, 0);
				}
			});

			animator.setInterpolator(new LinearInterpolator());
			animator.setDuration(200);
			animator.start();
		}
	}

	private DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfinder);
		AppManager.getInstance().addActivity(this);

		// Must be set before the adapter draws, because getView sizes each row's content with it.
		screenWidth = DisplayUtil.getScreenWidth(this);

		backButton = (ImageButton) findViewById(R.id.search_back);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		emptyText = (TextView) findViewById(R.id.no_text);
		submitButton = (Button) findViewById(R.id.mysubmit_finderBtn);
		browseButton = (Button) findViewById(R.id.liulan_finderBtn);

		// Submit starts highlighted, matching the default isSubmitMode of true.
		submitButton.setTextColor(getResources().getColor(
				R.color.color_text_selected));

		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				submitButton.setTextColor(getResources().getColor(
						R.color.color_text_selected));
				browseButton.setTextColor(getResources().getColor(
						R.color.color_text));

				submitButton.setBackgroundResource(R.drawable.left_btnselected);
				browseButton.setBackgroundResource(R.drawable.right_btn);

				// Only a real mode change reloads the list; pressing the active button just
				// restyles it. loadPage(0) is raised to page 1, so the reply replaces items.
				if (isSubmitMode == false) {

					adapter.notifyDataSetChanged();

					isSubmitMode = true;
					loadPage(0);
				}
			}
		});

		browseButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				submitButton.setTextColor(getResources().getColor(
						R.color.color_text));
				browseButton.setTextColor(getResources().getColor(
						R.color.color_text_selected));

				submitButton.setBackgroundResource(R.drawable.left_btn);
				browseButton.setBackgroundResource(R.drawable.right_btnselected);

				// Same as the submit button: only a change out of submit mode reloads, from page
				// 1.
				if (isSubmitMode == true) {

					adapter.notifyDataSetChanged();

					isSubmitMode = false;
					loadPage(0);
				}

			}
		});

		initView();

	}

	View placeholderView;
	Button submitButton;
	Button browseButton;
	TextView emptyText;

	private ImageButton backButton;

	private PullToRefreshLayout refreshLayout;

	Long refreshTime = 0L;

	private void initView() {

		// Rounds the icons with 3 px corners and caches them in memory and on disk. Separate
		// drawables cover loading, an empty URI and a failed load.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(3)).build();

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new RefreshListener());

		contentList = (ListView) findViewById(R.id.content_view);

		adapter = new MyfinderAdapter();
		contentList.setAdapter(adapter);

		loadPage(0);
	}

	/**
	 * True lists submissions and false lists browse history. loadPage, deleteItem and getView all
	 * read this flag, so flipping it changes both the request sent and the row style.
	 */
	boolean isSubmitMode = true;

	private int screenWidth;

	/**
	 * Requests one page of 50 records for the current mode, and any page below 1 becomes 1. Submit
	 * mode needs a non-empty token: without one, it shows a toast and the empty message and
	 * returns without sending anything.
	 */
	private void loadPage(int page) {

		currentPage = page;

		if (currentPage < 1) {
			currentPage = 1;
		}

		JSONObject json = new JSONObject();

		try {

			if (isSubmitMode) { // 我的提交

				json.put("method", "A1203");

				if (AppConstants.token == null || AppConstants.token.equals("")) {
					Toast.makeText(this, "登陆后才能查看提交记录", Toast.LENGTH_SHORT)
							.show();

					contentList.setVisibility(View.INVISIBLE);

					emptyText.setVisibility(View.VISIBLE);

					if (isSubmitMode) {
						emptyText.setText("您的提交记录为空");
					} else {
						emptyText.setText("您的浏览记录为空");
					}

					return;
				}

			} else { // 用户浏览
				json.put("method", "A1205");
			}

			// A tokenless attempt or an empty reply may have hidden the list earlier, so it is
			// shown again.
			if (contentList.getVisibility() != View.VISIBLE) {
				contentList.setVisibility(View.VISIBLE);
			}

			// The token is sent when present; otherwise the uid identifies the user.
			if (AppConstants.token != null && !AppConstants.token.equals("")) {
				json.put("token", AppConstants.token);
			} else {
				json.put("uid", AppConstants.uid);
			}
			json.put("page", currentPage);
			json.put("size", 50);

			json = AppUtils.addCommonParams(this, json);

		} catch (Exception e) {
		}

		// The JSON is sent as a string in a single form field named data.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("data", json.toString()));

		new HttpTask(new ResponseHandler(this, true) {

			@Override
			public void onSuccess(String result) {

				try {
					// Page 1 replaces the list, later pages are appended; pages becomes pageCount.
					// An empty list hides the ListView and shows the mode's empty message.
					JSONObject reply = new JSONObject(result);
					JSONArray list = reply.getJSONArray("list");
					pageCount = reply.getInt("pages");
					if (currentPage <= 1) {
						items = list;
					} else {
						for (int i = 0; i < list.length(); i++) {
							items.put(list.getJSONObject(i));
						}
					}

					if (items.length() > 0) {

						adapter.notifyDataSetChanged();

						emptyText.setVisibility(View.GONE);
						contentList.setVisibility(View.VISIBLE);

					} else {
						emptyText.setVisibility(View.VISIBLE);
						if (isSubmitMode) {
							emptyText.setText("您的提交记录为空");
						} else {
							emptyText.setText("您的浏览记录为空");
						}

						contentList.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}).post("https://www.service.example/as", params);

	}

	/**
	 * Asks the server to delete the record at pos, using a method chosen by mode. Success is
	 * judged only by the reply containing OK. The record stays in items with status 1, so indices
	 * stay stable and getView greys the row instead of removing it.
	 */
	final void deleteItem(final int pos) {
		JSONObject json = new JSONObject();

		try {

			if (isSubmitMode) {
				json.put("method", "A1206");
			} else {
				json.put("method", "A1207");
			}

			if (AppConstants.token != null && !AppConstants.token.equals("")) {
				json.put("token", AppConstants.token);
			} else {
				json.put("uid", AppConstants.uid);
			}
			json.put("id", items.getJSONObject(pos).getInt("id"));

			json = AppUtils.addCommonParams(this, json);

		} catch (Exception e) {
		}

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("data", json.toString()));

		new HttpTask(new ResponseHandler(this, true) {

			@Override
			public void onSuccess(String result) {
				if (result.contains("OK")) {

					try {
						// Writes the number 1. getString turns it into "1", which is not "0", so
						// the row reads as not live.
						items.getJSONObject(pos).put("status", 1);

						((HorizontalScrollView) adapter.getView(pos, null, contentList)
								.findViewById(R.id.hsv)).scrollTo(0, 0);

					} catch (Exception e) {
					}

					adapter.notifyDataSetChanged();

					findViewById(R.id.button2).requestFocusFromTouch();

					Toast.makeText(MyfinderActivity.this, "删除成功",
							Toast.LENGTH_SHORT).show();

					return;
				} else {
					Toast.makeText(MyfinderActivity.this, "删除失败",
							Toast.LENGTH_SHORT).show();
					return;
				}

			}

		}).post("https://www.service.example/as", params);
	}

	/**
	 * Date treats time as epoch milliseconds and the formatter uses the default time zone, so two
	 * timestamps give the same string only when they fall on the same local day.
	 */
	private String formatDate(Long time) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");

		Date date = new Date(time);

		return formatter.format(date);
	}

	@Override
	public void onResume() {
		super.onResume();

		TCAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();

		TCAgent.onPause(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * A pull-down refresh fetches nothing and only closes the header after 1 ms. Load-more closes
	 * its footer after a fixed delay, not when the reply arrives.
	 */
	class RefreshListener implements PullToRefreshLayout.RefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {

				@Override
				public void handleMessage(Message msg) {

					pullToRefreshLayout.finishRefresh(0);
				}
			}.sendEmptyMessageDelayed(0, 1);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			// For example, with pages 3 and page 3 already requested, currentPage is 3, so no
			// request is sent and the footer closes after 100 ms.
			if (currentPage >= pageCount) {

				new Handler() {

					@Override
					public void handleMessage(Message msg) {

						pullToRefreshLayout.finishLoadMore(0);
					}
				}.sendEmptyMessageDelayed(0, 100);
			} else {

				loadPage(currentPage + 1);

				new Handler() {

					@Override
					public void handleMessage(Message msg) {

						pullToRefreshLayout.finishLoadMore(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}

}
