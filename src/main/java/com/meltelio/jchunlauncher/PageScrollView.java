package com.meltelio.jchunlauncher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Horizontal strip of home pages. The launcher's touch code scrolls it; its child may be wider
 * than the view, and scrollTo is not clamped.
 */
public class PageScrollView extends FrameLayout
{
  private ViewTreeObserver.OnScrollChangedListener scrollListener;
  private ObjectAnimator scroller;

  public PageScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener)
  {
    scrollListener = listener;
  }

  public void smoothScrollTo(int x, int y)
  {
    if (scroller != null)
      scroller.cancel();
    scroller = ObjectAnimator.ofInt(this, "scrollX", x);
    scroller.setDuration(250);
    scroller.start();
  }

  @Override
  protected void measureChildWithMargins(View child, int widthMeasureSpec, int widthUsed,
      int heightMeasureSpec, int heightUsed)
  {
    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
    child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin + heightUsed, lp.height));
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollListener != null)
      scrollListener.onScrollChanged();
  }
}
