package com.meltelio.jchunlauncher;

import android.graphics.Point;

/**
 * A grid of icons that can be edited: a home page, or the content of an open folder. While an
 * icon is held, the slot it left (or the slot it will drop into) is an empty gap.
 */
public interface IconPage
{
  /** Icons on the page, not counting the gap. */
  public int getIconsCount();

  /** The index-th icon, skipping the gap; null past the end. */
  public AppInfo getIcon(int index);

  /** The icon in slot index; null for the gap or past the end. */
  public AppInfo getItemAt(int index);

  public void setItemAt(int index, AppInfo info);

  public void addIcon(AppInfo info);

  public void removeIcon(int index);

  public void removeItemAt(int index);

  public boolean isMessed();

  public void setMessed(boolean messed);

  public void resetState();

  public void enterEditMode();

  public void exitEditMode();

  public int getSelectedIndex();

  public void setSelectedIndex(int index);

  public AppInfo getSelectedApp();

  public void clearSelection();

  public void hitTest(int x, int y, DragPosition position);

  /**
   * -1 at the left edge, 1 at the right edge, 0 over the grid (position gets the slot, and
   * overIcon when a drop there would merge), 2 below it.
   */
  public int locateDrop(int x, int y, DragPosition position, boolean heldIsGroup);

  public boolean moveGapTo(int index);

  public void setMergeTarget(int index);

  public void clearMergeTarget();

  public void mergeIntoFolder(int slot, AppInfo info);

  /** Fills the gap with info, or removes the gap when info is null. */
  public void placeDraggedItem(AppInfo info);

  public Point getSlotPosition(int index);

  public void setDragTarget(AppInfo info);

  public void invalidate();
}
