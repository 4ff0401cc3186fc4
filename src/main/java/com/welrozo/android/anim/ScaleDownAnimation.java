/*
 * Collapses a view to zero height by rewriting its layout height on every animation frame,
 * starting from the height it had when this object was created.
 */
package com.welrozo.android.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ScaleDownAnimation extends Animation {

    View mView;
    int mFromHeight;

    public ScaleDownAnimation(View view) {
        mView = view;
        // The start height is read here, so the view must already be laid out; a height of 0
        // leaves nothing to shrink.
        mFromHeight = view.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        // Height falls linearly with progress: for 200 px, progress 0.25 gives 150, and progress 1
        // gives 0. The int cast truncates.
        newHeight = (int) (mFromHeight * (1 - interpolatedTime));
        mView.getLayoutParams().height = newHeight;
        mView.requestLayout();
        if (interpolatedTime == 1) {
            mView.invalidate();
            mView.clearAnimation();
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
