/*
 * Builds, caches and hands out the Paints, Animations and Bitmaps used to draw and move a dragged
 * icon, with all sizes taken from a shared GridMetrics. Paints and bitmaps are held through
 * SoftReferences, so a getter returns the same object until the garbage collector reclaims it and
 * then builds a new one. Each animation factory returns a new AnimationSet whose children share
 * one interpolator and keep their final transform when they end. DragPanel is the caller in view
 * here: it renders with the text and filter paints and plays these animations on its panel view.
 */
package com.meltelio.jchunlauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.meltelio.weiyong.R;

import java.lang.ref.SoftReference;

public class DragEffects
{
  /**
   * Soft-reference caches, one per built object: the referent may be reclaimed under memory
   * pressure, and the matching getter then builds and stores a fresh one.
   */
  private SoftReference<Paint> whitePaintRef;
  private SoftReference<Paint> textPaintRef;
  private SoftReference<Paint> filterPaintRef;
  /**
   * Read by getDeleteIcon, getCurrentTipIcon and getNewTipIcon; while it is null, each of those
   * decodes its drawable from resources on every call.
   */
  private SoftReference<Bitmap> iconCacheRef;
  private SoftReference<Bitmap> folderBitmapRef;
  /**
   * Supplies icon and text sizes; createZoomAnimation also reads leftMargin, which only
   * GridMetrics.layout sets.
   */
  private GridMetrics metrics;
  private Context context;

  public DragEffects(Context context, GridMetrics metrics)
  {
    this.context = context;
    this.metrics = metrics;
  }

  public Paint getWhitePaint()
  {
    Paint result = null;
    // get() is called twice, so the referent can be reclaimed between the two calls; the null test
    // below then rebuilds the paint instead of returning null.
    if (whitePaintRef != null && whitePaintRef.get() != null)
      result = whitePaintRef.get();
    if (result == null)
    {
      result = buildWhitePaint();
      whitePaintRef = new SoftReference<Paint>(result);
    }
    return result;
  }

  /**
   * Same soft-cache pattern as getWhitePaint, backed by textPaintRef.
   */
  public Paint getTextPaint()
  {
    Paint result = null;
    if (textPaintRef != null && textPaintRef.get() != null)
      result = textPaintRef.get();
    if (result == null)
    {
      result = buildTextPaint();
      textPaintRef = new SoftReference<Paint>(result);
    }
    return result;
  }

  private Paint buildTextPaint()
  {
    Paint result;
    result = new Paint();
    result.setColor(context.getResources().getColor(R.color.color_text_normal));
    // The text is 13 dp, shrunk in proportion to the icon when the icon is under 60 px high and
    // never above 13 dp. At density 2, 13 dp is 26 px, and a 45 px icon gives 45 * 26 / 60 = 19.5
    // px.
    result.setTextSize(
        Math.min(metrics.scaleHeight(metrics.toPixels(TEXT_SIZE_DP)),
            metrics.toPixels(TEXT_SIZE_DP)));
    // With centre alignment, the x passed to drawText is the middle of the label, not its left
    // edge.
    result.setTextAlign(Paint.Align.CENTER);
    result.setAntiAlias(true);
    return result;
  }

  /**
   * Same settings as buildTextPaint except that the colour is plain white instead of the colour
   * resource.
   */
  public Paint buildWhitePaint()
  {
    Paint result;
    result = new Paint();
    result.setColor(Color.WHITE);
    result.setTextSize(
        Math.min(metrics.scaleHeight(metrics.toPixels(TEXT_SIZE_DP)),
            metrics.toPixels(TEXT_SIZE_DP)));
    result.setTextAlign(Paint.Align.CENTER);
    result.setAntiAlias(true);
    return result;
  }

  private static final int TEXT_SIZE_DP = 13;

  public Paint getFilterPaint()
  {
    Paint paint;
    if (filterPaintRef != null && filterPaintRef.get() != null)
      paint = filterPaintRef.get();
    else
    {
      // A 4x5 colour matrix that multiplies red, green and blue by 0.75 and passes alpha through
      // unchanged, so images draw at three quarters of their brightness.
      float[] filterData =
          { 0.75f, 0, 0, 0, 0, 0, 0.75f, 0, 0, 0, 0, 0, 0.75f, 0, 0, 0, 0, 0,
              1, 0 };
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(filterData);
      paint = new Paint();
      paint.setColorFilter(filter);
      // A paint alpha of 224 out of 255 also makes the filtered drawing about 88% opaque.
      paint.setAlpha(224);
      filterPaintRef = new SoftReference<Paint>(paint);
    }
    return paint;
  }

  /**
   * Starts where createLeaveAnimation ends: at 1.2 scale, shifted back by 10% of the icon so the
   * enlargement is centred. Then it moves to (toX, toY) at 1.0 scale. A 138 px icon gives a
   * shift of 13.8 px.
   */
  public Animation createLandAnimation(int toX, int toY)
  {
    TranslateAnimation translateAnimation;
    ScaleAnimation scaleAnimation;
    AnimationSet animationSet;
    // The true argument makes the child animations share the set's interpolator.
    animationSet = new AnimationSet(true);
    animationSet.setFillEnabled(true);
    // Fill-after keeps the final scale and offset on the view once the set ends, so the icon does
    // not snap back before a listener reacts.
    animationSet.setFillAfter(true);
    float deltaX = (metrics.iconWidth * 0.2000001f / 2);
    float deltaY = (metrics.iconHeight * 0.2000001f / 2);
    // The end point (toX, toY) is an offset from the view's laid-out position, as computed by
    // DragPanel.animateSnapBack.
    translateAnimation = new TranslateAnimation(-deltaX, toX, -deltaY, toY);
    translateAnimation.setDuration(200);
    animationSet.addAnimation(translateAnimation);
    scaleAnimation = new ScaleAnimation(1.2f, 1, 1.2f, 1);
    scaleAnimation.setDuration(200);
    animationSet.addAnimation(scaleAnimation);

    return animationSet;
  }

  public Animation createLiftAnimation()
  {
    AnimationSet animationSet;
    ScaleAnimation scaleAnimation;
    animationSet = new AnimationSet(true);
    animationSet.setFillEnabled(true);
    animationSet.setFillAfter(true);
    // Shrinks from 1.2 to normal size over 200 ms with no translation, so the top-left corner
    // stays fixed while the icon contracts toward it.
    scaleAnimation = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
    scaleAnimation.setDuration(200);
    animationSet.addAnimation(scaleAnimation);
    return animationSet;
  }

  public Animation createDropAnimation()
  {
    AnimationSet animationSet;
    ScaleAnimation scaleAnimation;
    animationSet = new AnimationSet(true);
    animationSet.setFillEnabled(true);
    animationSet.setFillAfter(true);
    // Grows from normal size to 1.2 about the top-left corner, with none of the compensating shift
    // that createLeaveAnimation adds.
    scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f);

    scaleAnimation.setDuration(200);
    animationSet.addAnimation(scaleAnimation);
    return animationSet;
  }

  public Animation createLeaveAnimation()
  {
    AnimationSet animationSet;
    TranslateAnimation translateAnimation;
    ScaleAnimation scaleAnimation;
    animationSet = new AnimationSet(true);
    animationSet.setFillEnabled(true);
    animationSet.setFillAfter(true);
    // A ScaleAnimation without pivot arguments scales about the view's top-left corner, so all of
    // the 20% growth would go right and down. Moving up and left by half of that growth keeps the
    // icon centred: a 100 px icon moves 10 px while it grows to 120 px.
    float deltaX = (metrics.iconWidth * 0.2000001f / 2);
    float deltaY = (metrics.iconHeight * 0.2000001f / 2);
    translateAnimation = new TranslateAnimation(0, -deltaX, 0, -deltaY);

    translateAnimation.setDuration(200);
    animationSet.addAnimation(translateAnimation);

    scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f);

    scaleAnimation.setDuration(200);
    animationSet.addAnimation(scaleAnimation);
    return animationSet;
  }

  public Animation createSlideAnimation(
      int fromX, int fromY, int toX, int toY)
  {
    TranslateAnimation translateAnimation;
    AnimationSet animationSet;
    animationSet = new AnimationSet(true);

    animationSet.setFillEnabled(true);
    animationSet.setFillAfter(true);

    // A plain 300 ms move between two offsets relative to the view's layout position, with no
    // scaling; the end offset is held afterwards.
    translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
    translateAnimation.setDuration(300);

    animationSet.addAnimation(translateAnimation);

    return animationSet;
  }

  public Animation createZoomAnimation(int targetX, int targetY, int left,
      int top)
  {
    AnimationSet animationSet;
    TranslateAnimation translateAnimation;
    ScaleAnimation scaleAnimation;
    int deltaX, deltaY;
    float scaleX, scaleY;
    animationSet = new AnimationSet(true);

    animationSet.setFillEnabled(true);
    animationSet.setFillAfter(true);
    // targetSize is iconWidth * 13 / 60 with integer truncation, so the factor is about 0.21: a
    // 138 px icon gives 29 / 138.
    scaleX = (float) metrics.targetSize / (float) metrics.iconWidth;
    scaleY = (float) metrics.targetSize / (float) metrics.iconHeight;
    scaleAnimation = new ScaleAnimation(1, scaleX, 1, scaleY);
    scaleAnimation.setDuration(300);

    animationSet.addAnimation(scaleAnimation);

    // The icon sits leftMargin across and insetBottom down inside the panel bitmap, and those
    // margins shrink by the same factor. For example, scaleX 0.21, leftMargin 36, targetX 500,
    // left 100 and iconWidth 138 give 500 - 7 - 100 + 69 = 462.
    deltaX = targetX - (int) (scaleX * metrics.leftMargin) - left
        + metrics.iconWidth / 2;
    deltaY = targetY - (int) (scaleY * metrics.insetBottom) - top
        + metrics.iconHeight / 2;

    translateAnimation = new TranslateAnimation(0, deltaX, 0, deltaY);
    translateAnimation.setDuration(300);

    animationSet.addAnimation(translateAnimation);
    return animationSet;
  }

  public Animation createMorphAnimation(int offsetX, int offsetY,
      float scaleX, float scaleY, boolean zoomIn)
  {
    AnimationSet animationSet;
    // The size arguments are turned into ratios here, so passing 60 with a 120 px icon gives a
    // factor of 2.
    scaleX = metrics.iconWidth / scaleX;
    scaleY = metrics.iconHeight / scaleY;

    animationSet = new AnimationSet(true);
    animationSet.setFillEnabled(true);
    animationSet.setFillAfter(true);
    // When zoomIn is true, the view goes from the scaled, offset and transparent state to its own
    // size, place and full opacity. Otherwise the same three parts run in reverse. Both directions
    // take 300 ms.
    if (zoomIn)
    {
      ScaleAnimation scaleAnimation;
      TranslateAnimation translateAnimation;
      AlphaAnimation alphaAnimation;

      scaleAnimation = new ScaleAnimation(scaleX, 1, scaleY, 1);
      scaleAnimation.setDuration(300);

      animationSet.addAnimation(scaleAnimation);

      translateAnimation = new TranslateAnimation(offsetX, 0, offsetY, 0);
      translateAnimation.setDuration(300);

      animationSet.addAnimation(translateAnimation);

      alphaAnimation = new AlphaAnimation(0, 1);
      alphaAnimation.setDuration(300);

      animationSet.addAnimation(alphaAnimation);
    }
    else
    {
      ScaleAnimation scaleAnimation;
      TranslateAnimation translateAnimation;
      AlphaAnimation alphaAnimation;

      scaleAnimation = new ScaleAnimation(1, scaleX, 1, scaleY);

      scaleAnimation.setDuration(300);

      animationSet.addAnimation(scaleAnimation);

      translateAnimation = new TranslateAnimation(0, offsetX, 0, offsetY);

      translateAnimation.setDuration(300);

      animationSet.addAnimation(translateAnimation);

      alphaAnimation = new AlphaAnimation(1, 0);
      alphaAnimation.setDuration(300);
      animationSet.addAnimation(alphaAnimation);
    }
    return animationSet;
  }

  public Animation createFadeAnimation(boolean fadeIn)
  {
    AlphaAnimation alphaAnimation;
    AnimationSet animationSet;

    animationSet = new AnimationSet(true);

    animationSet.setFillEnabled(true);
    animationSet.setFillAfter(true);
    // Both directions take 300 ms, and fill-after keeps the final alpha.
    if (fadeIn)
      alphaAnimation = new AlphaAnimation(0, 1);
    else
      alphaAnimation = new AlphaAnimation(1, 0);
    alphaAnimation.setDuration(300);
    animationSet.addAnimation(alphaAnimation);

    return animationSet;
  }

  public Bitmap getDeleteIcon()
  {
    return iconCacheRef != null ? iconCacheRef.get()
        : BitmapFactory.decodeResource(context.getResources(),
            R.drawable.del_cha);
  }
  public Bitmap getCurrentTipIcon()
  {
    return iconCacheRef != null ? iconCacheRef.get()
        : BitmapFactory.decodeResource(context.getResources(),
            R.drawable.tips_img_current);
  }
  public Bitmap getNewTipIcon()
  {
    return iconCacheRef != null ? iconCacheRef.get()
        : BitmapFactory.decodeResource(context.getResources(),
            R.drawable.new_tips);
  }
  public Bitmap getFolderIcon()
  {
    Bitmap bitmap;
    // Decodes the folder drawable once, fits it to the icon size and caches the result softly;
    // later calls reuse it until it is reclaimed.
    if(folderBitmapRef!=null&&folderBitmapRef.get()!=null)
    bitmap=folderBitmapRef.get();
    else {
      Bitmap source=BitmapUtils.decodeResource(context,R.drawable.folder);
      bitmap =fitToIconSize(source);
      folderBitmapRef=new SoftReference<Bitmap>(bitmap);
    }
    return bitmap;
  }

  public Bitmap fitToIconSize(Bitmap source)
  {
    int w;
    Bitmap result;
    if (source == null)
      result = null;
    else
    {
      w = source.getWidth();
      // When the bitmap already has the exact icon size, the source object itself is returned
      // rather than a copy, so callers share it.
      if (w == metrics.iconWidth && source.getHeight() == metrics.iconHeight)
        result = source;
      else
      {
        result = BitmapUtils.scaleBitmap(source, metrics.iconWidth,
            metrics.iconHeight, true);
      }
    }
    return result;
  }

  public Bitmap scaleToIconSize(Bitmap source, float factor)
  {
    int w;
    Bitmap result;
    if (source == null)
      result = null;
    else
    {
      w = source.getWidth();
      // The int width is compared with a float product. When iconWidth * factor is fractional the
      // two can never be equal, so the bitmap is always rescaled to the truncated size: 138 * 0.3
      // = 41.4 gives 41 px.
      if (w == metrics.iconWidth * factor
          && source.getHeight() == metrics.iconHeight * factor)
        result = source;
      else
      {
        result = BitmapUtils.scaleBitmap(source, (int) (metrics.iconWidth * factor),
            (int) (metrics.iconHeight * factor), true);
      }
    }
    return result;
  }
}
