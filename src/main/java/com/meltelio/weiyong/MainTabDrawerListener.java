package com.meltelio.weiyong;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class MainTabDrawerListener implements DrawerLayout.DrawerListener {
    MainTabDrawerListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View arg0, float arg1) {
        View pageContainer = activity.drawerLayout.getChildAt(0);

        final float bounceValue = arg1;
        final float scaleValue = (float) 0.8 + ((float) (1 - bounceValue))
                * (float) 0.2;

        if ((arg0.getTag()).equals("LEFT")) {
            float menuValue = (float) 1 - ((float) 0.3 * ((float) 1 - bounceValue));
            com.c.c.a_2.g(arg0, menuValue);
            com.c.c.a_2.h(arg0, menuValue);
            com.c.c.a_2.i(pageContainer, (float) (bounceValue * arg0.getMeasuredWidth()));
            com.c.c.a_2.b(pageContainer, (float) 0);
            com.c.c.a_2.c(pageContainer,
                    (float) (pageContainer.getMeasuredHeight() / 2));
            pageContainer.invalidate();
            com.c.c.a_2.g(pageContainer, scaleValue);
            com.c.c.a_2.h(pageContainer, scaleValue);
        } else {
            com.c.c.a_2.i(pageContainer, (float) (-arg0.getMeasuredWidth() * (bounceValue)));
            com.c.c.a_2.b(pageContainer, (float) pageContainer.getMeasuredWidth());
            com.c.c.a_2.c(pageContainer,
                    (float) (pageContainer.getMeasuredHeight() / 2));
            pageContainer.invalidate();
            com.c.c.a_2.g(pageContainer, scaleValue);
            com.c.c.a_2.h(pageContainer, scaleValue);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void a(View drawerView) {
    }

    @Override
    public void b(View drawerView) {
        activity.drawerLayout.b(1, Gravity.RIGHT);
        activity.drawerLayout.b(1, Gravity.LEFT);
        if (activity.clearAllBar.getVisibility() != View.GONE) {
            activity.clearAllBar.setVisibility(View.GONE);
        }

    }

    final MainTabActivity activity;
}
