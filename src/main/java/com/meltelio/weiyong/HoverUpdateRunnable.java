/*
 * Applies the drag hover target once it has stayed put for the 100 ms hover delay. When the index
 * or over-icon flag differs from the last applied target, any active merge is ended first, which
 * also clears the merge target and the folder-open timer. Hovering a gap moves the page's empty
 * cell there and records that page and index in dragHelper. Hovering an icon starts a merge aimed
 * at it. Every run ends by clearing owner.hoverTask.
 */
package com.meltelio.weiyong;

import com.meltelio.jchunlauncher.DragPosition;

class HoverUpdateRunnable implements Runnable {
    /**
     * Last target this runnable applied; it is kept across runs and compared with
     * activity.selection to detect a change.
     */
    DragPosition hoverState;
    final LauncherTouchListener owner;
    
    HoverUpdateRunnable(LauncherTouchListener owner) {
        this.owner = owner;
        
        hoverState = new DragPosition();
    }
    
    @Override
    public void run() {
        if (owner.activity.selection.index >= 0) {
            // A new target makes the merge set up for the old one invalid, so that merge ends
            // before the new target is recorded.
            if (hoverState.index != owner.activity.selection.index || hoverState.overIcon != owner.activity.selection.overIcon) {
                if (owner.activity.dragHelper.isDragging()) {
                    owner.activity.dragHelper.endDrag();
                    owner.currentPage.clearMergeTarget();
                    
                    if (owner.folderOpenTask != null) {
                        owner.folderOpenTask.cancel();
                        owner.folderOpenTask = null;
                    }
                }
                
                hoverState.index = owner.activity.selection.index;
                hoverState.overIcon = owner.activity.selection.overIcon;
            }
            
            if (!owner.activity.selection.overIcon) {
                if (owner.activity.dragHelper.isDragging()) {
                    owner.activity.dragHelper.endDrag();
                    owner.currentPage.clearMergeTarget();
                    
                    if (owner.folderOpenTask != null) {
                        owner.folderOpenTask.cancel();
                        owner.folderOpenTask = null;
                    }
                }

                // When moveGapTo reports a move, both slot and item become this page and index,
                // e.g. a gap moved to 5 on page 2 gives (2, 5). Otherwise the slot falls back to
                // the item's position.
                if (owner.currentPage.moveGapTo(owner.activity.selection.index)) {
                    if (owner.activity.floatingView != null) {
                        owner.activity.floatingView.onItemsReordered();
                    }
                    
                    owner.activity.dragHelper.setSlotY(owner.activity.selection.index);
                    owner.activity.dragHelper.setSlotX(owner.activity.currentPage);
                    owner.activity.dragHelper.setItemY(owner.activity.selection.index);
                    owner.activity.dragHelper.setItemX(owner.activity.currentPage);
                }
                else {
                    owner.activity.dragHelper.setSlotY(owner.activity.dragHelper.getItemY());
                    owner.activity.dragHelper.setSlotX(owner.activity.dragHelper.getItemX());
                }
            }
            else if (!owner.activity.dragHelper.isDragging()) {
                // Over an icon with no merge yet, begin one and mark that icon as the merge
                // target.
                owner.activity.dragHelper.beginDrag();
                owner.activity.dragHelper.setSlotY(owner.activity.selection.index);
                owner.activity.dragHelper.setSlotX(owner.activity.currentPage);

                owner.currentPage.setMergeTarget(owner.activity.selection.index);
                
                if (owner.folderOpenTask == null) {
                }
            }
        }
        else {
            // With no valid index, the drop slot points back at the item's own position.
            owner.activity.dragHelper.setSlotY(owner.activity.dragHelper.getItemY());
            owner.activity.dragHelper.setSlotX(owner.activity.dragHelper.getItemX());
        }

        owner.hoverTask = null;
    }
}
