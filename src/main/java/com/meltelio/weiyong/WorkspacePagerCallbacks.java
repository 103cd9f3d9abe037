/*
 * Edit-mode state hooks for the workspace pager. Entering edit mode adds a page and switches each
 * icon page into edit mode, or only the open folder overlay. Leaving it reverts every page,
 * removes empty pages and updates the indicator.
 */
package com.meltelio.weiyong;

import com.meltelio.jchunlauncher.IconPage;
import com.meltelio.jchunlauncher.TouchState;

class WorkspacePagerCallbacks extends TouchState {
    final MainActivity activity;
    
    WorkspacePagerCallbacks(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canHandle() {
        final int x = activity.pageScrollView.getScrollX();
        // Allowed only at a page boundary at page 1 or later, e.g. with pageWidth 480, scroll 960
        // passes while 720 or 0 fails.
        return x >= MainActivity.pageWidth && (x % MainActivity.pageWidth == 0);
    }

    @Override
    public void onEnter() {
        setState(STATE_FOCUSED);
        
        if (activity.floatingView != null) {
            activity.floatingView.enterEditMode();
            return;
        }
        
        activity.addPage();
        
        for (int i=1; i<activity.pageContainer.getChildCount()-1; i++) 
            activity.getPageView(i, false).enterEditMode();
    }
        
    @Override
    public void onExit() {
        setState(STATE_IDLE);
        // Walking down from the last page keeps lower indices valid after removeViewAt. If the
        // removed page was current and is now past the last page, the pager steps back.
        for (int i=activity.pageContainer.getChildCount()-2; i>=1; i--) {
            IconPage view = activity.getPageView(i, false);
            view.exitEditMode();
            
            if (view.getIconsCount() == 0) {
                activity.pageContainer.removeViewAt(i);
                if (activity.getCurrentPageIndex() == i &&
                        activity.getCurrentPageIndex() == activity.getPageCount()+1)
                    activity.previousPage();
            }
        }
        
        activity.pageIndicator.setPages(activity.getPageCount());
    }
}
