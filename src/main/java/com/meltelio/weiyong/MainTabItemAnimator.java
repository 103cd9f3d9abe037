package com.meltelio.weiyong;

class MainTabItemAnimator implements Runnable {
    MainTabItemAnimator(MainTabActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.removeIndex < activity.historyAdapter.items.size()) {
            if (activity.historyList.getChildAt(activity.removeIndex) == null) {
                activity.clearAllWebApps();
                return;
            }

            activity.animateRemove(activity.historyList.getChildAt(activity.removeIndex), activity.removeIndex,
                    activity.historyAdapter.items.size(), 150);
        }
        activity.mainHandler.postDelayed(this, 150);
        activity.removeIndex++;
    }
    
    final MainTabActivity activity;
}
