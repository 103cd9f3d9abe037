package com.meltelio.weiyong;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on an app enters edit mode and lets the grid drag it; spacers are not dragged.
 */
class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity2 activity;

    GridItemLongClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (MainActivity2.itemAdapter.getItem(position).getMenuId().startsWith("-del")) {
            return false;
        }
        MainActivity2.editDoneButton.setVisibility(View.VISIBLE);
        this.activity.setEditMode(true);
        return true;
    }
}
