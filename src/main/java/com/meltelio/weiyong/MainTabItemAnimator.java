/*
 * Self-rescheduling step of the clear-all animation: every 150 ms it animates the history row at
 * clearIndex out and moves the index forward.
 */
package com.meltelio.weiyong;

class MainTabItemAnimator implements Runnable {
    MainTabItemAnimator(MainTabActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.clearIndex < activity.historyAdapter.items.size()) {
            // A row with no child view ends the animation: the rest is cleared at once by
            // clearAllWebApps and nothing is reposted.
            if (activity.historyList.getChildAt(activity.clearIndex) == null) {
                activity.clearAllWebApps();
                return;
            }

            activity.animateRemove(activity.historyList.getChildAt(activity.clearIndex), activity.clearIndex,
                    activity.historyAdapter.items.size(), 150);
        }
        // Once clearIndex reaches the item count, no row is animated, but the runnable still
        // reposts itself.
        activity.mainHandler.postDelayed(this, 150);
        activity.clearIndex++;
    }
    
    final MainTabActivity activity;
}
