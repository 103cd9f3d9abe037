/*
 * Stands in for com.coco.draggablegridviewpager.DraggableGridViewPager, an open-source paged grid
 * view that no package registry serves. Written here from its one caller (MainActivity2), with only
 * the members it calls: a grid of 4 x 5 cells per page, one child per adapter item in adapter
 * order, swiped sideways page by page. A tap reports an item click; a long press reports an item
 * long click, and when that listener returns true the item follows the finger (holding it at the
 * left or right edge turns the page) and is dropped on the cell under the finger, which is
 * reported to the rearrange listener (the listener reorders the adapter).
 */
package com.coco.draggablegridviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class DraggableGridViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageSelected(int page);
	}

	public interface OnRearrangeListener {
		void onRearrange(int oldIndex, int newIndex);
	}

	private static final int COLUMNS = 4;
	private static final int ROWS = 5;
	private static final int PAGE_SIZE = COLUMNS * ROWS;
	/** How long the dragged item must stay at an edge before the page turns */
	private static final int EDGE_DELAY = 600;

	private ListAdapter adapter;
	private OnPageChangeListener pageChangeListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private AdapterView.OnItemLongClickListener itemLongClickListener;
	private OnRearrangeListener rearrangeListener;

	private int currentPage;
	private final int touchSlop;
	private float downX;
	private float downY;
	private int downScrollX;
	private int touchedIndex = -1;
	private int dragIndex = -1;
	private boolean scrolling;
	private float lastX;
	private float lastY;
	private boolean edgePending;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			int index = touchedIndex;
			if (index < 0 || itemLongClickListener == null) {
				return;
			}
			scrolling = false;
			if (itemLongClickListener.onItemLongClick(null, getChildAt(index), index, adapter.getItemId(index))) {
				dragIndex = index;
				getChildAt(index).setAlpha(0.7f);
				getChildAt(index).setTranslationZ(1);
			}
		}
	};

	private final Runnable edgeFlip = new Runnable() {
		@Override
		public void run() {
			edgePending = false;
			if (dragIndex < 0) {
				return;
			}
			if (lastX < getWidth() / 10f && currentPage > 0) {
				setPage(currentPage - 1);
			} else if (lastX > getWidth() * 9 / 10f && currentPage < getPageCount() - 1) {
				setPage(currentPage + 1);
			} else {
				return;
			}
			followFinger();
		}
	};

	public DraggableGridViewPager(Context context) {
		this(context, null);
	}

	public DraggableGridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		rebuild();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	public void setOnRearrangeListener(OnRearrangeListener listener) {
		rearrangeListener = listener;
	}

	/**
	 * Shows the given page at once. The caller also passes how many pages past the end it was;
	 * the move is immediate, so that is not needed.
	 */
	public void b(int page, int overshoot) {
		setPage(page);
	}

	private int getPageCount() {
		return Math.max(1, (getChildCount() + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	private void setPage(int page) {
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		boolean changed = page != currentPage;
		currentPage = page;
		scrollTo(currentPage * getWidth(), 0);
		if (changed && pageChangeListener != null) {
			pageChangeListener.onPageSelected(page);
		}
	}

	/** One child per adapter item, in adapter order */
	private void rebuild() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		dragIndex = -1;
		if (currentPage > getPageCount() - 1) {
			setPage(getPageCount() - 1);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int cellWidth = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
		int cellHeight = MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(cellWidth, cellHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int cellWidth = width / COLUMNS;
		int cellHeight = (b - t) / ROWS;
		for (int i = 0; i < getChildCount(); i++) {
			int cell = i % PAGE_SIZE;
			int left = (i / PAGE_SIZE) * width + (cell % COLUMNS) * cellWidth;
			int top = (cell / COLUMNS) * cellHeight;
			getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
		}
		scrollTo(currentPage * width, 0);
	}

	/** The cell under (x, y) of the current page, as an index into the adapter; may be past the last item */
	private int cellAt(float x, float y) {
		int column = Math.max(0, Math.min(COLUMNS - 1, (int) (x / (getWidth() / COLUMNS))));
		int row = Math.max(0, Math.min(ROWS - 1, (int) (y / (getHeight() / ROWS))));
		return currentPage * PAGE_SIZE + row * COLUMNS + column;
	}

	private void followFinger() {
		View child = getChildAt(dragIndex);
		child.setTranslationX(lastX + getScrollX() - downX - downScrollX);
		child.setTranslationY(lastY - downY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		lastX = event.getX();
		lastY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX;
			downY = lastY;
			downScrollX = getScrollX();
			scrolling = false;
			dragIndex = -1;
			int cell = cellAt(lastX, lastY);
			touchedIndex = cell < getChildCount() ? cell : -1;
			postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragIndex >= 0) {
				followFinger();
				boolean atEdge = lastX < getWidth() / 10f || lastX > getWidth() * 9 / 10f;
				if (atEdge && !edgePending) {
					edgePending = true;
					postDelayed(edgeFlip, EDGE_DELAY);
				}
			} else if (scrolling || Math.abs(lastX - downX) > touchSlop || Math.abs(lastY - downY) > touchSlop) {
				removeCallbacks(longPress);
				scrolling = true;
				int x = (int) (downScrollX - (lastX - downX));
				scrollTo(Math.max(0, Math.min(x, (getPageCount() - 1) * getWidth())), 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPress);
			removeCallbacks(edgeFlip);
			edgePending = false;
			boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
			if (dragIndex >= 0) {
				int from = dragIndex;
				dragIndex = -1;
				View child = getChildAt(from);
				child.setTranslationX(0);
				child.setTranslationY(0);
				child.setTranslationZ(0);
				child.setAlpha(1);
				int to = Math.min(cellAt(lastX, lastY), getChildCount() - 1);
				if (up && to != from && rearrangeListener != null) {
					rearrangeListener.onRearrange(from, to);
				}
			} else if (scrolling) {
				float dx = lastX - downX;
				int page = currentPage;
				if (dx < -getWidth() / 4f) {
					page++;
				} else if (dx > getWidth() / 4f) {
					page--;
				}
				setPage(page);
			} else if (up && touchedIndex >= 0 && itemClickListener != null) {
				itemClickListener.onItemClick(null, getChildAt(touchedIndex), touchedIndex,
						adapter.getItemId(touchedIndex));
			}
			scrolling = false;
			touchedIndex = -1;
			return true;
		}
		return true;
	}
}
