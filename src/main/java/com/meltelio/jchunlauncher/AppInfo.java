package com.meltelio.jchunlauncher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meltelio.weiyong.common.ServiceUrls;
import com.meltelio.weiyong.dbhelper.MenuData;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One cell of the launcher grid: a site with its MenuData row (held as the ShortcutInfo dbItem),
 * or a group (AppGroup, type 2).
 */
public class AppInfo extends ShortcutInfo
{
  private String id;
  private String iconUrl;
  private boolean iconRequested = false;
  private boolean highlighted = false;
  protected int type = TYPE_APP;

  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setIconUrl(String iconUrl)
  {
    this.iconUrl = iconUrl;
  }

  public Bitmap getIcon()
  {
    return icon;
  }

  public MenuData getMenuData()
  {
    return getDbItem();
  }

  public void setMenuData(MenuData menuData)
  {
    setDbItem(menuData);
  }

  public int getType()
  {
    return type;
  }

  public int getKind()
  {
    return type;
  }

  public boolean isHighlighted()
  {
    return highlighted;
  }

  public void setHighlighted(boolean highlighted)
  {
    this.highlighted = highlighted;
  }

  /**
   * The package is the site id (empty for the add placeholder), or the group id for a group.
   */
  public ComponentName getLaunchInfo()
  {
    return new ComponentName(getMenuData() != null ? getMenuData().getMenuId() : id, "");
  }

  /**
   * An item stored without icon bytes fetches its icon URL once; when it arrives the grid is told
   * to redraw with the LOAD_ICON broadcast.
   */
  void loadIcon(Context context)
  {
    if (icon == null && iconUrl != null && !iconRequested)
    {
      iconRequested = true;
      ImageLoader.getInstance().loadImage(ServiceUrls.resolve(iconUrl),
          new IconLoadListener(this, context));
    }
  }

  public void draw(GridMetrics metrics, DragEffects effects, Canvas canvas,
      int x, int y, Paint textPaint, Paint filterPaint)
  {
    drawIcon(metrics, effects, canvas, x, y, filterPaint);
    if (getTitle() != null)
      canvas.drawText(getTitle(), x + metrics.iconWidth / 2,
          y + metrics.iconHeight + textPaint.getTextSize(), textPaint);
    if (highlighted)
    {
      Bitmap tip = effects.getNewTipIcon();
      canvas.drawBitmap(tip, x + metrics.iconWidth - tip.getWidth(), y, null);
    }
  }

  protected void drawIcon(GridMetrics metrics, DragEffects effects, Canvas canvas,
      int x, int y, Paint filterPaint)
  {
    if (icon != null)
      canvas.drawBitmap(icon, null,
          new Rect(x, y, x + metrics.iconWidth, y + metrics.iconHeight), filterPaint);
  }

  /**
   * (x, y) is the icon's top-right corner; the button sits 10 dp up and left of it.
   */
  public void drawDeleteButton(GridMetrics metrics, DragEffects effects, Canvas canvas,
      int x, int y)
  {
    canvas.drawBitmap(effects.getDeleteIcon(), x - metrics.toPixels(10),
        y - metrics.toPixels(10), null);
  }
}
