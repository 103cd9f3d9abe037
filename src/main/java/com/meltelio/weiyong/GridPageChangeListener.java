package com.meltelio.weiyong;

import android.view.View;

import com.coco.draggablegridviewpager.DraggableGridViewPager;

/**
 * Remembers the page shown and moves the page indicator to it: each page has one dot in each row,
 * and only one of the pair is visible.
 */
class GridPageChangeListener implements DraggableGridViewPager.OnPageChangeListener {
    final MainActivity2 activity;

    GridPageChangeListener(MainActivity2 paramMainActivity2) {
        this.activity = paramMainActivity2;
    }

    public void onPageSelected(int paramInt) {
        MainActivity2.pageIndex = paramInt;
        for (int i = 0; i < this.activity.tipViews.size(); i++) {
            this.activity.tipViews.get(i).setVisibility(i == paramInt ? View.INVISIBLE : View.VISIBLE);
            this.activity.currentTipViews.get(i).setVisibility(i == paramInt ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
