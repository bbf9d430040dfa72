// Stand-in for the chart library, which is not served here: a named set of bars with their
// colour and value label style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.GRAY;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter = new ValueFormatter() { };

    // A set of bars named label.
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    // Sets the bars' fill colour.
    public void S(int color) { this.color = color; }

    // Sets whether value labels are drawn.
    public void T(boolean enabled) { drawValues = enabled; }

    // Sets the colour of the value labels.
    public void U(int color) { valueTextColor = color; }

    // Sets the size of the value labels in dp.
    public void V(float size) { valueTextSize = size; }

    // Sets what makes the value labels.
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }

    @Override public List<BarEntry> getEntries() { return entries; }

    @Override public String getLabel() { return label; }

    @Override public int getColor() { return color; }

    @Override public int getValueTextColor() { return valueTextColor; }

    @Override public float getValueTextSize() { return valueTextSize; }

    @Override public boolean isDrawValues() { return drawValues; }
}
