/* Stand-in for MPAndroidChart (not served by the registry): only the members this app calls; draws its data plainly. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

/** Entries with a label, their colours and how their values are written. */
public abstract class DataSet<T extends Entry> {
    final List<T> entries;
    final String label;
    final List<Integer> colors = new ArrayList<>();
    ValueFormatter valueFormatter;
    int valueTextColor = Color.BLACK;
    float valueTextSize = 12f;

    public DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<T>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int[] colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** The text shown for an entry: the formatter's, or the plain number. */
    public String formatValue(T e, int dataSetIndex, ViewPortHandler handler) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(e.getVal(), e, dataSetIndex, handler)
                : String.valueOf(e.getVal());
    }
}
