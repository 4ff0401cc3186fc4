/*
 * Animates ViewPager pages during a swipe. A page to the right of centre fades, shrinks and is
 * held in place, while a page to the left fades slightly and slides at half speed. Pages one full
 * width or more away are reset.
 */
package com.welrozo.android.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {


        float scaleFactor = 1;
        float alpha, translationX;

         if ((position >= 1) || (position <= -1)) {
            alpha = 1;
            translationX = 0;
        } else if(position >= 0){
            alpha = Math.max(1 - position, 0);
            translationX = -view.getWidth() * position;
            // At position 0.5 this gives alpha 0.5, a scale of 0.9 and a translationX of minus
            // half the view width.
            scaleFactor = 1 + (-0.2f * position);

        }else {
            alpha = Math.max(1 + (0.1f*position), 0);
            translationX = 0.5f * view.getWidth() * position;
        }

        view.setTranslationX(translationX);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setAlpha(alpha);
    }
}
