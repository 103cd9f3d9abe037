package com.meltelio.jchunlauncher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder cell: its title is the group name and it holds the grouped apps.
 */
public class AppGroup extends AppInfo
{
  private List<AppInfo> items = new ArrayList<AppInfo>();

  public AppGroup()
  {
    type = TYPE_FOLDER;
  }

  public List<AppInfo> getItems()
  {
    return items;
  }

  public List<AppInfo> getApps()
  {
    return items;
  }

  public void setItems(List<AppInfo> items)
  {
    this.items = items;
  }

  public void setApps(List<AppInfo> apps)
  {
    this.items = apps;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public void setGroupType(int type)
  {
    this.type = type;
  }

  public String getGroupName()
  {
    return getTitle();
  }

  public boolean hasSingleItem()
  {
    return items.size() == 1;
  }

  public GroupView createView(Context context)
  {
    return new GroupView(context, this);
  }

  public FolderView createFolderView(Context context)
  {
    return new FolderView(context, this);
  }

  @Override
  void loadIcon(Context context)
  {
    for (AppInfo info : items)
      if (info != null)
        info.loadIcon(context);
  }

  /**
   * The folder background with the first nine members as thumbnails in three rows.
   */
  @Override
  protected void drawIcon(GridMetrics metrics, DragEffects effects, Canvas canvas,
      int x, int y, Paint filterPaint)
  {
    canvas.drawBitmap(effects.getFolderIcon(), x, y, filterPaint);
    int size = metrics.iconWidth * 2 / 7;
    int gap = (metrics.iconWidth - size * 3) / 4;
    int n = 0;
    for (AppInfo info : items)
    {
      if (info == null || info.getIcon() == null)
        continue;
      int left = x + gap + (n % 3) * (size + gap);
      int top = y + gap + (n / 3) * (size + gap);
      canvas.drawBitmap(info.getIcon(), null, new Rect(left, top, left + size, top + size), filterPaint);
      if (++n == 9)
        break;
    }
  }
}
