/*
 * Runs when the folder-close delay expires: clears the held drop on the listener's page, calls
 * cancelDrag, then clears the current workspace page.
 */
package com.meltelio.weiyong;

class CancelDragRunnable implements Runnable {
    final LauncherTouchListener owner;
    
    CancelDragRunnable(LauncherTouchListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.currentPage.placeDraggedItem(null);
        owner.activity.cancelDrag();
        (owner.activity.getPageView(owner.activity.currentPage, false)).placeDraggedItem(null);
    }
}
