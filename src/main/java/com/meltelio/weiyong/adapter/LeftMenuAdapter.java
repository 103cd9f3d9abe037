/*
 * Builds the rows of the left sidebar list, one per string, each with an icon, the item's text and
 * a red dot. The dot is shown only on the "消息中心" row, and only while the stored preference "l_add"
 * is true.
 */
package com.meltelio.weiyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelio.weiyong.R;
import com.meltelio.weiyong.common.PrefsUtil;

import java.util.ArrayList;

/**
 * 左边栏设置列表；消息中心有新消息时显示红点
 */
public class LeftMenuAdapter extends BaseAdapter {
	/**
	 * Icons are chosen by position modulo the array length, so with five icons a sixth row
	 * (position 5) reuses the first icon (index 0).
	 */
	private static final int[] ICONS = { R.drawable.left_icon0, R.drawable.left_icon1, R.drawable.left_icon2,
			R.drawable.left_icon3, R.drawable.left_icon4 };
	private Context context;
	private ArrayList<String> items;

	public LeftMenuAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, which is why the icon, text and dot visibility are
		// all set again below for the current position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.leftset_list_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.list_set_ImageView1)).setImageResource(ICONS[position % ICONS.length]);
		((TextView) convertView.findViewById(R.id.list_set_text1)).setText(items.get(position));
		// The preference is read on every bind, so a change to "l_add" appears only once the list
		// redraws its rows.
		boolean hasNews = "消息中心".equals(items.get(position))
				&& (Boolean) PrefsUtil.getValue(context, "l_add", false);
		convertView.findViewById(R.id.red_tips).setVisibility(hasNews ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
