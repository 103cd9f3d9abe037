/*
 * LinearLayout that makes itself clickable only when built with the attribute constructor, as
 * layout inflation does; the one-argument constructor leaves the default.
 */
package com.meltelio.weiyong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可点击的线性布局（错误页的重试区域）
 */
public class RippleLinearLayout extends LinearLayout {
    public RippleLinearLayout(Context context) {
        super(context);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
