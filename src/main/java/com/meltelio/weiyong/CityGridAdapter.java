/*
 * Supplies city grid cells. Each call inflates a city_item view; folders get a transparent image,
 * while apps get a rounded icon, their title, and a visible marker when new.
 */
package com.meltelio.weiyong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.view.MyGridLayout;

class CityGridAdapter implements MyGridLayout.GridAdapter {

    final CityActivity activity;

    CityGridAdapter(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    @Override
    public View getView(final int position) {

        View itemView =
                activity.getLayoutInflater()
                        .inflate(R.layout.city_item, null);
        // The activity's arrowIcon field is overwritten on every call, so it ends up pointing at
        // the marker of the most recently built cell.
        activity.arrowIcon = (ImageView) itemView
                .findViewById(R.id.blue_point);

        ImageView imageView = (ImageView) itemView
                .findViewById(R.id.iv);

        TextView tv = (TextView) itemView
                .findViewById(R.id.tv);
        if (activity.items.get(position).getType() == AppInfo.TYPE_FOLDER) {

            // Folder cells set no image or title, only alpha 0 on the image view.
            imageView.setAlpha(0);
        } else {



            // Apps decode their stored icon bytes and get corners rounded at radius 25; the marker
            // is only ever made visible here, never hidden.
            imageView.setImageBitmap(AssetReader.roundCorners(AssetReader.bytesToBitmap(activity.items
                    .get(position).getMenuData().getIconData()), 25.0F));
            tv.setText(activity.items.get(position).getMenuData().getTitle());
            boolean isNew = activity.items.get(position).getMenuData().isNew();
            if (isNew) {
                activity.arrowIcon.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }
}
