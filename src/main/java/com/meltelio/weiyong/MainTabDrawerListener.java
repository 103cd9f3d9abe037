/*
 * Drives the drawer animation and lock state of the main tab. While either drawer slides, the page
 * container (the drawer layout's first child) is shifted by the drawer's width and shrunk toward
 * the opposite edge; the left menu also scales up as it opens. When a drawer closes, both sides
 * are locked closed again, so they open only from code, and the clear-all bar is hidden.
 */
package com.meltelio.weiyong;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class MainTabDrawerListener implements DrawerLayout.DrawerListener {
    MainTabDrawerListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        View pageContainer = activity.drawerLayout.getChildAt(0);

        // Page scale runs from 1.0 when closed to 0.8 when fully open; at slideOffset 0.5 it is
        // 0.8 + 0.5 * 0.2 = 0.9.
        final float scaleValue = 0.8F + (1 - slideOffset)
                * 0.2F;

        // Drawers are told apart by view tag; any tag other than "LEFT" takes the right-drawer
        // branch.
        if ((drawerView.getTag()).equals("LEFT")) {
            // Menu scale runs from 0.7 when closed to 1.0 when open; at offset 0.5 it is 1 - 0.3 *
            // 0.5 = 0.85.
            float menuValue = 1 - (0.3F * (1 - slideOffset));
            drawerView.setScaleX(menuValue);
            drawerView.setScaleY(menuValue);
            pageContainer.setTranslationX(slideOffset * drawerView.getMeasuredWidth());
            // Pivot on the left edge, centred vertically, so the page shrinks toward the left
            // while it moves right.
            pageContainer.setPivotX(0);
            pageContainer.setPivotY(
                    pageContainer.getMeasuredHeight() / 2);
            pageContainer.invalidate();
            pageContainer.setScaleX(scaleValue);
            pageContainer.setScaleY(scaleValue);
        } else {
            // The right drawer pushes the page left by the same fraction of the drawer width, with
            // the pivot on the page's right edge.
            pageContainer.setTranslationX(-drawerView.getMeasuredWidth() * slideOffset);
            pageContainer.setPivotX(pageContainer.getMeasuredWidth());
            pageContainer.setPivotY(
                    pageContainer.getMeasuredHeight() / 2);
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
        // Relocking here undoes the unlock done by MainTabRedDotDismissListener.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        if (activity.clearAllBar.getVisibility() != View.GONE) {
            activity.clearAllBar.setVisibility(View.GONE);
        }

    }

    final MainTabActivity activity;
}
