// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart. */
public class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;

    @SafeVarargs
    public ChartData(T... sets) {
        for (T set : sets) dataSets.add(set);
    }

    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int index) { return dataSets.get(index); }
    public List<T> getDataSets() { return dataSets; }

    /** Recomputes what depends on the entries; nothing is cached here. */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) set.setDrawValues(enabled);
    }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueTextSize(float size) { valueTextSize = size; }
}
