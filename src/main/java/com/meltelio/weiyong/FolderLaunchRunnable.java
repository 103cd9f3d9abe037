package com.meltelio.weiyong;

import com.meltelio.jchunlauncher.AppGroup;
import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.jchunlauncher.IconPage;

/**
 * Opens the group at the current selection on the current page. It acts only for a selection index
 * of 0 or above, and clears folderOpenTask when done.
 */
class FolderLaunchRunnable implements Runnable {
    final LauncherTouchListener owner;
    
    FolderLaunchRunnable(LauncherTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.selection.index >= 0) {
            IconPage page = owner.activity.getPageView(owner.activity.currentPage, false);
            AppInfo item = page.getItemAt(owner.activity.selection.index);
            
            if (item != null && item.getType() == AppInfo.TYPE_FOLDER) {
                AppGroup group =(AppGroup)item; 
                owner.activity.lastTouchedIndex = owner.activity.selection.index;
                owner.activity.openFolder(group);
            }
        }
        
        owner.folderOpenTask = null;
    }
    
}
