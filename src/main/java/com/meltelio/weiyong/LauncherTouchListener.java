/*
 * Touch handler for the launcher's paged icon grid and its folder overlay. onTouch clears
 * activity.selection on every event and passes the event to handleTouch while a folder overlay is
 * open; otherwise it drives horizontal paging, taps and drag-and-drop across pages. Timed steps
 * run as DelayedTask fields on activity.handler: a long press enters edit mode, a short hold lifts
 * the icon, holding at a page edge flips pages, a settled hover updates gaps and merge targets,
 * and leaving the overlay closes it. The helper runnables share this listener's package-visible
 * fields, and each release, cancel or pointer change cancels the long-press, hold and page-flip
 * timers.
 */
package com.meltelio.weiyong;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meltelio.jchunlauncher.AppGroup;
import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.jchunlauncher.DelayedTask;
import com.meltelio.jchunlauncher.DragPosition;
import com.meltelio.jchunlauncher.FolderScrollView;
import com.meltelio.jchunlauncher.GridMetrics;
import com.meltelio.jchunlauncher.IconPage;

class LauncherTouchListener implements View.OnTouchListener {
    /**
     * Both flip runnables are run by pageFlipTask after the long-press timeout while a dragged
     * icon rests at a page edge.
     */
    private Runnable scrollLeftRunnable;
    private Runnable scrollRightRunnable;
    private Runnable cancelDragRunnable;
    private Runnable hoverRunnable;
    private Runnable longPressRunnable;
    private Runnable pickUpRunnable;
    private Runnable folderLaunchRunnable;
    
    /**
     * Set while a dragged icon is held outside the folder overlay; it runs cancelDragRunnable
     * after the long-press timeout.
     */
    private DelayedTask folderCloseTask;
    private DelayedTask pageFlipTask;
    /**
     * Cancelled here whenever a merge hover ends; FolderLaunchRunnable clears it after it runs.
     */
    DelayedTask folderOpenTask;

    /**
     * Runs DragModeStarter after the system long-press timeout when an icon is pressed outside
     * edit mode; it is cancelled once the finger passes the touch slop.
     */
    private DelayedTask longPressTask;
    
    /**
     * Picks up the touched icon by running pickUpRunnable, which sets iconPickedUp.
     */
    private DelayedTask dragHoldTask;
    
    /**
     * Restarted with a 100 ms delay on each hover target change, so HoverUpdateRunnable acts only
     * once the cursor settles; the runnable nulls this field itself.
     */
    DelayedTask hoverTask;
    
    /**
     * Start point in view coordinates. A move that arrives with no recorded start stores it again,
     * and slop and drag distances are measured from it.
     */
    private float downX;
    private float downY;
    
    /**
     * Scroll offsets captured at the start: X for the workspace pager, Y for the folder's scroll
     * view. Finger motion is applied relative to them.
     */
    private int startScrollX;
    private int startScrollY;
    
    /**
     * Last hover target that scheduled hoverTask. Each down resets it to index -1, so the first
     * valid hover schedules the timer.
     */
    private DragPosition hoverPosition;

    /**
     * touching and startRecorded record whether the current gesture's start point is stored; the
     * overlay path reads touching and the workspace path reads startRecorded.
     */
    private boolean touching;

    final MainActivity activity;
    private FolderScrollView scrollView;
    /**
     * Page the current gesture acts on: page 0 of the overlay, or the page under the pager's
     * scroll position on the workspace.
     */
    IconPage currentPage;

    /**
     * Workspace page recorded at the start of a gesture, -1 between gestures; startIconDrag stores
     * it as the dragged item's page.
     */
    int pageIndex;

    /**
     * Set by IconPickUpRunnable. Once true, a move within the slop starts the drag, and a release
     * on a folder in edit mode does not open it.
     */
    boolean iconPickedUp;
    /**
     * Result of the last gestureDetector call. While true, moves skip paging and drag handling,
     * and a release skips the page-snap decision.
     */
    boolean gestureConsumed;

    private boolean startRecorded;
    
    LauncherTouchListener(final MainActivity activity) {
        this.activity = activity;
        
        pageIndex = -1;
        iconPickedUp = false;
        hoverPosition = new DragPosition();
        
        touching = false;
        startRecorded = false;
        
        longPressRunnable = new DragModeStarter(this);
        scrollLeftRunnable  = new ScrollLeftRunnable(this);
        scrollRightRunnable = new ScrollRightRunnable(this);
        pickUpRunnable = new IconPickUpRunnable(this);
        hoverRunnable = new HoverUpdateRunnable(this);
        folderLaunchRunnable = new FolderLaunchRunnable(this);
        cancelDragRunnable = new CancelDragRunnable(this);
    }
    
    /**
     * Touch path used while a folder overlay is shown. Scrolling is vertical, and page coordinates
     * come from subtracting the overlay translation and adding the scroll offset. Drags stay on
     * the overlay's single page. Returns true for releases, for handled downs and for drag moves.
     */
    public boolean handleTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        boolean done = false;
        
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the selection, then falls through to the shared release handling.
                currentPage.clearSelection();
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                // Clearing both flags makes the next gesture record a fresh start point.
                startRecorded = false;
                touching = false;
                
                if (longPressTask != null) {
                    longPressTask.cancel();
                    longPressTask = null;
                }
                
                if (pageFlipTask != null) {
                    pageFlipTask.cancel();
                    pageFlipTask = null;
                }
                
                if (dragHoldTask != null) {
                    dragHoldTask.cancel();
                    dragHoldTask = null;
                }

                if (folderCloseTask != null) {
                    folderCloseTask.cancel();
                    folderCloseTask = null;
                }

                // A selection still present at release counts as a tap. Outside edit mode the app
                // opens. In edit mode, only a press that began on the delete button removes the
                // item and notifies the listener, and removing the overlay's last item also calls
                // cancelDrag.
                final IconPage sourcePage = activity.getPageView(activity.currentPage, true);
                if (sourcePage != null) {
                    if (sourcePage.getSelectedIndex() >= 0) { // Clicked an app item
                        final AppInfo item = sourcePage.getSelectedApp();
                        if (item != null) {
                            if (!activity.floatingView.isEditMode()) { // Not edit mode
                                activity.itemListener.onAppOpen(item);
                            }
                            else { // Click X
                                if (activity.pendingSelection.onDeleteButton) {
                                    sourcePage.removeItemAt(activity.pendingSelection.index);
                                    activity.itemListener.onAppDelete(item);
                                    
                                    if (activity.floatingView.getInfo().getItems().size() <= 0) {
                                        activity.cancelDrag();
                                    }
                                }
                            }
                        }
                    }
                    
                    sourcePage.clearSelection();
                }
                
                // Animate the dragged icon back into its slot
                if (activity.dragHelper.hasItem()) {
                    // Slot positions are page-local. Adding the overlay translation and
                    // subtracting the stored scroll gives screen coordinates, e.g. slot (40, 300),
                    // translation (20, 100) and scroll 150 end at (60, 250).
                    final IconPage page = activity.getPageView(activity.dragHelper.getSlotX(), true);
                    final Point p = page.getSlotPosition(activity.dragHelper.getSlotIndex());
                    final AppInfo item = activity.dragHelper.getItem();
                    
                    activity.dragHelper.animateSnapBack(p.x+activity.floatingView.getTranslateLeft(), 
                            p.y+activity.floatingView.getTranslateTop()-startScrollY,
                            new IconDropCallback(this, page, item));
                }
                
                // -1 marks that no gesture is in progress.
                pageIndex = -1;
            } done = true; break;
            case MotionEvent.ACTION_DOWN: 
                // While dragHelper still holds an item, a new down is left unhandled and returns
                // false.
                if (activity.dragHelper.hasItem()) 
                    break;
                
                downX = event.getX();
                downY = event.getY();
                
                iconPickedUp = false;
                hoverPosition.index = -1;
                hoverPosition.overIcon = false;
                
                scrollView = activity.floatingView.getScrollView();
                activity.dragHelper.setDragging(false);
                
                startScrollY = scrollView.getScrollY();
                currentPage = activity.getPageView(0, true);

                // Touching outside the folder closes it
                if (downX < activity.floatingView.getTranslateLeft() ||
                        downY < activity.floatingView.getTranslateTop() ||
                        downX > scrollView.getWidth() + activity.floatingView.getTranslateLeft() ||
                        downY > scrollView.getHeight() + activity.floatingView.getTranslateTop())
                    activity.cancelDrag();
                
                startRecorded = false;
                touching = true;
                
                if (currentPage != null) {
                    // Hit-test in page coordinates, e.g. touch (200, 400), translation (20, 100)
                    // and scroll 150 give (180, 450).
                    currentPage.hitTest((int)downX-activity.floatingView.getTranslateLeft(), 
                                    (int)downY-activity.floatingView.getTranslateTop()+startScrollY,
                                    activity.pendingSelection);
                    
                    if (activity.pendingSelection.index >= 0) {
                        currentPage.setSelectedIndex(activity.pendingSelection.index);

                        final AppInfo item = currentPage.getItemAt(activity.pendingSelection.index);
                        if (item != null) {
                            // In edit mode, a 200 ms hold lifts the icon unless the press began on
                            // its delete button; outside edit mode a hit on that button area is
                            // dropped.
                            if (activity.floatingView.isEditMode()) {
                                if (!activity.pendingSelection.onDeleteButton && dragHoldTask == null) {
                                    dragHoldTask = new DelayedTask(activity.handler, 200, pickUpRunnable);
                                }
                            }
                            else
                                activity.pendingSelection.onDeleteButton = false;
                            
                            // Outside edit mode, the long-press timer enters edit mode and the
                            // pick-up follows 10 ms later, so the icon lifts just after edit mode
                            // begins.
                            if (!activity.floatingView.isEditMode() && longPressTask == null) {
                                longPressTask = new DelayedTask(activity.handler, 
                                        ViewConfiguration.getLongPressTimeout(), longPressRunnable);
                                
                                if (dragHoldTask == null) {
                                    dragHoldTask = new DelayedTask(activity.handler, 
                                            ViewConfiguration.getLongPressTimeout()+10, pickUpRunnable);
                                }
                            }
                        }
                    }
                }
                
                done = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                // A move that arrives with touching unset records the start point and scroll
                // offset itself.
                if (!touching) {
                    scrollView = activity.floatingView.getScrollView();
                    downX = event.getX();
                    downY = event.getY();
                    activity.dragHelper.setDragging(false);
                    
                    startScrollY = scrollView.getScrollY();
                    currentPage  = activity.getPageView(0, true);
                    touching     = true;
                    startRecorded = false;
                }
                
                if (activity.floatingView.isEditMode()) {
                    // Within the slop, an icon already picked up starts dragging. Past the slop
                    // the press is no longer a tap, so the selection, the pending pick-up and the
                    // delete-button flag are dropped.
                    if (MainActivity.distance(event.getX(), event.getY(), downX, downY) <= activity.touchSlop) {
                        if (currentPage != null && iconPickedUp) 
                            startIconDrag(currentPage, pageIndex, currentPage.getSelectedIndex(), true);
                    }
                    else {
                        if (currentPage != null) 
                            currentPage.clearSelection();
                        
                        if (dragHoldTask != null) {
                            dragHoldTask.cancel();
                            dragHoldTask = null;
                        }
                        
                        activity.pendingSelection.onDeleteButton = false;
                    }
                    
                    // Drag and drop
                    if (activity.dragHelper.hasItem()) {
                        Point cursor = new Point((int)event.getX(), (int)event.getY());

                        // The panel follows the raw event position, and only its bounds are
                        // redrawn.
                        activity.dragHelper.moveTo(cursor.x, cursor.y);
                        activity.floatingView.invalidate(activity.dragHelper.getPanelBounds());
                        
                        if (currentPage != null) {
                            // Holding the icon outside the folder closes it
                            if (cursor.x >= activity.floatingView.getTranslateLeft() &&
                                    cursor.y >= activity.floatingView.getTranslateTop() &&
                                    cursor.x <= scrollView.getWidth() + activity.floatingView.getTranslateLeft() &&
                                    cursor.y <= scrollView.getHeight() + activity.floatingView.getTranslateTop()) {
                                // Back inside the overlay bounds, a pending close is stopped.
                                if (folderCloseTask != null) {
                                    folderCloseTask.cancel();
                                    folderCloseTask = null;
                                }
                            }
                            else if (folderCloseTask == null) {
                                // Outside the overlay, CancelDragRunnable runs after the
                                // long-press timeout, which gives up the drag and closes the
                                // folder.
                                folderCloseTask = new DelayedTask(activity.handler, 
                                        ViewConfiguration.getLongPressTimeout(), cancelDragRunnable);
                            }
                            
                            // Auto-scroll near the top and bottom of the folder
                            if (cursor.y - activity.floatingView.getTranslateTop() < scrollView.getHeight()/3) {
                                // The top third scrolls up 10 px per move and the bottom third
                                // down 10 px, e.g. with height 600 and top 100, y below 300 or
                                // above 500. startScrollY follows the scroll so later hit tests
                                // and the snap-back use the new offset.
                                scrollView.scrollBy(0, -10);
                                startScrollY = scrollView.getScrollY();
                            }
                            
                            if (cursor.y - activity.floatingView.getTranslateTop() > scrollView.getHeight()*2/3) {
                                activity.floatingView.getScrollView().scrollBy(0, 10);
                                startScrollY = scrollView.getScrollY();
                            }
                            
                            // A result of 0 is a usable cell. A new index or over-icon state
                            // restarts the 100 ms hover timer, so only the settled target is
                            // applied.
                            if (currentPage.locateDrop(cursor.x - activity.floatingView.getTranslateLeft(),
                                    cursor.y - activity.floatingView.getTranslateTop() + startScrollY,
                                    activity.selection, false) == 0) {
                                if (activity.selection.index >= 0 && (hoverPosition.index != activity.selection.index ||
                                        hoverPosition.overIcon != activity.selection.overIcon)) {
                                    hoverPosition.index = activity.selection.index;
                                    hoverPosition.overIcon = activity.selection.overIcon;
                                    
                                    if (hoverTask != null) {
                                        hoverTask.cancel();
                                        hoverTask = null;
                                    }
                                    
                                    hoverTask = new DelayedTask(activity.handler, 100, hoverRunnable);
                                }
                            }
                            else {
                                // Any other result cancels the pending hover and undoes an active
                                // merge: the slot returns to the item's own position, and the
                                // merge target and folder-open timer are cleared.
                                if (hoverTask != null) {
                                    hoverTask.cancel();
                                    hoverTask = null;
                                }
                                
                                if (activity.dragHelper.isDragging()) {
                                    activity.dragHelper.endDrag();
                                    activity.dragHelper.setSlotY(activity.dragHelper.getItemY());
                                    activity.dragHelper.setSlotX(activity.dragHelper.getItemX());
                                    currentPage.clearMergeTarget();
                                    
                                    if (folderOpenTask != null) {
                                        folderOpenTask.cancel();
                                        folderOpenTask = null;
                                    }
                                }
                            }
                            
                            // This path never flips pages, so any pending flip timer is cancelled.
                            if (pageFlipTask != null) {
                                pageFlipTask.cancel();
                                pageFlipTask = null;
                            }
                        }
                        
                        done = true;
                        break;
                    }
                    
                    // In edit mode without a dragged icon, the folder scrolls with the finger,
                    // e.g. dragging down 50 from scroll 150 gives 100; done stays false.
                    scrollView.scrollTo(0, (int)(startScrollY - (event.getY()-downY)));
                    break;
                }
                
                // Outside edit mode the folder also scrolls. Passing the slop cancels the long
                // press and drops the selection, so the release opens nothing.
                scrollView.scrollTo(0, (int)(startScrollY - (event.getY()-downY)));
                if (MainActivity.distance(event.getX(), event.getY(), downX, downY) > activity.touchSlop) {
                    if (longPressTask != null) {
                        longPressTask.cancel();
                        longPressTask = null;
                    }
                    
                    if (currentPage != null && currentPage.getSelectedIndex() >= 0) {
                        currentPage.clearSelection();
                    }
                }
            } break;
            
        }

        return done;
    }

    
    /**
     * Main touch entry. It clears activity.selection on every event and hands the event to
     * handleTouch while a folder overlay is open. Otherwise it pages the workspace horizontally,
     * feeds the gesture detector, and runs the edit-mode drag, with page flips at the edges and
     * drops that can add a page.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean done = true;
        
        activity.selection.index = -1;
        activity.selection.overIcon = false;
        activity.selection.onDeleteButton = false;
        
        if (activity.floatingView != null) {
            return handleTouch(v, event);
        }
        
        int action = event.getActionMasked();
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // New presses are ignored while dragHelper still holds an item.
                if (activity.dragHelper.hasItem()) 
                    return false;
                
                iconPickedUp = false;
                hoverPosition.index = -1;
                hoverPosition.overIcon = false;
                
                activity.dragHelper.setDragging(false);
                
                downX = event.getX();
                downY = event.getY();
                
                startScrollX = activity.pageScrollView.getScrollX();
                // Integer division gives the page under the pager, e.g. scroll 960 with pageWidth
                // 480 is page 2.
                pageIndex = startScrollX / MainActivity.pageWidth;
                currentPage = activity.getPageView(pageIndex, false);
                
                // The workspace path marks its start as recorded here; a move without it stores
                // the start point itself.
                startRecorded = true;
                touching = false;
                
                if (currentPage != null) {
                    currentPage.hitTest((int)downX, (int)downY, activity.pendingSelection);
                    
                    if (activity.pendingSelection.index >= 0) {
                        currentPage.setSelectedIndex(activity.pendingSelection.index);
                        
                        final AppInfo item = currentPage.getItemAt(activity.pendingSelection.index);
                        // Only items with a non-empty launch package start the timers; other items
                        // are only selected.
                        if (item != null && item.getLaunchInfo() != null
                                && !item.getLaunchInfo().getPackageName().equals("")) {
                            // In edit mode, a 200 ms hold lifts the icon unless the press is on
                            // its delete button.
                            if (activity.longPressDetector.isSettled()) {
                                if (!activity.pendingSelection.onDeleteButton && dragHoldTask == null) {
                                    dragHoldTask = new DelayedTask(activity.handler, 200, pickUpRunnable);
                                }
                            }
                            else
                                activity.pendingSelection.onDeleteButton = false;
                            
                            // Outside edit mode, the long press enters edit mode, and the pick-up
                            // is set 10 ms later so it runs after that.
                            if (!activity.longPressDetector.isSettled() && longPressTask == null) {
                                longPressTask = new DelayedTask(activity.handler, 
                                                ViewConfiguration.getLongPressTimeout(), longPressRunnable);
                                
                                if (dragHoldTask == null) {
                                    dragHoldTask = new DelayedTask(activity.handler, 
                                            ViewConfiguration.getLongPressTimeout()+10, pickUpRunnable);
                                }
                            }
                        }
                    }
                }
                
                // Set up gesture...
                gestureConsumed = activity.gestureDetector.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
            {
                // The page is read again on every move because a timed flip can change it during a
                // drag.
                final int pageNumber   = activity.pageScrollView.getScrollX() / MainActivity.pageWidth;
                
                this.currentPage = activity.getPageView(pageNumber, false);
                
                // With no start recorded by a down, this move becomes the reference point.
                if (!startRecorded) {
                    downX = event.getX();
                    downY = event.getY();
                    
                    startScrollX = activity.pageScrollView.getScrollX();
                    pageIndex = pageNumber;
                    touching = false;
                    startRecorded = true;
                }
                
                // While the gesture detector has consumed the gesture, paging and drag handling
                // here are skipped.
                if (!gestureConsumed) {
                    if (activity.longPressDetector.isSettled()) {
                        // ===============================
                        // Drag mode...
                        // ===============================
                        if (MainActivity.distance(event.getX(), event.getY(), downX, downY) <= activity.touchSlop) { // Check drag session
                            // This pick-up is not animated: the panel starts at page-local slot
                            // coordinates, and the item's page is pageIndex.
                            if (this.currentPage != null && iconPickedUp) 
                                startIconDrag(this.currentPage, pageIndex, this.currentPage.getSelectedIndex(), false);
                        }
                        else {
                            if (this.currentPage != null) 
                                this.currentPage.clearSelection();
                            
                            if (dragHoldTask != null) {
                                dragHoldTask.cancel();
                                dragHoldTask = null;
                            }
                            
                            activity.pendingSelection.onDeleteButton = false;
                        }
                        
                        // Drag and drop
                        if (activity.dragHelper.hasItem()) {
                            Point cursor = new Point((int)event.getX(), (int)event.getY());

                            activity.dragHelper.moveTo(cursor.x, cursor.y);
                            activity.rootFrame.invalidate(activity.dragHelper.getPanelBounds());
                            
                            if (this.currentPage != null) {
                                int hitResult = 0;
                                
                                // Whether the dragged item is a folder is passed to locateDrop. A
                                // result of -1 schedules a flip to the previous page and 1 a flip
                                // to the next, each after the long-press timeout; a flip already
                                // scheduled is kept rather than restarted.
                                hitResult = this.currentPage.locateDrop(cursor.x, cursor.y, activity.selection,
                                                    activity.dragHelper.getItem().getType() == AppInfo.TYPE_FOLDER);
                                
                                if (hitResult == -1) {
                                    if (pageFlipTask == null)
                                        pageFlipTask = new DelayedTask(activity.handler, 
                                                ViewConfiguration.getLongPressTimeout(), scrollLeftRunnable);
                                    
                                    return done;
                                }
                                else if (hitResult == 1) {
                                    if (pageFlipTask == null)
                                        pageFlipTask = new DelayedTask(activity.handler, 
                                                ViewConfiguration.getLongPressTimeout(), scrollRightRunnable);

                                    return done;
                                }
                                else {
                                    // A result of 0 with a new index or over-icon state restarts
                                    // the 100 ms hover timer.
                                    if (hitResult == 0) {
                                        if (activity.selection.index >= 0 && (hoverPosition.index != activity.selection.index ||
                                                hoverPosition.overIcon != activity.selection.overIcon)) {
                                            hoverPosition.index = activity.selection.index;
                                            hoverPosition.overIcon = activity.selection.overIcon;
                                            
                                            if (hoverTask != null) {
                                                hoverTask.cancel();
                                                hoverTask = null;
                                            }
                                            
                                            hoverTask = new DelayedTask(activity.handler, 100, hoverRunnable);
                                        }
                                    }
                                    else {
                                        // Other results cancel the hover timer and undo an active
                                        // merge.
                                        if (hoverTask != null) {
                                            hoverTask.cancel();
                                            hoverTask = null;
                                        }
                                        
                                        if (activity.dragHelper.isDragging()) {
                                            activity.dragHelper.endDrag();
                                            activity.dragHelper.setSlotY(activity.dragHelper.getItemY());
                                            activity.dragHelper.setSlotX(activity.dragHelper.getItemX());
                                            this.currentPage.clearMergeTarget();
                                            
                                            if (folderOpenTask != null) {
                                                folderOpenTask.cancel();
                                                folderOpenTask = null;
                                            }
                                        }
                                    }
                                }
                                
                                // This is reached only when the result was not an edge, so moving
                                // away from the edge cancels a pending flip.
                                if (pageFlipTask != null) {
                                    pageFlipTask.cancel();
                                    pageFlipTask = null;
                                }
                            }
                            
                            return done;
                        }
                        
                        // In edit mode without a dragged icon, the pager follows the finger, e.g.
                        // start 480 and a 100 px drag right gives 380.
                        activity.pageScrollView.scrollTo((int)(startScrollX-(event.getX()-downX)), 0);
                    }
                    else if (MainActivity.distance(event.getX(), event.getY(), downX, downY) > activity.touchSlop) {
                        // Outside edit mode the pager moves only once the finger passes the slop,
                        // which also cancels the long press and the tap.
                        activity.pageScrollView.scrollTo((int)(startScrollX-(event.getX()-downX)), 0);

                        if (longPressTask != null) {
                            longPressTask.cancel();
                            longPressTask = null;
                        }
                        
                        if (this.currentPage != null && this.currentPage.getSelectedIndex() >= 0) {
                            this.currentPage.clearSelection();
                        }
                    }
                }
                
                // When isOutOfBounds reports true, the pager moves at half the finger's travel,
                // e.g. 100 px right from 480 gives 430.
                if (activity.isOutOfBounds()) {
                    float dist = event.getX() - downX;
                    
                    activity.pageScrollView.scrollTo((int)(startScrollX-dist/2.0f), 0);
                    return done;
                }
                   
                // Otherwise the move goes to the gesture detector and is reported unhandled.
                gestureConsumed = activity.gestureDetector.onTouchEvent(event);
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the selection, then falls through to the release handling.
                if (this.currentPage != null) this.currentPage.clearSelection();
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                
                if (longPressTask != null) {
                    longPressTask.cancel();
                    longPressTask = null;
                }
                
                if (pageFlipTask != null) {
                    pageFlipTask.cancel();
                    pageFlipTask = null;
                }
                
                if (dragHoldTask != null) {
                    dragHoldTask.cancel();
                    dragHoldTask = null;
                }

                // The release reaches the gesture detector before the snap decision, which depends
                // on its result.
                gestureConsumed = activity.gestureDetector.onTouchEvent(event);
                
                if (activity.isOutOfBounds()) 
                    activity.scrollToPage(activity.currentPage);
                else if (!gestureConsumed && !activity.dragHelper.hasItem()) {
                    // With no consumed gesture and no dragged item, a drag past half a page flips:
                    // with pageWidth 480, +250 goes back, -250 goes forward, and 200 snaps to the
                    // current page.
                    if (Math.abs(event.getX()-downX) > (MainActivity.pageWidth/2)) {
                        if (event.getX()-downX > 0)
                            activity.previousPage();
                        else
                            activity.nextPage();
                    }
                    else
                        activity.scrollToPage(activity.currentPage);
                }
                
                startRecorded = false;
                touching = false;
                
                // Tap handling. Outside edit mode a folder opens and an app launches. In edit
                // mode, a press on the delete button removes a non-folder item, and a folder opens
                // unless its icon was picked up.
                final IconPage sourcePage = activity.getPageView(activity.currentPage, false);
                if (sourcePage != null) {
                    final int selectedIndex = sourcePage.getSelectedIndex();
                    
                    if (selectedIndex >= 0) { // Clicked an app item
                        final AppInfo item = sourcePage.getSelectedApp();
                        if (item != null) {
                            if (!activity.longPressDetector.isSettled()) { // Not edit mode
                                if (item.getType() == AppInfo.TYPE_FOLDER) {
                                    activity.lastTouchedIndex = selectedIndex;
                                    activity.openFolder((AppGroup)item);
                                } else {
                                    activity.itemListener.onAppOpen(item);
                                }
                            }
                            else {
                                if (activity.pendingSelection.onDeleteButton) { // Click X
                                    if (item.getType() != AppInfo.TYPE_FOLDER) {
                                        sourcePage.removeItemAt(activity.pendingSelection.index);
                                        activity.itemListener.onAppDelete(item);
                                    }
                                }
                                
                                if (item.getType() == AppInfo.TYPE_FOLDER && !iconPickedUp) {
                                    activity.lastTouchedIndex = selectedIndex;
                                    activity.openFolder((AppGroup)item);
                                }
                            }
                        }
                    }
                    
                    sourcePage.clearSelection();
                }
                
                // Drop to page
                if (activity.dragHelper.hasItem()) {
                    // Each page from 1 to getPageCount() except the drop page gets
                    // placeDraggedItem(null).
                    for (int i=1; i<activity.getPageCount()+1; i++) {
                        if (i != activity.dragHelper.getSlotX()) 
                            activity.getPageView(i, false).placeDraggedItem(null);
                    }
                    
                    // The drop page defaults to the hover slot's page; the free-cell search below
                    // may replace it.
                    int index = activity.dragHelper.getSlotX();
                    IconPage page = null;
                    
                    // When not merging, pages are walked from the current one to find one with
                    // fewer than GridMetrics.totalCells icons. On the last page, addPage is called
                    // and the loop checks the new page.
                    if (!activity.dragHelper.isDragging()) { // Find the first page with a free cell
                        page = activity.getPageView(activity.currentPage, false);
                        int candidate = activity.currentPage;
                        
                        // Example: with the current page 2 of 2 full, addPage runs, candidate
                        // becomes 3, and the new page is checked next.
                        while (candidate<=activity.getPageCount()) {
                            if (page.getIconsCount() < GridMetrics.totalCells) {
                                index = candidate;
                                break;
                            }
                            
                            if (candidate == activity.getPageCount()) {
                                page = activity.addPage();
                                candidate++;
                                continue;
                            }
                            
                            candidate++;
                            page = activity.getPageView(candidate, false);
                        }
                    }
                    
                    page = activity.getPageView(index, false);
                    
                    if (page != null) {
                        final int slot      = activity.dragHelper.getSlotIndex();
                        final Point p       = page.getSlotPosition(activity.dragHelper.getSlotIndex());
                        final AppInfo item  = activity.dragHelper.getItem();
                        
                        // The x offset is relative to the visible page, e.g. index 3, current page
                        // 2, pageWidth 480 and slot x 40 give 520, one page to the right.
                        if (!activity.dragHelper.isDragging()) {
                            // Drop to slot...
                            activity.dragHelper.animateSnapBack((index-activity.currentPage)*MainActivity.pageWidth+p.x, 
                                    p.y, new PageDropCallback(this, page, item));
                        }
                        else {
                            // Drop into folder...
                            activity.dragHelper.setDragging(false);
                            // The merge flag and target are cleared before the animation, and
                            // FolderDropCallback merges the item into slot when it ends.
                            page.clearMergeTarget();
                            
                            activity.dragHelper.animateToPosition((activity.dragHelper.getSlotX()-activity.currentPage)*MainActivity.pageWidth+p.x, p.y, 
                                    new FolderDropCallback(this, page, slot, item));
                        }
                    }
                }

                // -1 marks that no gesture is in progress.
                pageIndex = -1;
                break;
            // Other actions are reported unhandled.
            default: done = false; break;
        }
        
        return done;
    }

    /**
     * Lifts the icon at slotIndex and does nothing for an empty slot. It clears the selection so a
     * later release does not treat the press as a tap. Unless an item is already held, it shows
     * the panel and records slotIndex as both drop slot and item index; only the non-animated
     * branch also records pageX as the page. It then empties the cell. With shouldAnimate the
     * panel starts at screen coordinates, e.g. slot (40, 300), translation (20, 100) and scroll
     * 150 give (60, 250).
     */
    final void startIconDrag(final IconPage page, final int pageX, final int slotIndex, final boolean shouldAnimate) {
        // Selected item
        AppInfo item = page.getItemAt(slotIndex);
        if (item != null) {
            page.clearSelection();
            
            final Point p = page.getSlotPosition(slotIndex);

            // Pick up the icon unless one is already being dragged
            if (!activity.dragHelper.hasItem()) {
               if (shouldAnimate)
                   activity.dragHelper.showItem(item, p.x+activity.floatingView.getTranslateLeft(), 
                       p.y+activity.floatingView.getTranslateTop()-scrollView.getScrollY(), // Use the absolute position 
                       (int)downX, (int)downY);
               else {
                   activity.dragHelper.showItem(item, p.x, 
                           p.y,
                           (int)downX, (int)downY);
                   activity.dragHelper.setSlotX(pageX);
                   activity.dragHelper.setItemX(pageX);
               }
               activity.dragHelper.setSlotY(slotIndex);
               activity.dragHelper.setItemY(slotIndex);
            }
            
            page.setItemAt(slotIndex, null);
        }
    }
}
