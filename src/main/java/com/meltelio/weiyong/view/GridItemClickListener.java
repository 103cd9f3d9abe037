/*
 * Forwards a click on one grid item to a MyGridLayout.OnItemClickListener, passing the clicked
 * view and the position fixed when this listener was created.
 */
package com.meltelio.weiyong.view;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final MyGridLayout gridLayout;
    final MyGridLayout.OnItemClickListener listener;
    final int position;

    GridItemClickListener(MyGridLayout gridLayout, MyGridLayout.OnItemClickListener listener, int position) {
        this.gridLayout = gridLayout;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v,position);
    }

}
