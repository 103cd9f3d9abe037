package com.meltelio.weiyong.view;

import android.view.View;
import android.view.animation.Animation;

class PhaseZeroListener implements Animation.AnimationListener {
    final FlipViewsHolder flipViews;

    PhaseZeroListener(FlipViewsHolder flipViews) {
        this.flipViews = flipViews;
    }

    /**
     * Hides the other views so that only firstView shows while it animates.
     */
    public void onAnimationStart(Animation animation) {
        flipViews.secondView.setVisibility(View.GONE);
        flipViews.thirdView.setVisibility(View.GONE);
        flipViews.fourthView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Swaps firstView for secondView, then starts the second animation 300 ms later.
     */
    public void onAnimationEnd(Animation animation) {
        flipViews.firstView.setVisibility(View.GONE);
        flipViews.secondView.setVisibility(View.VISIBLE);
        flipViews.container.postDelayed(new PhaseOneStarter(this), 300);
    }
}
