/* Stand-in for MPAndroidChart (not served by the registry): only the members this app calls; draws its data plainly. */
package com.github.mikephil.charting.animation;

public class Easing {
    /**
     * Two options only; MPAndroidChart's enum has many more.
     */
    public enum EasingOption { EaseInOutQuad, EaseOutBounce }
}
