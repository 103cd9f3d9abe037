/*
 * Turns the display metrics and the host view's size into the pixel sizes that lay out a grid of
 * icons (rows by columns, 5 by 4 unless the statics are changed). The constructor fixes everything
 * that depends only on the screen: the icon edge from the physical diagonal, plus the cell height,
 * insets and gaps. layout(host) must then run once the host has been measured, because it derives
 * the spacing fields (columnWidth, rowHeight, gutters, leftMargin) that DragPanel and DragEffects
 * read. Most fields are public and mutable, and the other classes read them directly.
 */
package com.meltelio.jchunlauncher;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

public class GridMetrics
{
  private static final int SPACING_UNITS = 3;
  private static final int TEXT_UNITS = 13;
  /**
   * rows, columns and totalCells are mutable statics shared by all instances; totalCells is
   * refreshed only when layout runs.
   */
  public static int rows = 5;
  public static int columns = 4;
  public static int totalCells = columns * rows;
  private static final float DENSITY_RATIO = 4.8f;
  private float density;
  public static final int ICON_SIZE_DP = 13;
  public int iconWidth;
  public static final int BASE_WIDTH = 60;
  public static final int BASE_HEIGHT = 60;
  public boolean changed = false;
  public boolean animationsEnabled = true;
  public boolean debugMode = false;
  public static final int GAP_DP = 10;
  public int containerWidth;
  public int containerHeight;
  public int rowHeight;
  public int columnWidth;
  public boolean lockedLayout = false;
  public int cellHeight;
  public boolean wideLayout;
  public int iconHeight;
  public int minGapX;
  public int minGapY;
  public int leftOffset;
  public int topOffset;
  public int bottomExpand;
  public int extraOffset;
  public int insetTop;
  private static final float SCALE_RATIO = 3.8f;
  public int spareA;
  public int spareB;
  public int spareC;
  public int selectedHeight;
  public int minLeftExpand;
  public int minRightExpand;

  public GridMetrics(Context context)
  {
    DisplayMetrics metrics;
    float diagonalInches;
    float diagonalPixels;
    metrics = context.getResources().getDisplayMetrics();
    // density is set first because every toPixels call below depends on it.
    density = metrics.density;
    int dpi, widthSquared, heightSquared, rawWidth;
    dpi = metrics.densityDpi;
    widthSquared = metrics.widthPixels * metrics.widthPixels;
    heightSquared = metrics.heightPixels * metrics.heightPixels;
    // Pixel diagonal divided by dpi gives inches: a 1080 x 1920 screen at 480 dpi is about 2203
    // px, or 4.59 in.
    diagonalPixels = (float) Math.sqrt(widthSquared + heightSquared);
    diagonalInches = diagonalPixels / dpi;

    // icon edge follows the physical screen diagonal
    rawWidth = (int) (diagonalInches / 9.697f * (dpi * 0.61f));
    // That screen gives 4.59 / 9.697 * 292.8 = 138 px, which is used for both edges.
    iconHeight = iconWidth = rawWidth;
    selectedHeight = iconHeight + toPixels(18);
    cellHeight = iconHeight + toPixels(21);
    minGapX = toPixels(ICON_SIZE_DP) - toPixels(1);
    minGapY = toPixels(ICON_SIZE_DP) - toPixels(1);
    insetTop = toPixels(INSET_DP);
    insetRight = toPixels(INSET_SMALL_DP);
    // insetBottom is at least 8 dp but grows to minGapY; at density 3 that is max(36, 24) = 36 px.
    insetBottom = Math.max(minGapY,toPixels(INSET_DP));
    gapSmall = toPixels(GAP_DP);
    // Computed as iconWidth * 13 / 60 with integer truncation: a 138 px icon gives 29 px.
    targetSize = scaleWidth(ICON_SIZE_DP);
    strokeWidth = iconWidth*3/BASE_WIDTH;
    titleHeight=toPixels(20);
  }

  public int getIconWidth()
  {
    return iconWidth;
  }

  public int getTotalWidth()
  {
    return iconWidth + gutter + rightGutter;
  }

  public int scaleWidth(int inputValue)
  {
    return (iconWidth * inputValue / BASE_WIDTH);
  }

  public static final int INSET_SMALL_DP = 8;
  public static final int INSET_DP = 8;
  public int leftExpand;
  public int rightExpand;
  public int leftMargin;
  public int insetBottom;
  public int leftGutter;
  public int rightGutter;
  public int gutter;
  private static final float DENSITY_RATIO_ALT = 4.5f;
  public int trailX;
  public int insetRight;
  public static final int TEXT_SIZE_DP = 12;
  public static final int TITLE_DP = 16;
  public int gapSmall;
  public int targetSize;
  public int strokeWidth;
  public int titleHeight;

  public void layout(ViewGroup host)
  {
    int freeWidth;
    // Needs a host that has been measured; before that its width and height are 0, and every value
    // below is computed from that zero size.
    containerWidth = host.getWidth();
    containerHeight = host.getHeight();
    totalCells = columns * rows;
    freeWidth=containerWidth-columns*iconWidth;
    int extraWidth, extraHeight;
    extraWidth = toPixels(GAP_DP) * columns;
    extraHeight = containerHeight - toPixels(INSET_DP) - rows * cellHeight;
    // For example, density 3, iconWidth 138, cellHeight 201 and a 1080 x 1600 host give freeWidth
    // 528, extraWidth 120, extraHeight 1600 - 24 - 1005 = 571, rowHeight 571 / 7 = 81, columnWidth
    // 648 / 5 = 129 and topOffset (571 % 7) / 2 = 2.
    rowHeight =extraHeight / (rows + 2);
    columnWidth = (freeWidth + extraWidth) / (columns + 1);
    leftOffset = -(extraWidth / 2);
    topOffset=extraHeight%(rows+2)/2;
    // The gutter is the smaller of a quarter icon and half a column (34 in the example), and each
    // side then takes at least its own minimum: leftGutter 36, rightGutter 34 and leftMargin 36.
    gutter = Math.min(iconWidth / 4, columnWidth / 2);
    leftGutter = Math.max(gutter, minGapX);
    rightGutter = Math.max(gutter, insetRight);
    leftExpand=Math.max(minLeftExpand, leftGutter);
    rightExpand=Math.max(minRightExpand,rightGutter);
    leftMargin = Math.max(leftExpand, minGapX);
  }
  public int getExtraOffset()
{
  return extraOffset;
}
/**
 * The touch rectangle for a cell whose icon starts at (x, y), widened by the gutter and insetRight
 * at the sides, insetTop above and bottomExpand below.
 */
public Rect getHitRect(int x,int y){
  Rect rect=new Rect();
  rect.left=x-gutter;
  rect.right=x+iconWidth+gutter+insetRight;
  rect.top=y-insetTop;
  rect.bottom=y+cellHeight+bottomExpand;
  return rect;
}
  public float toPixelsF(float dp)
  {
    return density * dp;
  }

  public int toPixels(int dp)
  {
    // Rounds to the nearest pixel for non-negative input: 13 dp at density 2.75 is 35.75 + 0.5,
    // which truncates to 36.
    return (int) (0.5f + (dp * density));
  }

  public int getLeftOffset()
  {
    return leftOffset;
  }

  public int getTopOffset()
  {
    return topOffset;
  }

  public int getRowHeight()
  {
    return rowHeight;
  }

  public int getCellHeight()
  {
    return cellHeight;
  }

  public float scaleHeight(float height)
  {
    return (iconHeight * height / BASE_HEIGHT);
  }

  public int getExpandedWidth()
  {
    return iconWidth + leftMargin + rightExpand;
  }

  public int getExpandedHeight()
  {
    return cellHeight + insetBottom + bottomExpand;
  }

  public int getShiftedWidth()
  {
    return iconWidth + gutter + rightExpand;
  }

  public int gapForColumns(int n)
  {

    // Spaces n icons with n + 1 equal gaps: a 1080 px container holding 4 icons of 138 px gives
    // 528 / 5 = 105 px per gap.
    int availableWidth;
    availableWidth = containerWidth - iconWidth * n;
    return availableWidth / (n + 1);
  }

  public int getColumnWidth()
  {
    return columnWidth;
  }
}
