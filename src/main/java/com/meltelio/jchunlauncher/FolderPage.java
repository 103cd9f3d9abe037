package com.meltelio.jchunlauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the home grid (GridMetrics.columns x rows cells), or the content of an open folder,
 * which has as many rows as its group needs, no page edges and no merging.
 */
public class FolderPage extends View implements IconPage
{
  private static final String FOLDER_TITLE = "文件夹";
  private GridMetrics metrics;
  private DragEffects effects;
  /** In slot order; a null entry is the gap. */
  private List<AppInfo> icons = new ArrayList<AppInfo>();
  private boolean inFolder = false;
  private boolean editMode = false;
  private boolean messed = false;
  private int selectedIndex = -1;
  private int mergeTarget = -1;
  private AppInfo dragTarget;

  public FolderPage(Context context)
  {
    super(context);
  }

  public void setup(GridMetrics metrics, DragEffects effects)
  {
    this.metrics = metrics;
    this.effects = effects;
  }

  public void setIcons(AppInfo[] infos)
  {
    icons.clear();
    for (AppInfo info : infos)
      if (info != null)
        icons.add(info);
    invalidate();
  }

  /** Shows a group's own list, so edits in the folder change the group. */
  void setFolderItems(List<AppInfo> items)
  {
    icons = items;
    inFolder = true;
  }

  public Point getIconPosition(int index)
  {
    return getSlotPosition(index);
  }

  @Override
  public Point getSlotPosition(int index)
  {
    int column = index % GridMetrics.columns;
    int row = index / GridMetrics.columns;
    return new Point(metrics.leftOffset + metrics.columnWidth
        + column * (metrics.iconWidth + metrics.columnWidth),
        metrics.topOffset + metrics.rowHeight + row * (metrics.cellHeight + metrics.rowHeight));
  }

  private int rowCount()
  {
    if (!inFolder)
      return GridMetrics.rows;
    return Math.max(1, (icons.size() + GridMetrics.columns - 1) / GridMetrics.columns);
  }

  int getFolderHeight()
  {
    return metrics.topOffset + metrics.rowHeight + rowCount() * (metrics.cellHeight + metrics.rowHeight);
  }

  @Override
  public int getIconsCount()
  {
    int count = 0;
    for (AppInfo info : icons)
      if (info != null)
        count++;
    return count;
  }

  @Override
  public AppInfo getIcon(int index)
  {
    for (AppInfo info : icons)
      if (info != null && index-- == 0)
        return info;
    return null;
  }

  @Override
  public AppInfo getItemAt(int index)
  {
    return index >= 0 && index < icons.size() ? icons.get(index) : null;
  }

  @Override
  public void setItemAt(int index, AppInfo info)
  {
    icons.set(index, info);
    invalidate();
  }

  @Override
  public void addIcon(AppInfo info)
  {
    if (info != null)
      icons.add(info);
    invalidate();
  }

  @Override
  public void removeIcon(int index)
  {
    icons.remove(getIcon(index));
    invalidate();
  }

  @Override
  public void removeItemAt(int index)
  {
    icons.remove(index);
    messed = true;
    requestLayout();
    invalidate();
  }

  @Override
  public boolean isMessed()
  {
    return messed;
  }

  @Override
  public void setMessed(boolean messed)
  {
    this.messed = messed;
  }

  @Override
  public void resetState()
  {
    selectedIndex = -1;
    mergeTarget = -1;
    invalidate();
  }

  @Override
  public void enterEditMode()
  {
    editMode = true;
    invalidate();
  }

  /** Leaving edit mode also drops a gap left behind by a drag. */
  @Override
  public void exitEditMode()
  {
    editMode = false;
    while (icons.remove(null))
      ;
    invalidate();
  }

  @Override
  public int getSelectedIndex()
  {
    return selectedIndex;
  }

  @Override
  public void setSelectedIndex(int index)
  {
    selectedIndex = index;
    invalidate();
  }

  @Override
  public AppInfo getSelectedApp()
  {
    return getItemAt(selectedIndex);
  }

  @Override
  public void clearSelection()
  {
    selectedIndex = -1;
    invalidate();
  }

  private boolean isDeletable(AppInfo info)
  {
    return info != null && info.getType() != AppInfo.TYPE_FOLDER && info.getMenuData() != null
        && !"".equals(info.getMenuData().getMenuId());
  }

  @Override
  public void hitTest(int x, int y, DragPosition position)
  {
    position.index = -1;
    position.overIcon = false;
    position.onDeleteButton = false;
    Bitmap delete = effects.getDeleteIcon();
    for (int i = 0; i < icons.size(); i++)
    {
      Point p = getSlotPosition(i);
      int left = p.x + metrics.iconWidth - metrics.toPixels(10);
      int top = p.y - metrics.toPixels(10);
      if (editMode && isDeletable(icons.get(i)) && x >= left && x < left + delete.getWidth()
          && y >= top && y < top + delete.getHeight())
      {
        position.index = i;
        position.onDeleteButton = true;
        return;
      }
      if (metrics.getHitRect(p.x, p.y).contains(x, y))
        position.index = i;
    }
  }

  /** The Discover folder's name for hitTest; the slot goes to itemIndex. */
  public void locateItem(int x, int y, DragPosition position)
  {
    hitTest(x, y, position);
    position.itemIndex = position.index;
  }

  @Override
  public int locateDrop(int x, int y, DragPosition position, boolean heldIsGroup)
  {
    position.index = -1;
    position.overIcon = false;
    if (!inFolder && x < metrics.columnWidth / 2)
      return -1;
    if (!inFolder && x > getWidth() - metrics.columnWidth / 2)
      return 1;
    Point first = getSlotPosition(0);
    int column = (x - first.x + metrics.columnWidth / 2) / (metrics.iconWidth + metrics.columnWidth);
    int row = (y - first.y + metrics.rowHeight / 2) / (metrics.cellHeight + metrics.rowHeight);
    column = Math.max(0, Math.min(GridMetrics.columns - 1, column));
    row = Math.max(0, row);
    if (row >= rowCount())
      return 2;
    int index = row * GridMetrics.columns + column;
    // Past the last icon the slot is the end of the page.
    int last = icons.contains(null) ? icons.size() - 1 : icons.size();
    position.index = Math.min(index, last);
    AppInfo target = getItemAt(index);
    if (!inFolder && !heldIsGroup && position.index == index && target != null
        && (target.getType() == AppInfo.TYPE_FOLDER || isDeletable(target)))
    {
      Point p = getSlotPosition(index);
      position.overIcon = Math.abs(x - p.x - metrics.iconWidth / 2) < metrics.iconWidth / 4
          && Math.abs(y - p.y - metrics.iconHeight / 2) < metrics.iconHeight / 4;
    }
    return 0;
  }

  @Override
  public boolean moveGapTo(int index)
  {
    int gap = icons.indexOf(null);
    if (gap == index)
      return false;
    if (gap >= 0)
      icons.remove(gap);
    else if (!inFolder && icons.size() >= GridMetrics.totalCells)
      return false;
    icons.add(Math.min(index, icons.size()), null);
    messed = true;
    invalidate();
    return true;
  }

  @Override
  public void setMergeTarget(int index)
  {
    mergeTarget = index;
    invalidate();
  }

  @Override
  public void clearMergeTarget()
  {
    mergeTarget = -1;
    invalidate();
  }

  @Override
  public void mergeIntoFolder(int slot, AppInfo info)
  {
    AppInfo target = icons.get(slot);
    if (target.getType() == AppInfo.TYPE_FOLDER)
      ((AppGroup) target).getItems().add(info);
    else
    {
      AppGroup group = new AppGroup();
      group.setId(String.valueOf(System.currentTimeMillis()));
      group.setTitle(FOLDER_TITLE);
      List<AppInfo> items = new ArrayList<AppInfo>();
      items.add(target);
      items.add(info);
      group.setItems(items);
      icons.set(slot, group);
    }
    messed = true;
    invalidate();
  }

  @Override
  public void placeDraggedItem(AppInfo info)
  {
    int gap = icons.indexOf(null);
    if (info != null && gap >= 0)
      icons.set(gap, info);
    else if (info != null)
      icons.add(info);
    else if (gap >= 0)
      icons.remove(gap);
    else
      return;
    messed = true;
    requestLayout();
    invalidate();
  }

  @Override
  public void setDragTarget(AppInfo info)
  {
    dragTarget = info;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (inFolder)
      setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getFolderHeight());
    else
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    Paint textPaint = effects.getTextPaint();
    for (int i = 0; i < icons.size(); i++)
    {
      AppInfo info = icons.get(i);
      if (info == null || info == dragTarget)
        continue;
      info.loadIcon(getContext());
      Point p = getSlotPosition(i);
      info.draw(metrics, effects, canvas, p.x, p.y, textPaint,
          i == selectedIndex || i == mergeTarget ? effects.getFilterPaint() : null);
      if (editMode && isDeletable(info))
        info.drawDeleteButton(metrics, effects, canvas, p.x + metrics.iconWidth, p.y);
    }
  }
}
