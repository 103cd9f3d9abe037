package com.meltelio.weiyong;

import android.view.View;

/**
 * 完成: leaves edit mode.
 */
class EditDoneClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    EditDoneClickListener(MainActivity2 paramMainActivity2) {
        this.activity = paramMainActivity2;
    }

    public void onClick(View paramView) {
        this.activity.setEditMode(false);
    }
}
