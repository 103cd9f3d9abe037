/*
 * Completion callback for a workspace drop into a cell. When the animation ends, it gives the
 * captured item to page.placeDraggedItem, where page is the one the free-cell search chose.
 */
package com.meltelio.weiyong;

import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.jchunlauncher.DragPanel;
import com.meltelio.jchunlauncher.IconPage;

class PageDropCallback implements DragPanel.DragCallback {
    final LauncherTouchListener owner;
    final IconPage page;
    final AppInfo item;
    
    PageDropCallback(final LauncherTouchListener owner, final IconPage page, final AppInfo item) {
        this.owner   = owner;
        this.page  = page;
        this.item = item;
    }
    
    @Override
    public void onComplete(AppInfo droppedItem) {
        page.placeDraggedItem(item);
    }
}
