package com.meltelio.jchunlauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.meltelio.weiyong.R;

/**
 * One dot per home page; the current page's dot is tips_img_current, the others tips_img.
 */
public class DotView extends View
{
  private DragEffects effects;
  private int pages = 0;
  private int currentPage = 0;

  public DotView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setup(GridMetrics metrics, DragEffects effects)
  {
    this.effects = effects;
  }

  public void setPages(int pages)
  {
    this.pages = pages;
    invalidate();
  }

  public void setCurrentPage(int page)
  {
    currentPage = page;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    Bitmap current = effects.getCurrentTipIcon();
    Bitmap other = BitmapUtils.decodeResource(getContext(), R.drawable.tips_img);
    int step = current.getWidth() * 2;
    int x = (getWidth() - step * pages + current.getWidth()) / 2;
    int y = (getHeight() - current.getHeight()) / 2;
    for (int i = 0; i < pages; i++)
      canvas.drawBitmap(i == currentPage ? current : other, x + i * step, y, null);
  }
}
