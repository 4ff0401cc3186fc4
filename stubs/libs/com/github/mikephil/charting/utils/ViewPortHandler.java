/* Stand-in for MPAndroidChart (not served by the registry): only the members this app calls; draws its data plainly. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area a chart draws its data in; handed to value formatters. */
public class ViewPortHandler {
    final RectF contentRect = new RectF();
}
