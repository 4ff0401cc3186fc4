/*
 * Checkbox that shows a select or deselect drawable as its background to match its checked state
 * and always lays itself out square, with its height equal to its measured width.
 */
package com.welrozo.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.akshardham.R;

public class MyCheckBox extends CheckBox{
    public MyCheckBox(Context context) {
        super(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * The matching drawable is set first and the state second, so the background never lags behind
     * the checked value.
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
     * After normal measuring, the height is forced to equal the width: 32x50 becomes 32x32.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
