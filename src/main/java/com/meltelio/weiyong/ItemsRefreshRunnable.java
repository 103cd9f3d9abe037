package com.meltelio.weiyong;

import android.view.View;

/**
 * Shows every cell of the rebuilt grid as the current mode wants it (edit mode while the done
 * button is visible).
 */
class ItemsRefreshRunnable implements Runnable {
    final MainActivity2 activity;

    ItemsRefreshRunnable(MainActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        boolean editMode = MainActivity2.editDoneButton.getVisibility() == View.VISIBLE;
        for (int i = 0; i < MainActivity2.itemAdapter.getCount(); i++) {
            this.activity.updateItemView(i, editMode, MainActivity2.isAppMoved);
        }
    }
}
