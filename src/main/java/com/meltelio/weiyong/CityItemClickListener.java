/*
 * Handles taps on the city grid. A folder entry opens that folder and fades out a visible banner,
 * while an app entry opens the app and then clears and saves its new flag.
 */
package com.meltelio.weiyong;

import android.view.View;

import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.meltelio.weiyong.view.MyGridLayout;

class CityItemClickListener implements MyGridLayout.OnItemClickListener {

    final CityActivity activity;

    CityItemClickListener(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.items.get(position).getType() == AppInfo.TYPE_FOLDER) {
            CityActivity.openFolderAt(activity, position);
            // The fade-out animation is set only when the banner is visible, and before it becomes
            // invisible, so a hidden banner is not faded again.
            if (activity.bannerLayout.getVisibility() == View.VISIBLE) {
                activity.bannerLayout
                        .setAnimation(activity.fadeOutAnimation);
                activity.bannerLayout.setVisibility(View.INVISIBLE);
            }
        } else {


            MenuData md = activity.items.get(position).getMenuData();

            CityActivity.openApp(activity, md);

            // Hides the tapped cell's marker, then clears the checked flag and writes the menu back
            // so the change persists.
            view.findViewById(R.id.blue_point).setVisibility(View.GONE);
            md.setNew(false);
            DaoManager.getInstance(activity).updateMenu(md);
        }
    }
}
