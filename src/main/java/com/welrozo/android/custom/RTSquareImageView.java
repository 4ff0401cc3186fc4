/*
 * AppCompat image view that is always square; the width it is given also becomes its height.
 */
package com.welrozo.android.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RTSquareImageView extends AppCompatImageView {
    public RTSquareImageView(Context context) {
        super(context);
    }

    public RTSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The superclass measures normally, then the height is dropped and the width is used twice, so
     * a 120x200 result becomes 120x120.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
