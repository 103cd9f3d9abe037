/*
 * ViewPager that can turn pages on a timer: scrollTask posts itself every interval ms and calls
 * scrollOnce. dispatchTouchEvent pauses the timer when a touch lands on a running pager and
 * resumes it on release. In cycle border mode, it also jumps from the first page to the last, or
 * from the last to the first, when a swipe goes past either end. All state is local to the view,
 * and the setters take effect at the next post or touch.
 */
package com.meltelio.weiyong.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every interval ms once startAutoScroll is called (the
 * city tab's advert banner).
 */
public class AutoScrollViewPager extends ViewPager {

    /** Swiping past the first or the last page jumps to the other end */
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;

    /**
     * interval is both the first delay after startAutoScroll and the gap between pages; a change
     * applies from the next post.
     */
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    /**
     * 0 means no border handling; only SLIDE_BORDER_MODE_CYCLE is checked.
     */
    private int slideBorderMode = 0;
    private boolean borderAnimation = true;
    private boolean autoScroll = false;
    /**
     * This is set only when a touch stopped a running auto scroll, so touching a stopped pager
     * does not start it on release.
     */
    private boolean stoppedByTouch = false;
    private float downX;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // The task reposts itself, so it keeps running until stopAutoScroll removes it.
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the task first keeps repeated starts from queueing two copies, which would turn
        // pages twice per interval.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    /** Next page; after the last one the first again when cycling */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With zero or one page there is nothing to turn to.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else if (cycle) {
            // With cycle off, the pager stays on the last page while the task keeps firing without
            // effect.
            setCurrentItem(0, borderAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        int jumpTo = -1;
        if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (action == MotionEvent.ACTION_UP && getAdapter() != null && getAdapter().getCount() > 1) {
                int last = getAdapter().getCount() - 1;
                // A finger moving right on page 0 goes to the last page, and a finger moving left
                // on the last page goes to page 0.
                if (getCurrentItem() == 0 && ev.getX() > downX) {
                    jumpTo = last;
                } else if (getCurrentItem() == last && ev.getX() < downX) {
                    jumpTo = 0;
                }
            }
        }
        // The jump is applied only after super has processed the up event.
        boolean handled = super.dispatchTouchEvent(ev);
        if (jumpTo >= 0) {
            setCurrentItem(jumpTo, borderAnimation);
        }
        return handled;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }
}
