// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** A line chart: each data set's entries joined by a line, scaled to the axes' range. */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders = false;
    /**
     * Both flags are stored and never read here.
     */
    private boolean scaleEnabled = true;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /**
     * This draws each set only as straight segments, whatever its Mode. MPAndroidChart also draws
     * axes, grid, labels, circles and values by default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : getData().getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            // Each set gets its own x and y range here, where MPAndroidChart scales all sets to
            // shared axes.
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (Entry e : entries) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            if (axisLeft.hasAxisMinimum()) minY = axisLeft.getAxisMinimum();
            if (axisLeft.hasAxisMaximum()) maxY = axisLeft.getAxisMaximum();
            float w = getWidth() - offsetLeft - offsetRight;
            float h = getHeight() - offsetTop - offsetBottom;
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = offsetLeft + (maxX == minX ? 0f : (e.getX() - minX) / (maxX - minX) * w);
                float y = offsetTop + h - (maxY == minY ? 0f : (e.getY() - minY) / (maxY - minY) * h * phase);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(android.graphics.Paint.Style.FILL);
        }
    }
}
