/* Stand-in for MPAndroidChart (not served by the registry): only the members this app calls; draws its data plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** Draws one slice per entry, sized by its share of the total, with its value and the centre text. */
public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true, mDrawCenterText = true, mUsePercentValues;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f, mRotationAngle = 270f, mCenterTextSize = 12f;
    private CharSequence mCenterText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleColorTransparent(boolean enable) {
        if (enable) mHoleColor = Color.TRANSPARENT;
    }

    /**
     * This and the next two setters are ignored here; MPAndroidChart uses them to draw a
     * translucent ring around the hole.
     */
    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /**
     * Ignored here; MPAndroidChart lets the user turn the pie by touch when this is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * Jumps straight to toAngle and redraws; MPAndroidChart animates the turn from fromAngle over
     * the duration with the easing.
     */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        mRotationAngle = toAngle;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (Entry e : set.getEntries()) total += e.getVal();
        if (total <= 0f) return;
        float size = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        RectF box = new RectF(left, top, left + size, top + size);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            float sweep = 360f * e.getVal() / total;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, Math.max(0f, sweep - set.getSliceSpace()), true, mPaint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float value = mUsePercentValues ? 100f * e.getVal() / total : e.getVal();
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(28f);
            canvas.drawText(set.formatValue(new Entry(value, e.getXIndex()), 0, mViewPortHandler),
                    box.centerX() + (float) Math.cos(mid) * size / 3f, box.centerY() + (float) Math.sin(mid) * size / 3f, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(box.centerX(), box.centerY(), size / 2f * mHoleRadiusPercent / 100f, mPaint);
        }
        if (mDrawCenterText) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(mCenterTextSize * 2f);
            canvas.drawText(mCenterText.toString(), box.centerX() - size / 4f, box.centerY(), mPaint);
        }
    }
}
