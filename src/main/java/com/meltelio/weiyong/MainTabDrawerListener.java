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
            arg0.setScaleX(menuValue);
            arg0.setScaleY(menuValue);
            pageContainer.setTranslationX((float) (bounceValue * arg0.getMeasuredWidth()));
            pageContainer.setPivotX((float) 0);
            pageContainer.setPivotY(
                    (float) (pageContainer.getMeasuredHeight() / 2));
            pageContainer.invalidate();
            pageContainer.setScaleX(scaleValue);
            pageContainer.setScaleY(scaleValue);
        } else {
            pageContainer.setTranslationX((float) (-arg0.getMeasuredWidth() * (bounceValue)));
            pageContainer.setPivotX((float) pageContainer.getMeasuredWidth());
            pageContainer.setPivotY(
                    (float) (pageContainer.getMeasuredHeight() / 2));
            pageContainer.invalidate();
            pageContainer.setScaleX(scaleValue);
            pageContainer.setScaleY(scaleValue);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        if (activity.clearAllBar.getVisibility() != View.GONE) {
            activity.clearAllBar.setVisibility(View.GONE);
        }

    }

    final MainTabActivity activity;
}
