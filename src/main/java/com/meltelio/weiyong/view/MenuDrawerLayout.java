/*
 * DrawerLayout subclass with no added behaviour; its constructors pass context, attributes and
 * style straight through so it can be inflated from layout XML or built in code.
 */
package com.meltelio.weiyong.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class MenuDrawerLayout extends DrawerLayout {
    public MenuDrawerLayout(Context context) {
        super(context);
    }

    public MenuDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
