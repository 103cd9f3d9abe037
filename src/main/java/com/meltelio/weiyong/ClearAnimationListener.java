/*
 * Calls MainTabActivity.clearAllWebApps when the animation ends. Animator also reports an end
 * after a cancel, so a cancelled animation still clears the history.
 */
package com.meltelio.weiyong;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 最后一行的删除动画结束后清空全部历史记录
 */
class ClearAnimationListener extends AnimatorListenerAdapter {
    ClearAnimationListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.clearAllWebApps();
    }

    final MainTabActivity activity;
}
