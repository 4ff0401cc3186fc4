/*
 * Supplies ready-made view animations. One static method builds a grid layout animation controller
 * from a fade-plus-slide set. Each of the others loads an animation resource through the
 * application context and starts it on the given view at once. No state is kept between calls, so
 * any method can be called on its own.
 */
package com.welrozo.android.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.akshardham.R;

public class AnimationHelper {

    /**
     * Returns a controller meant to be set as a grid's layout animation, so every child plays the
     * same fade-and-slide set with a start offset that grows by column and by row.
     */
    public static GridLayoutAnimationController getLayoutAnimation(){
        // Passing true makes every child animation share the set's interpolator.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(30);
        set.addAnimation(animation);

        // Moves the view from one full own height above its place (-1.0 of its height on the y
        // axis) down to its laid-out position.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(35);
        set.addAnimation(animation);

        // Column delay 2 and row delay 4 are multiples of the animation's duration, so each step
        // down a row waits twice as long as each step across a column.
        return new GridLayoutAnimationController(set, 2, 4);
    }


    public static void clockwise(View targetView, Context mContext) {

        // Loading and starting happen in one step, and startAnimation replaces any animation
        // already running on the view.
        Animation animation = AnimationUtils.loadAnimation(
                mContext.getApplicationContext(), R.anim.clockwise);
        targetView.startAnimation(animation);

    }


    public static void zoom(View targetView, Context mContext) {

        Animation animation = AnimationUtils.loadAnimation(
                mContext.getApplicationContext(),
                R.anim.custom_animation);
        targetView.startAnimation(animation);

    }


    public static void fade(View targetView, Context mContext) {

        Animation animation = AnimationUtils.loadAnimation(
                mContext.getApplicationContext(),
                R.anim.fade);
        targetView.startAnimation(animation);

    }

    public static void blink(View targetView, Context mContext) {

        Animation animation = AnimationUtils.loadAnimation(
                mContext.getApplicationContext(),
                R.anim.blink);
        targetView.startAnimation(animation);

    }

    public static void move(View targetView, Context mContext) {

        Animation animation = AnimationUtils.loadAnimation(
                mContext.getApplicationContext(),
                R.anim.move);
        targetView.startAnimation(animation);

    }

    public static void slide(View targetView, Context mContext) {

        Animation animation = AnimationUtils.loadAnimation(
                mContext.getApplicationContext(),
                R.anim.slide);
        targetView.startAnimation(animation);

    }


}
