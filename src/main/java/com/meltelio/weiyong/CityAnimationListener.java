/*
 * Listens to the city folder's animation. At the start, a group with a single item has its index
 * recorded and the grid reloaded. At the end, the open folder view is removed and cleared, and the
 * grid is reloaded again when a reopen is pending.
 */
package com.meltelio.weiyong;

import android.view.animation.Animation;

import com.meltelio.jchunlauncher.AppGroup;

class CityAnimationListener implements Animation.AnimationListener {

    final CityActivity activity;

    CityAnimationListener(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        if (((AppGroup) activity.items.get(activity.openedIndex)).hasSingleItem()) {

            activity.singleItemIndexes.add(activity.openedIndex);

            activity.loadApps();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.folderContainer.removeView(activity.openFolder);
        activity.openFolder = null;
        // A folder closed to clear a new mark is reopened on the rebuilt grid.
        if (activity.pendingReopen) {
            activity.loadApps();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
