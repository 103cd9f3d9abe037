package com.meltelio.weiyong;

/**
 * Pick-up action. It sets iconPickedUp to mark the icon as lifted, and animates only inside the
 * folder overlay.
 */
class IconPickUpRunnable implements Runnable {
    final LauncherTouchListener owner;
    
    IconPickUpRunnable(LauncherTouchListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.iconPickedUp = true;
        
        if (owner.currentPage != null) {
            owner.startIconDrag(owner.currentPage, owner.pageIndex, owner.currentPage.getSelectedIndex(),
                    owner.activity.floatingView==null ? false : true);
        }
    }
}
