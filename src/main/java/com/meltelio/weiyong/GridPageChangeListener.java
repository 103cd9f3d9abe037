package com.meltelio.weiyong;

import android.view.View;

import com.coco.draggablegridviewpager.DraggableGridViewPager;

/**
 * Remembers the page shown and moves the page indicator to it: each page has one dot in each row,
 * and only one of the pair is visible.
 */
class GridPageChangeListener implements DraggableGridViewPager.OnPageChangeListener {
    final MainActivity2 activity;

    GridPageChangeListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public void onPageSelected(int page) {
        MainActivity2.pageIndex = page;
        for (int i = 0; i < this.activity.tipViews.size(); i++) {
            this.activity.tipViews.get(i).setVisibility(i == page ? View.INVISIBLE : View.VISIBLE);
            this.activity.currentTipViews.get(i).setVisibility(i == page ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
