// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A labelled list of entries with the colours they are drawn in. */
public class DataSet<T extends Entry> {
    private final List<T> entries = new ArrayList<>();
    private String label;
    private final List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        if (entries != null) this.entries.addAll(entries);
        this.label = label;
    }

    public List<T> getEntries() { return entries; }

    public void replaceEntries(List<T> newEntries) {
        entries.clear();
        if (newEntries != null) entries.addAll(newEntries);
    }

    public int getEntryCount() { return entries.size(); }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public int getColor() { return colors.get(0); }
    /**
     * An empty colour list gives gray here, where MPAndroidChart takes the index modulo the list
     * size and so throws.
     */
    public int getColor(int index) { return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size()); }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
}
