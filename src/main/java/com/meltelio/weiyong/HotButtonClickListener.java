/*
 * Switches FinderActivity to the hot sort by setting sortOrder. It swaps the pressed and normal
 * looks of the two sort buttons, mirroring NewButtonClickListener.
 */
package com.meltelio.weiyong;

import android.view.View;

/**
 * Sorts the finder by visits ("hot") and reloads the first page.
 */
class HotButtonClickListener implements View.OnClickListener {
    final FinderActivity activity;

    HotButtonClickListener(FinderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.sortOrder = "hot";
        this.activity.hotButton.setBackgroundResource(R.drawable.zuihuo_press);
        this.activity.hotButton.setTextColor(this.activity.getResources().getColor(R.color.color_text_selected));
        this.activity.newButton.setBackgroundResource(R.drawable.zuixin_normal);
        this.activity.newButton.setTextColor(this.activity.getResources().getColor(R.color.color_text_normal));
        // Requests page 0 and passes no pull layout, because this reload is not started by a pull
        // gesture.
        this.activity.loadData(0, null);
    }
}
