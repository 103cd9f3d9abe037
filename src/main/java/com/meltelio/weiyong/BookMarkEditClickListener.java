package com.meltelio.weiyong;

import android.view.View;

class BookMarkEditClickListener implements View.OnClickListener{
    final BookMarkActivity activity;

    BookMarkEditClickListener(BookMarkActivity paramBookMarkActivity)
    {
        this.activity = paramBookMarkActivity;
    }

    /**
     * Toggles editing mode. editHandler receives message 0 after the flag flips, then the button
     * label and edit bar follow the new state.
     */
    public void onClick(View paramView)
    {
        this.activity.editing = (!this.activity.editing);
        this.activity.editHandler.sendEmptyMessage(0);
        if (this.activity.editing)
        {
            this.activity.editButton.setText("完成");
            this.activity.editLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            this.activity.editButton.setText("编辑");
            this.activity.editLayout.setVisibility(View.GONE);
        }
    }
}
