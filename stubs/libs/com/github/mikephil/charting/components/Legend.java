/* Stand-in for MPAndroidChart (not served by the registry): only the members this app calls; draws its data plainly. */
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER }

    LegendPosition position = LegendPosition.RIGHT_OF_CHART;
    float xEntrySpace = 6f, yEntrySpace, yOffset;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
