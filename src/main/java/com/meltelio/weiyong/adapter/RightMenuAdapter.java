/*
 * Shows the right sidebar's list of MenuData records, each as a title and an icon. The icon comes
 * from the first source that is present: stored bytes, then a URL loaded through Universal Image
 * Loader, then the launcher drawable. The list is kept by reference in a public field, so code
 * that changes it must call notifyDataSetChanged for the rows to follow.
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
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 右边栏：打开过的应用（浏览历史）
 */
public class RightMenuAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<MenuData> items;

	public RightMenuAdapter(Context context, ArrayList<MenuData> items) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.rightmenu_list_item, parent, false);
		}
		MenuData menu = items.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.list_rightmenu_ImageView1);
		// Stored bytes win even when an icon URL is also set. Bytes that fail to decode give a
		// null bitmap and an empty icon, with no fallback to the URL.
		if (menu.getIconData() != null) {
			icon.setImageBitmap(AssetReader.bytesToBitmap(menu.getIconData()));
		} else if (menu.getIconUrl() != null) {
			// The loader fetches and sets the image asynchronously, and it needs its configuration
			// set up before this call.
			ImageLoader.getInstance().displayImage(menu.getIconUrl(), icon);
		} else {
			// Resetting to the launcher icon also replaces any image left on a recycled row.
			icon.setImageResource(R.drawable.ic_launcher);
		}
		((TextView) convertView.findViewById(R.id.list_rightmenu_text1)).setText(menu.getTitle());
		return convertView;
	}
}
