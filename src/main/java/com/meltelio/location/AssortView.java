/*
 * Draws a vertical index bar of "#" and A–Z inside a Button and turns touches on it into letter
 * events. onDraw splits the height into equal slots and paints each letter in its slot,
 * highlighting the one at selectedIndex. dispatchTouchEvent maps the touch's y to a slot, updates
 * selectedIndex, tells the listener and redraws, so the highlight follows the finger.
 */
package com.meltelio.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.meltelio.weiyong.R;

public class AssortView extends Button {

    private OnTouchAssortListener listener;
    /**
     * The array order fixes the slots: "#" is the top slot and "Z" the bottom one, and both
     * drawing and hit-testing divide by its length.
     */
    private String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint = new Paint();
    private int selectedIndex = -1;

    public AssortView(Context context) {
        super(context);
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so a 540 px height gives 20 px slots, and any remainder stays blank at
        // the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The paint is reset at the end of each pass, so every attribute has to be set again
            // here.
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(getResources().getColor(R.color.txt_search_color));
            paint.setTextSize(getContext().getResources().getDimension(R.dimen.quik_bar_textsize_no_selected));
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
                paint.setTextSize(getContext().getResources().getDimension(R.dimen.quik_bar_textsize));
            }
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the slot's bottom edge, so with 20 px slots "A" (i = 1) is
            // drawn at y = 40.
            float y = singleHeight * i + singleHeight;

            canvas.drawText(LETTERS[i], x, y, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        // Scales y to a slot: y = 130 on a 540 px bar gives 130 / 540 × 27 = 6.5, truncated to 6,
        // which is "F". Truncation is toward zero, so a y just above the top still maps to 0.
        final int touchedIndex = (int) (y / getHeight() * LETTERS.length);

        // A touch past the bar (index −1 or below, or 27 and over) clears the highlight and
        // reports a release, whatever the action.
        if (!(touchedIndex > -1 && touchedIndex < LETTERS.length)) {
            selectedIndex = -1;
            if (listener != null) {
                listener.onRelease();
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    selectedIndex = touchedIndex;
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[selectedIndex]);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Reports only when the finger crosses into a new slot, not on every move.
                    if (oldSelected != touchedIndex) {
                        selectedIndex = touchedIndex;
                        if (listener != null) {
                            listener.onLetterSelected(LETTERS[selectedIndex]);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onRelease();
                    }
                    selectedIndex = -1;
                    break;
            }
        }
        // Every event is consumed and redrawn, including actions no case handles.
        invalidate();
        return true;
    }

    public interface OnTouchAssortListener {
        void onLetterSelected(String letter);

        void onRelease();
    }

    /**
     * dispatchTouchEvent above returns without calling super, so this view's own dispatch never
     * reaches here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
