/*
 * Grows a view from zero to a target height by rewriting its layout height on every animation
 * frame.
 */
package com.welrozo.android.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ScaleUpAnimation extends Animation {

    View mView;
    int mToHeight;

    public ScaleUpAnimation(View view) {
        mView = view;
        // The target is the view's height when this object is created, so the view must be laid
        // out first, or the target is 0.
        mToHeight = view.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        // Height rises linearly with progress: for a 200 px target, progress 0.25 gives 50, and
        // progress 1 gives the full 200.
        newHeight = (int) (mToHeight * interpolatedTime);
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
