/*
 * Checkbox that shows a select or deselect background drawable to match its checked state and
 * always measures itself square, taking its height from its width.
 */
package com.welrozo.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.akshardham.R;

public class AttendanceChechBox extends CheckBox {
    public AttendanceChechBox(Context context) {
        super(context);
    }

    public AttendanceChechBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttendanceChechBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * The background is swapped before the superclass records the new state, so any call that
     * changes the check, including a toggle from a tap, also changes the drawable.
     */
    @Override
    public  void setChecked(boolean checked){
        if(checked){
            setBackgroundResource(R.drawable.checkbox_select);


        }else{
            setBackgroundResource(R.drawable.checkbox_deselect);
        }
        super.setChecked(checked);
    }
    /**
     * The superclass measures first, then the height is replaced by the width, so a box measured
     * 40x60 reports 40x40.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
