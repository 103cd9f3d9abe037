/*
 * Scroller subclass that forces every scroll started through either startScroll overload to last
 * the configured duration.
 */
package com.meltelio.weiyong.common;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 以固定时长执行滚动动画，忽略调用方传入的时长（默认1500）
 */
public class FixedDurationScroller extends Scroller {

    private int duration = 1500;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is ignored in favour of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this, the four-argument form would use Scroller's own default duration.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * The new duration affects only scrolls started after this call.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
