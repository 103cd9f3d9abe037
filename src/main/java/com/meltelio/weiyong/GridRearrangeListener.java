package com.meltelio.weiyong;

import com.coco.draggablegridviewpager.DraggableGridViewPager;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.MenuData;

/**
 * A drop on the grid: the dragged item moves from oldIndex to newIndex. The places (page and
 * position) stay in grid order and the items take them in their new order, so the items between
 * the two indexes shift by one place; the apps among them are saved and isAppMoved is set.
 */
class GridRearrangeListener implements DraggableGridViewPager.OnRearrangeListener {
    final MainActivity2 activity;

    GridRearrangeListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public void onRearrange(int oldIndex, int newIndex) {
        int first = Math.min(oldIndex, newIndex);
        int last = Math.max(oldIndex, newIndex);
        int[] pages = new int[last - first + 1];
        int[] positions = new int[last - first + 1];
        for (int i = first; i <= last; i++) {
            pages[i - first] = MainActivity2.itemAdapter.getItem(i).getPage();
            positions[i - first] = MainActivity2.itemAdapter.getItem(i).getPosition();
        }
        MainActivity2.itemAdapter.setNotifyOnChange(false);
        MenuData moved = MainActivity2.itemAdapter.getItem(oldIndex);
        MainActivity2.itemAdapter.remove(moved);
        MainActivity2.itemAdapter.insert(moved, newIndex);
        DaoManager dao = DaoManager.getInstance(this.activity);
        for (int i = first; i <= last; i++) {
            MenuData item = MainActivity2.itemAdapter.getItem(i);
            item.setPage(pages[i - first]);
            item.setPosition(positions[i - first]);
            if (!item.getMenuId().startsWith("-del")) {
                dao.updateMenu(item);
            }
        }
        MainActivity2.isAppMoved = true;
        MainActivity2.itemAdapter.notifyDataSetChanged();
        this.activity.removeEmptySpacers();
        new ItemsRefreshRunnable(this.activity).run();
    }
}
