/*
 * Turns horizontal flings into page changes; every other gesture is ignored and reports not
 * handled.
 */
package com.meltelio.weiyong;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MainGestureListener implements GestureDetector.OnGestureListener {

    final MainActivity activity;

    MainGestureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        boolean result = false;
        // Only the X speed in pixels per second counts, and its magnitude must exceed 100. For
        // example, -250 calls nextPage and returns true, 250 calls previousPage, and 80 does
        // nothing and returns false.
        if (Math.abs(velocityX) > 100.0F) {
            if (velocityX > 0.0F) {
                activity.previousPage();
            } else {
                activity.nextPage();
            }
            result = true;
        }
        return result;
    }
}
