/*
 * Page-flip action for a dragged icon held at the left edge. It ends any merge hover, clearing the
 * merge target and the folder-open timer, then moves to the previous page.
 */
package com.meltelio.weiyong;

class ScrollLeftRunnable implements Runnable {
    final LauncherTouchListener owner;
    
    ScrollLeftRunnable(LauncherTouchListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.activity.dragHelper.isDragging()) {
            owner.activity.dragHelper.endDrag();
            owner.currentPage.clearMergeTarget();
            
            if (owner.folderOpenTask != null) {
                owner.folderOpenTask.cancel();
                owner.folderOpenTask = null;
            }
        }
        
        owner.activity.previousPage();
    }
}
