package com.meltelio.weiyong;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One cell of MainActivity2's grid: the app's icon (its stored bytes, else its icon URL) and
 * title; a spacer shows the add icon. The delete mark starts hidden (draggable_grid_item);
 * MainActivity2.updateItemView sets it for edit mode.
 */
class AppGridAdapter extends ArrayAdapter<MenuData> {
    final MainActivity2 activity;

    AppGridAdapter(MainActivity2 activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.draggable_grid_item, parent, false);
        ImageView iconView = (ImageView) view.findViewById(R.id.list_ImageView1);
        TextView titleView = (TextView) view.findViewById(R.id.list_text1);
        MenuData item = getItem(position);
        if (item.getMenuId().startsWith("-del")) {
            iconView.setImageResource(R.drawable.menu_add);
            titleView.setText("");
        } else {
            titleView.setText(item.getTitle());
            if (item.getIconData() != null) {
                iconView.setImageBitmap(BitmapFactory.decodeByteArray(item.getIconData(), 0, item.getIconData().length));
            } else {
                ImageLoader.getInstance().displayImage(item.getIconUrl(), iconView, AppConstants.displayOptions);
            }
        }
        return view;
    }
}
