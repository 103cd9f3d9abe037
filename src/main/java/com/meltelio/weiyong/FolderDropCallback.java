/*
 * Completion callback for dropping an icon onto another icon. When the animation ends it merges
 * the captured item into the folder at slot on page, then passes null to placeDraggedItem;
 * onComplete's argument is unused.
 */
package com.meltelio.weiyong;

import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.jchunlauncher.DragPanel;
import com.meltelio.jchunlauncher.IconPage;

class FolderDropCallback implements DragPanel.DragCallback {
    final LauncherTouchListener owner;
    final IconPage page;
    final int slot;
    final AppInfo item;

    FolderDropCallback(final LauncherTouchListener owner, final IconPage page, 
            final int slot, final AppInfo item) {
        this.owner = owner;
        this.page   = page;
        this.slot = slot;
        this.item  = item;
    }
    
    @Override
    public void onComplete(AppInfo droppedItem) {
        page.mergeIntoFolder(slot, item);
        page.placeDraggedItem(null);
    }
}
