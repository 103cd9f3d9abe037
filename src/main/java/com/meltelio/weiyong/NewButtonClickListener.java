/*
 * Switches FinderActivity to the new sort by setting sortOrder. It swaps the pressed and normal
 * looks of the two sort buttons, mirroring HotButtonClickListener.
 */
package com.meltelio.weiyong;

import android.view.View;

/**
 * Sorts the finder by time ("new") and reloads the first page.
 */
class NewButtonClickListener implements View.OnClickListener {
    final FinderActivity activity;

    NewButtonClickListener(FinderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.sortOrder = "new";
        this.activity.newButton.setBackgroundResource(R.drawable.zuixin_press);
        this.activity.newButton.setTextColor(this.activity.getResources().getColor(R.color.color_text_selected));
        this.activity.hotButton.setBackgroundResource(R.drawable.zuihuo_normal);
        this.activity.hotButton.setTextColor(this.activity.getResources().getColor(R.color.color_text_normal));
        // Requests page 0 and passes no pull layout, because this reload is not started by a pull
        // gesture.
        this.activity.loadData(0, null);
    }
}
