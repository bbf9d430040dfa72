// Stand-in for the chart library, which is not served here: a view that draws each entry as a
// plain bar scaled to the left axis' range, with its value label above it, a legend line and
// the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean dragEnabled = true;

    // Inflated from a layout.
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    // The caption drawn at the bottom right.
    public Description getDescription() { return description; }

    // The line naming each data set.
    public Legend getLegend() { return legend; }

    // The horizontal axis (not drawn).
    public XAxis getXAxis() { return xAxis; }

    // The left axis, whose range the bars are scaled to.
    public YAxis getAxisLeft() { return axisLeft; }

    // The right axis (not drawn).
    public YAxis getAxisRight() { return axisRight; }

    // The data shown.
    public BarData getData() { return data; }

    // Sets the data shown.
    public void setData(BarData data) { this.data = data; }

    // Sets pinch zoom; the stand-in does not zoom, so it has no effect.
    public void setPinchZoom(boolean enabled) { }

    // Sets the most values labelled; the stand-in labels every bar, so it has no effect.
    public void setMaxVisibleValueCount(int count) { }

    // Sets bar shadows; the stand-in draws none, so it has no effect.
    public void setDrawBarShadow(boolean enabled) { }

    // Sets the grid background; the stand-in draws none, so it has no effect.
    public void setDrawGridBackground(boolean enabled) { }

    // Animates the bars in over duration ms; the stand-in just redraws.
    public void f(int duration) { invalidate(); }

    // Whether dragging is on (the stand-in does not move).
    public boolean isDragEnabled() { return dragEnabled; }

    // Sets whether dragging is on.
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    // Sets horizontal scaling; the stand-in does not scale, so it has no effect.
    public void setScaleXEnabled(boolean enabled) { }

    // Sets vertical scaling; the stand-in does not scale, so it has no effect.
    public void setScaleYEnabled(boolean enabled) { }

    // Sets bars to fill the width; the stand-in always does.
    public void setFitBars(boolean enabled) { }

    // Draws the description, the left axis' grid lines, the bars with their labels and the legend.
    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        float footer = Math.max(legend.getTextSize(), description.getTextSize()) * dp;
        float left = 8 * dp, right = getWidth() - 8 * dp, bottom = getHeight() - footer - 16 * dp;
        if (description.isEnabled()) {
            text(canvas, description.getText(), right, getHeight() - 8 * dp, description.getTextColor(), description.getTextSize() * dp, Paint.Align.RIGHT);
        }
        // With no data this stub draws only the description, where MPAndroidChart shows its
        // no-data text instead.
        if (data == null) return;
        float top = 24 * dp, minY = axisLeft.getAxisMinimum(), rangeY = axisLeft.getAxisMaximum() - minY;
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLines()) {
            paint.setColor(Color.LTGRAY);
            for (int k = 0; k < axisLeft.getLabelCount(); k++) {
                float y = bottom - (bottom - top) * k / (axisLeft.getLabelCount() - 1);
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
            }
        }
        float unit = (right - left) / (maxX - minX + 1), legendX = left;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float cx = left + (e.getX() - minX + 0.5f) * unit;
                float barTop = bottom - (e.getY() - minY) / rangeY * (bottom - top);
                paint.setColor(set.getColor());
                canvas.drawRect(cx - 0.425f * unit, barTop, cx + 0.425f * unit, bottom, paint);
                if (set.isDrawValues()) {
                    text(canvas, set.getValueFormatter().getFormattedValue(e.getY()), cx, barTop - 4 * dp, set.getValueTextColor(), set.getValueTextSize() * dp, Paint.Align.CENTER);
                }
            }
            if (legend.isEnabled()) {
                float size = legend.getTextSize() * dp, y = getHeight() - 8 * dp;
                paint.setColor(set.getColor());
                canvas.drawRect(legendX, y - size, legendX + size, y, paint);
                text(canvas, set.getLabel(), legendX + size * 1.5f, y, legend.getTextColor(), size, Paint.Align.LEFT);
                legendX += size * 3 + paint.measureText(set.getLabel());
            }
        }
    }

    // Draws one line of text with its baseline at y.
    private void text(Canvas canvas, String s, float x, float y, int color, float size, Paint.Align align) {
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(align);
        canvas.drawText(s, x, y, paint);
    }
}
