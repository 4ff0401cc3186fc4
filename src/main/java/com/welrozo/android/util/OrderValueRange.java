package com.welrozo.android.util;

import android.graphics.Color;

/**
 * Bands of a school's purchase order value. The two-letter name is shown after the school's name
 * in the band's colour; getRangeAccount tells the band's bounds.
 */
public enum OrderValueRange {
    R1(Integer.MIN_VALUE, 24999, Color.rgb(0x75, 0x75, 0x75)),
    R2(25000, 49999, Color.rgb(0x19, 0x76, 0xD2)),
    R3(50000, 99999, Color.rgb(0xEF, 0x6C, 0x00)),
    R4(100000, Integer.MAX_VALUE, Color.rgb(0x2E, 0x7D, 0x32));

    private final int minValue;
    private final int maxValue;
    private final int rangeColor;

    OrderValueRange(int minValue, int maxValue, int rangeColor) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.rangeColor = rangeColor;
    }

    /** The band holding the order value. */
    public static OrderValueRange get(int orderValue) {
        for (OrderValueRange range : values()) {
            if (orderValue >= range.minValue && orderValue <= range.maxValue) {
                return range;
            }
        }
        return R1;
    }

    /** The band's bounds as text, e.g. "R2: 25000 - 49999". */
    public String getRangeAccount() {
        String from = minValue == Integer.MIN_VALUE ? "below " + (maxValue + 1) : String.valueOf(minValue);
        String to = maxValue == Integer.MAX_VALUE ? " and above" : (minValue == Integer.MIN_VALUE ? "" : " - " + maxValue);
        return name() + ": " + from + to;
    }

    /** The colour (ARGB) the band's name is shown in. */
    public int getRangeColor() {
        return rangeColor;
    }
}
