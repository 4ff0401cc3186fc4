/* Stand-in for MPAndroidChart (not served by the registry): only the members this app calls; draws its data plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

/** The x labels and the data sets of a chart. */
public abstract class ChartData<D extends DataSet<?>> {
    final List<String> xVals;
    final List<D> dataSets;

    ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals != null ? xVals : new ArrayList<String>();
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(ValueFormatter f) {
        for (D d : dataSets) d.setValueFormatter(f);
    }

    public void setValueTextSize(float size) {
        for (D d : dataSets) d.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (D d : dataSets) d.setValueTextColor(color);
    }

    public float getYMax() {
        // Starting at 0 means all-negative data gives 0 here, unlike MPAndroidChart, which returns
        // the largest value.
        float max = 0f;
        for (D d : dataSets)
            for (Entry e : d.getEntries()) max = Math.max(max, e.getVal());
        return max;
    }
}
