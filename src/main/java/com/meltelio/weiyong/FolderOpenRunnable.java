package com.meltelio.weiyong;

/**
 * Pick-up action. It sets folderOpened to mark the icon as lifted, and animates only inside the
 * folder overlay.
 */
class FolderOpenRunnable implements Runnable {
    final LauncherTouchListener owner;
    
    FolderOpenRunnable(LauncherTouchListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.folderOpened = true;
        
        if (owner.currentPage != null) {
            owner.startIconDrag(owner.currentPage, owner.pageIndex, owner.currentPage.getSelectedIndex(),
                    owner.activity.floatingView==null ? false : true);
        }
    }
}
