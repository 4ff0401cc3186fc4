/* Stand-in for MPAndroidChart (not served by the registry): only the members this app calls; draws its data plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view that holds chart data and draws it with its description; no animation is played. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected String mDescription = "";
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Ignored in this stub; in MPAndroidChart the coefficient sets how quickly a fling slows down.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * Only redraws at once here; MPAndroidChart animates the values in over the given durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void highlightValues(Object[] highs) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        drawData(canvas);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(28f);
        canvas.drawText(mDescription, 8f, getHeight() - 8f, mPaint);
    }

    protected abstract void drawData(Canvas canvas);
}
