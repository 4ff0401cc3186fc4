/* Stand-in for MPAndroidChart (not served by the registry): only the members this app calls; draws its data plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Draws each data set's bars side by side at their x index, scaled to the largest value. */
public class BarChart extends Chart<BarData> {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Draws only vertical bars, their values, the x labels and a single top label from the left
     * axis. MPAndroidChart also draws axis lines, grid lines and labels on both y axes; the right
     * axis has no effect here.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float max = mData.getYMax();
        int groups = Math.max(1, mData.getXVals().size());
        int sets = mData.getDataSets().size();
        float groupWidth = getWidth() / (float) groups;
        float barWidth = groupWidth * 0.8f / Math.max(1, sets);
        float chartHeight = getHeight() - 60f;
        for (int s = 0; s < sets; s++) {
            BarDataSet set = mData.getDataSets().get(s);
            for (BarEntry e : set.getEntries()) {
                float h = max > 0f ? chartHeight * e.getVal() / max : 0f;
                float left = e.getXIndex() * groupWidth + groupWidth * 0.1f + s * barWidth;
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(left, 20f + chartHeight - h, left + barWidth, 20f + chartHeight, mPaint);
                mPaint.setColor(Color.BLACK);
                mPaint.setTextSize(24f);
                canvas.drawText(set.formatValue(e, s, mViewPortHandler), left, 18f + chartHeight - h, mPaint);
            }
        }
        mPaint.setTextSize(24f);
        for (int i = 0; i < mData.getXVals().size(); i++)
            canvas.drawText(mData.getXVals().get(i), i * groupWidth + 4f, getHeight() - 36f, mPaint);
        canvas.drawText(mAxisLeft.getFormattedLabel(max), 4f, 20f, mPaint);
    }
}
