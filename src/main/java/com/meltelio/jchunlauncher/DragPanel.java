/*
 * Drives the floating view that shows one AppInfo while it is dragged: the item is rendered into a
 * reusable bitmap, set on an ImageView found in the host and moved by changing its margins.
 * showItem places and lifts the view, moveTo follows the touch point, and beginDrag and endDrag
 * replay scale animations. animateToPosition and animateSnapBack end a drag; their listeners
 * (ReleaseListener, ReturnListener) read and clear the package-visible item, state, handler, panel
 * and hideTask fields directly. Each render path needs item to be non-null.
 */
package com.meltelio.jchunlauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltelio.weiyong.R;

import java.lang.ref.SoftReference;

public class DragPanel
{
  /**
   * Grid slot coordinates kept for callers; takeItem resets them and slotIndex to -1.
   */
  private int slotX;
  private int slotY;
  AppInfo item;
  ImageView panel;
  private GridMetrics metrics;
  private DragEffects animations;
  Handler handler;
  /**
   * One drawing surface reused for every render of the item, rebuilt only after its soft reference
   * is cleared.
   */
  private SoftReference<Bitmap> cachedBitmap;
  /**
   * The state values are 0, 1, 2 and 4; ReleaseListener writes 0 into state directly.
   */
  private static final int STATE_IDLE = 0;
  private static final int STATE_SHOWN = 1;
  int state = STATE_IDLE;
  private static final int STATE_MOVED = 2;
  private static final int STATE_ANIMATING = 4;
  /**
   * The touch point relative to the panel's origin. showItem sets it and moveTo subtracts it, so
   * the grab point stays under the finger.
   */
  private int offsetX;
  private int offsetY;
  Runnable hideTask = new HidePanelTask(this);
  private boolean dragging = false;
  private int slotIndex;
  private int itemX, itemY;

  public DragPanel(View host, GridMetrics metrics, DragEffects animations,
      Handler handler)
  {
    this.metrics = metrics;
    this.animations = animations;
    this.handler = handler;
    this.panel = (ImageView) host.findViewById(R.id.panelMoving);
  }

  public void setSlotX(int slotX)
  {
    this.slotX = slotX;
  }

  public void setSlotY(int slotY)
  {
    this.slotY = slotY;
  }

  public int getSlotY()
  {
    return slotY;
  }

  public int getSlotX()
  {
    return slotX;
  }

  private void drawToBitmap(Bitmap bitmap)
  {
    Canvas canvas = new Canvas(bitmap);
    Paint paint;
    // Drawing transparent with SRC wipes the reused bitmap completely, so pixels from an earlier
    // item do not show through.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
    paint = animations.getFilterPaint();
    item.draw(metrics, animations, canvas, metrics.leftMargin,
        metrics.insetBottom, animations.getTextPaint(), paint);
  }

  private Bitmap obtainBitmap()
  {
    Bitmap bitmap;

    if (cachedBitmap == null || cachedBitmap.get() == null)
    {
      // The size depends on columnWidth, rowHeight and topOffset, which only GridMetrics.layout
      // sets, so layout must run before the first call. A cached bitmap keeps its size even if
      // layout later changes those values.
      int width = metrics.columnWidth + metrics.getIconWidth();
      int height = metrics.cellHeight + metrics.rowHeight + metrics.topOffset;

      bitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      cachedBitmap = new SoftReference<Bitmap>(bitmap);

    }
    else
      bitmap = cachedBitmap.get();

    return bitmap;
  }

  public Rect getPanelBounds()
  {
    Rect rect;

    // The top edge is raised by insetBottom; the other edges are the view's current layout bounds.
    rect = new Rect(panel.getLeft(), panel.getTop() - metrics.insetBottom,
        panel.getRight(), panel.getBottom());

    return rect;
  }

  public AppInfo getItem()
  {
    return item;
  }

  public boolean hasItem()
  {
    return item != null;
  }

  public void animateToPosition(
      int targetX, int targetY, DragCallback callback)
  {
    Animation animation;
    animation = animations.createZoomAnimation(targetX, targetY,
        panel.getLeft(), panel.getTop());
    // When the zoom ends, ReleaseListener sets state back to idle, clears item, calls the callback
    // and then posts hideTask.
    animation.setAnimationListener(new ReleaseListener(this, callback));
    state = STATE_ANIMATING;
    drawToBitmap(obtainBitmap());
    panel.startAnimation(animation);
    dragging = false;
  }

  public void moveTo(int left, int top)
  {
    FrameLayout.LayoutParams params;
    // For example, with offsetX 66 a touch at x 300 puts the panel's left edge at 234.
    left = left - offsetX;
    top = top - offsetY;
    params = (FrameLayout.LayoutParams) panel.getLayoutParams();
    params.leftMargin = left;
    params.topMargin = top;
    panel.setLayoutParams(params);
    panel.layout(left, top, panel.getWidth() + left, panel.getHeight() + top);
  }

  public void showItem(AppInfo item, int left, int top, int offsetX,
      int offsetY)
  {
    Bitmap bitmap;
    Animation animation;
    FrameLayout.LayoutParams params;
    this.item = item;
    // The item is drawn leftMargin and insetBottom inside the bitmap, so the panel is moved that
    // far up and left to keep the icon at (left, top). With left 200 and leftMargin 36, the panel
    // starts at 164, and a touch at x 230 then gives offsetX 66.
    left -= metrics.leftMargin;
    top -= metrics.insetBottom;

    this.offsetX = offsetX - left;
    this.offsetY = offsetY - top;
    bitmap = obtainBitmap();
    drawToBitmap(bitmap);
    panel.setImageBitmap(bitmap);
    params = (FrameLayout.LayoutParams) panel.getLayoutParams();

    params.width = bitmap.getWidth();
    params.height = bitmap.getHeight();
    params.leftMargin = left;
    params.topMargin = top;

    panel.setLayoutParams(params);

    // layout() places the view at once; setLayoutParams alone would only take effect on the next
    // layout pass.
    panel.layout(left, top, params.width + left, params.height + top);

    panel.setVisibility(View.VISIBLE);

    animation = animations.createLeaveAnimation();
    panel.startAnimation(animation);
    state = STATE_SHOWN;

  }

  public AppInfo takeItem()
  {
    AppInfo target = item;
    item = null;
    // -1 marks no slot. The old drawable's callback is cleared so it no longer points back to the
    // panel view.
    slotX = slotY = slotIndex = -1;
    Drawable drawable = panel.getDrawable();
    panel.setImageDrawable(null);
    if (drawable != null)
      drawable.setCallback(null);
    return target;
  }

  public void animateSnapBack(int left, int top, DragCallback callback)
  {
    Animation animation;
    Bitmap bitmap;
    int deltaX, deltaY;

    bitmap = obtainBitmap();
    drawToBitmap(bitmap);
    // The distance from where the icon is drawn now (the panel origin plus its margin in the
    // bitmap) to the target: left 400, panel left 164 and leftMargin 36 give 200.
    deltaX = left - (panel.getLeft() + metrics.leftMargin);
    deltaY = top - (panel.getTop() + metrics.insetBottom);

    animation = animations.createLandAnimation(deltaX, deltaY);
    // Without a callback no listener is attached, so the item stays on the panel and takeItem is
    // not called when the animation ends.
    if (callback != null)
      animation.setAnimationListener(new ReturnListener(this, callback));
    panel.startAnimation(animation);
    state = STATE_MOVED;
  }

  public int getSlotIndex()
  {
    return slotY;
  }

  public void setSlotIndex(int slotIndex)
  {
    this.slotIndex = slotIndex;
  }

  public void beginDrag()
  {
    setDragging(true);
    // Redrawn before each scale animation so the bitmap shows the current item.
    drawToBitmap(obtainBitmap());
    Animation animation = animations.createLiftAnimation();
    animation.setAnimationListener(new BeginDragListener(this));
    panel.startAnimation(animation);
  }

  public void endDrag()
  {
    setDragging(false);
    drawToBitmap(obtainBitmap());
    Animation animation = animations.createDropAnimation();
    animation.setAnimationListener(new EndDragListener(this));
    panel.startAnimation(animation);
  }

  public boolean isDragging()
  {
    return dragging;
  }

  public void setDragging(boolean dragging)
  {
    this.dragging = dragging;
  }

  public int getItemX()
  {
    return itemX;
  }

  public void setItemX(int itemX)
  {
    this.itemX = itemX;
  }

  public int getItemY()
  {
    return itemY;
  }

  public void setItemY(int itemY)
  {
    this.itemY = itemY;
  }

  public static abstract interface DragCallback
  {
    public abstract void onComplete(AppInfo item);
  }
}
