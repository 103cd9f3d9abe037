/*
 * Lets a row be dragged sideways. The down event records the row under the finger, and moves
 * beyond 10 px shift that row by the drag distance. On release the row is reset, and onDismiss
 * gets the adapter position when an up event has travelled more than half the list width. Any
 * event not consumed here goes to ListView, so normal scrolling and clicks keep working.
 */
package com.meltelio.weiyong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可横向滑动删除条目的列表：滑过条目宽度的一半时回调 onDismiss
 */
public class SwipeDismissListView extends ListView {
    private OnDismissListener onDismissListener;
    private float downX;
    private int downPosition = INVALID_POSITION;
    private View downView;

    public SwipeDismissListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDismissCallback(OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            // pointToPosition returns an adapter position; subtracting the first visible position
            // turns it into a child index.
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            downView = downPosition == INVALID_POSITION ? null
                    : getChildAt(downPosition - getFirstVisiblePosition());
            break;
        case MotionEvent.ACTION_MOVE:
            if (downView != null && Math.abs(ev.getX() - downX) > 10) {
                downView.setTranslationX(ev.getX() - downX);
                // Returning true keeps this move from reaching ListView.
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (downView != null) {
                float deltaX = ev.getX() - downX;
                // The row snaps back even when it is dismissed; removing it is left to the
                // listener.
                downView.setTranslationX(0);
                downView = null;
                // A cancel never dismisses. With width 1000, the finger must travel more than 500
                // px either way.
                if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(deltaX) > getWidth() / 2
                        && onDismissListener != null) {
                    onDismissListener.onDismiss(downPosition);
                    return true;
                }
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnDismissListener {
        void onDismiss(int position);
    }
}
