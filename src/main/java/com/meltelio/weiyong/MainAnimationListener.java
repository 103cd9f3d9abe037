/*
 * Finishes the floating view's animation by removing and clearing the floating view. After a drop
 * it also tidies empty icons, resets long-press detection and shows the edit-done button.
 */
package com.meltelio.weiyong;

import android.view.View;
import android.view.animation.Animation;

class MainAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;

    MainAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This is read before the view is removed and nulled, since floatingView is no longer
        // available afterwards.
        boolean dropped = activity.floatingView.isDropped();
        activity.springboardContainer.removeView(activity.floatingView);
        activity.floatingView = null;
        if (dropped) {
            activity.removeEmptyIcons(1);
            activity.longPressDetector.reset();
            if (activity.editDoneButton.getVisibility() != View.VISIBLE) {
                activity.editDoneButton
                        .setVisibility(View.VISIBLE);
            }
        }
        // The current page's drag target is cleared whether or not the view was dropped.
        activity.getPageView(activity.currentPage, false).setDragTarget(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
