/*
 * Provides a toggle button built as a centered horizontal LinearLayout that holds one TextView
 * label. Its checked state shows as a swap between the btn_inittype and btn_inittype_press
 * backgrounds. A touch flips the state and notifies an optional CheckListener, while setChecked
 * sets the state and background without notifying anyone.
 */
package com.meltelio.weiyong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelio.weiyong.R;

public class CheckMarkButton extends LinearLayout{
    private TextView label;
    private boolean checked;
    private CheckListener listener=null;
    /**
     * Only touch handling checks this flag, and setChecked always swaps the background.
     */
    private boolean changeBackground = true;//是否改变背景

    public CheckMarkButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label=new TextView(context);
        setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.btn_inittype);
        this.addView(label,params);

    }

    public boolean isChecked(){
        return checked;
    }

    public void setChecked(boolean checked){
        if(checked){
            setBackgroundResource(R.drawable.btn_inittype_press);
            this.checked = true;
        }
        else{
            setBackgroundResource(R.drawable.btn_inittype);
            this.checked = false;
        }
    }

    public void setChangeBackground(boolean isChange){
        this.changeBackground = isChange;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case  MotionEvent.ACTION_DOWN:
                // The state flips on press rather than release, so each ACTION_DOWN flips it once
                // even if the finger then leaves the view. The listener runs after the flip, so
                // isChecked inside onCheckChanged already returns the new value.
                checked = !checked;
                if(checked){
                    if(listener!=null)	listener.onCheckChanged();
                    if(changeBackground)	this.setBackgroundResource(R.drawable.btn_inittype_press);
                }
                else {
                    if(listener!=null)	listener.onCheckChanged();
                    if(changeBackground)	this.setBackgroundResource(R.drawable.btn_inittype);
                }
                break;
            default:
                break;
        }
        // The flip has already happened on ACTION_DOWN, so it does not depend on whether the
        // superclass consumes the rest of the gesture.
        return super.onTouchEvent(event);

    }
    public interface CheckListener{
        public void onCheckChanged();
    }
    public void setCheckListener(CheckListener listener){
        this.listener=listener;
    }

}
