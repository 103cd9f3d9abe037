/*
 * Lays out child views taken from a GridAdapter as square cells in `columns` columns with
 * `spacing` pixels between them, and separately paints folder entries from an icon list straight
 * onto the canvas. setGridAdapter adds one child per adapter position, and setOnItemClickListener
 * only wires children that already exist, so it has an effect only after an adapter is set. Icon
 * painting and getCellPoint place entries in thirds of the screen width, while hitTest takes its
 * geometry from GridMetrics. setLauncher must run before drawing or hitTest, since both
 * dereference the launcher metrics and the DragEffects helper.
 */
package com.meltelio.weiyong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meltelio.jchunlauncher.AppInfo;
import com.meltelio.jchunlauncher.DragEffects;
import com.meltelio.jchunlauncher.DragPosition;
import com.meltelio.jchunlauncher.GridMetrics;
import com.meltelio.weiyong.ResourceIds;
import com.meltelio.weiyong.common.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGridLayout extends ViewGroup
{

    /**
     * Set by setGridAdapter; while it is null, setOnItemClickListener does nothing.
     */
    GridAdapter                         adapter;
    /**
     * Cell and icon geometry used by drawing and hitTest; set through setLauncher.
     */
    public GridMetrics                         launcher;
    private DragEffects                        drawHelper;
    private boolean                            enabled    = true;
    /**
     * Gap in pixels between cells, read from the itemMargin attribute, default 2.
     */
    int                  spacing    = 2;
    /**
     * Column count used by onLayout, from numColumns, default 3; onMeasure, icon painting and
     * getCellPoint use a fixed 3 instead.
     */
    int                  columns    = 3;
    /**
     * Cached by onMeasure and reused by onLayout, so layout relies on a measure pass having run
     * first.
     */
    int                        childCount = 0;
    private boolean locked     = false;
    /**
     * Entries painted by drawIcons; replaced as a whole by setIcons.
     */
    List<AppInfo>                       icons      = new ArrayList<>();

    public MyGridLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // attrs is null when built through the one-argument constructor, which leaves the defaults
        // in place.
        if (attrs != null)
        {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.MyGridLayout);
            this.columns = a.getInteger(ResourceIds.StyleableIds.MyGridLayout_numColumns, 3);
            this.spacing = a.getInteger(ResourceIds.StyleableIds.MyGridLayout_itemMargin, 2);
            // The TypedArray must be recycled once its values are read.
            a.recycle();
        }
    }

    public MyGridLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);

    }

    public MyGridLayout(Context context)
    {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawIcons(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        childCount = getChildCount();
        // Estimated height: one third of the screen width per row of three, plus 52dp; for example
        // width 1080, density 3 and 7 children give 360 × 3 + 156 = 1236.
        int totalHeight = (int) (DisplayUtil.screenWidth / 3 * (getChildCount() / 3 + 1)
                + 52 * DisplayUtil.density);
        if (childCount == 0)
        {
            // An empty grid takes its height from the width constraint.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else
        {
            for (int i = 0; i < childCount; i++)
            {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE)
                {
                    // A spec of 0 is UNSPECIFIED with size 0, so children measure to their natural
                    // size; onLayout later forces them into square cells regardless.
                    child.measure(0, 0);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);



            // A zero spec means the parent left the height UNSPECIFIED; it is swapped for AT_MOST
            // totalHeight, and getDefaultSize then returns totalHeight.
            if (heightMeasureSpec == 0)
            {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.AT_MOST);
            }
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int height = b - t;
        int width = r - l;
        // Ceiling division: 7 children in 3 columns give 3 rows, and 6 give 2.
        int rows = childCount % columns == 0 ? childCount / columns : childCount / columns + 1;

        if (childCount == 0)
        {
            return;
        }
        // Cells are square and share the width left after the gaps: width 1080, spacing 2 and 3
        // columns give (1080 − 4) / 3 = 358.
        int childWidth = (width - spacing * (columns - 1)) / columns;
        int childHeight = childWidth;
        int childLeft = 0;
        // The first row starts one gap below the top edge.
        int childTop = spacing;
        for (int i = 0; i < rows; i++)
        {
            for (int j = 0; j < columns; j++)
            {
                View childView = getChildAt(i * columns + j);
                // Reached past the last child in a partly filled final row, so layout is complete.
                if (childView == null)
                {
                    return;
                }
                // Each column steps by cell width plus gap; with 358 and 2, column 2 starts at
                // 720.
                childLeft = j * childWidth + spacing * j;
                childView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
            childTop += spacing + childHeight;
        }

    }

    public void setGridAdapter(GridAdapter adapter)
    {
        this.adapter = adapter;
        int counts = adapter.getCount();
        // Each call appends the adapter's views after any children already present; addView fails
        // if a returned view already has a parent.
        for (int i = 0; i < counts; i++)
            addView(adapter.getView(i)); // 为GridView添加item 子视图
    }

    public void setOnItemClickListener(final MyGridLayout.OnItemClickListener onItemClickListener)
    {

        if (this.adapter != null)
        {
            // Assumes child i is the view for adapter position i, which is the order
            // setGridAdapter adds them in, and hands that index to GridItemClickListener.
            for (int i = 0; i < this.adapter.getCount(); i++)
            {
                View view = getChildAt(i);
                view.setOnClickListener(new GridItemClickListener(this, onItemClickListener, i));
            }
        }
    }

    public void setLauncher(GridMetrics launcher, DragEffects drawHelper)
    {
        this.launcher = launcher;
        this.drawHelper = drawHelper;
    }

    private void drawIcons(Canvas canvas)
    {// 指定Ticon的位置
        // The same text paint is passed to every icon.
        Paint paint = drawHelper.getTextPaint();
        getVerticalGap();
        int x = 0;
        int y = 0;
        int i = 0;
        for (AppInfo info : icons)
        {
            // i is incremented first, so i − 1 is the zero-based slot; slot 4 with width 1080 and
            // density 3 lands at x = 360 + 105 = 465, y = 360 + 70 = 430, centring a 50dp by 73dp
            // box in its third.
            i++;
            x = (i - 1) % 3 * DisplayUtil.screenWidth / 3
                    + (int) ((DisplayUtil.screenWidth / 3 - 50 * DisplayUtil.density) / 2);
            y = DisplayUtil.screenWidth / 3
                    * ((i - 1) / 3)
                    + (int) ((DisplayUtil.screenWidth / 3 - 73 * DisplayUtil.density) / 2);
            if (info != null)
            {
                // Null and non-folder entries are skipped but still occupy their slot, since i has
                // already advanced.
                if (info.getKind() == AppInfo.TYPE_FOLDER)
                {
                    drawIcon(info, canvas, x, y, paint);
                }
            }
        }

    }

    private int getVerticalGap()
    { //屏幕每个Ticon的间距
        return launcher.rowHeight;
    }

    public void setIcons(List<AppInfo> infos)
    {
        icons = infos;
    }

    private void drawIcon(AppInfo info, Canvas canvas, int x, int y,
                          Paint paint)
    { //画出Ticon
        info.draw(launcher, drawHelper, canvas, x, y, paint, null);
        // The delete badge is drawn at the icon's right edge, x + iconWidth, and only for
        // removable entries.
        if (info.isRemovable())
        {
            info.drawDeleteButton(launcher, drawHelper, canvas, x + launcher.iconWidth, y);
        }

    }

    public Point getCellPoint(int cellIndex)
    {// 格子点的坐标
        // Uses the drawIcons formula with a zero-based index, so cell 4 yields (465, 430) on a
        // 1080-wide, density-3 screen, matching where that slot is painted.
        Point point = new Point();
        point.x = cellIndex % 3 * DisplayUtil.screenWidth / 3
                + (int) ((DisplayUtil.screenWidth / 3 - 50 * DisplayUtil.density) / 2);
        point.y = DisplayUtil.screenWidth / 3 * (cellIndex / 3)
                + (int) ((DisplayUtil.screenWidth / 3 - 73 * DisplayUtil.density) / 2);
        return point;

    }

    public void hitTest(int x, int y, DragPosition position)
    { // 点中了一个图标么？
        // Cleared first so that a miss reports cellIndex −1 with no delete hit.
        position.cellIndex = -1;
        position.deleteHit = false;
        int margin = launcher.toPixels(12);
        int cellW = launcher.toPixels(26) + margin * 2;
        int cellH = margin * 2 + launcher.toPixels(26);
        // baseY is both the first row's top and, added to cellHeight, the step between rows.
        int baseY = getVerticalGap() + launcher.topOffset;
        int leftOffset = launcher.leftOffset;
        // The first icon column begins one columnWidth in from leftOffset.
        int left = launcher.columnWidth + leftOffset;
        Bitmap deleteBitmap = drawHelper.getDeleteIcon();
        int deleteW = deleteBitmap.getWidth();
        int deleteH = deleteBitmap.getHeight();
        int top = baseY;
        int columns = GridMetrics.columns;
        int rows = GridMetrics.rows;
        for (int row = 0; row < rows; ++row)
        {
            // Each row has two vertical bands: the icon band, iconHeight tall from top, and the
            // delete-badge band, deleteH tall, starting toPixels(10) above it.
            boolean rowHit = y >= top && y < (top + launcher.iconHeight);
            boolean deleteRowHit = y >= (top - launcher.toPixels(10))
                    && y <= (top - launcher.toPixels(10) + deleteH);
            if (rowHit || deleteRowHit)
            {
                for (int col = 0; col < columns; ++col)
                {
                    int cellIndex = row * columns + col;
                    // The delete test runs after the icon test, so where both match, the delete
                    // hit wins.
                    if (rowHit && x >= left && x < left + launcher.iconWidth)
                    {
                        position.cellIndex = cellIndex;
                        position.deleteHit = false;
                    }
                    if (deleteRowHit
                            && x >= left + launcher.iconWidth
                            - launcher.toPixels(10)
                            && x < left + launcher.iconWidth
                            - launcher.toPixels(10) + deleteW)
                    {
                        position.cellIndex = cellIndex;
                        position.deleteHit = true;
                    }
                    // Stops at the first matching cell.
                    if (position.cellIndex != -1)
                    {
                        return;
                    }
                    left += launcher.iconWidth + launcher.columnWidth;
                }
                top += launcher.cellHeight + baseY;
            } else
            {
                top += launcher.cellHeight + baseY;
            }
        }
        position.cellIndex = -1;
    }

    /**
     * Callback that setOnItemClickListener wires to each child.
     */
    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }

    /**
     * Supplies the cells: setGridAdapter calls getView once per position and adds each returned
     * view as a child.
     */
    public static interface GridAdapter
    {
        int getCount();//获取格子总数
        View getView(int position);//根据位置返回格子view
    }

}
