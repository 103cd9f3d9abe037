/*
 * Dispatches side-menu taps by row position. Rows 0 and 4 open SetActivity with setflag 1 and 0,
 * and row 1 syncs the message id in mode 1. Row 2 opens the news screen and clears the news red
 * dot, and row 3 asks for confirmation before the home page is cleared. The cases are tied to the
 * adapter's row order, so reordering rows means changing them.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meltelio.weiyong.common.PrefsUtil;
import com.meltelio.weiyong.config.AppUtils;

class MainTabMenuItemClickListener implements AdapterView.OnItemClickListener {

    MainTabMenuItemClickListener(MainTabActivity activity, ListView menuList) {
        this.activity = activity;
        this.menuList = menuList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

        switch (position) {
            case 0:
                Intent feedback = new Intent(activity, SetActivity.class);
                feedback.putExtra("setflag", 1);
                activity.startActivity(feedback);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case 2:
                Intent news = new Intent(activity, NewsActivity.class);
                activity.startActivity(news);
                // Hides the dot, drops "l_add" and resets the adapter so the menu rows redraw with
                // the flag cleared.
                activity.redPointView.setVisibility(View.GONE);
                PrefsUtil.putValue(activity, "l_add", false);
                menuList.setAdapter(activity.menuAdapter);
                break;
            case 4:
                Intent about = new Intent(activity, SetActivity.class);
                about.putExtra("setflag", 0);
                activity.startActivity(about);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case 1:
                // The same sync that MainTabInitRunnable runs at startup, here in mode 1.
                activity.syncMaxMessageId(activity, 1);
                break;

            case 3:
                // Only opens the confirm dialog of type 1, with no URL; nothing is cleared in this
                // method.
                AppUtils.showConfirmDialog(activity, "", "清空首页，重新选择分类", 1);
                break;
        }
    }
    
    final MainTabActivity activity;
    final ListView menuList;

}
