package com.meltelio.weiyong;

import android.view.View;

class BookMarkEditClickListener implements View.OnClickListener{
    final BookMarkActivity activity;

    BookMarkEditClickListener(BookMarkActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Toggles editing mode. handler receives message 0 after the flag flips, then the button
     * label and edit bar follow the new state.
     */
    public void onClick(View view)
    {
        this.activity.editing = (!this.activity.editing);
        this.activity.handler.sendEmptyMessage(0);
        if (this.activity.editing)
        {
            this.activity.rightTv.setText("完成");
            this.activity.deleteButton.setVisibility(View.VISIBLE);
        }
        else
        {
            this.activity.rightTv.setText("编辑");
            this.activity.deleteButton.setVisibility(View.GONE);
        }
    }
}
