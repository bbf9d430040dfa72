// Stand-in for the chart library, which is not served here: what the chart reads from a set of
// bars to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IBarDataSet {
    // The bars of the set.
    List<BarEntry> getEntries();

    // The set's name in the legend.
    String getLabel();

    // The bars' fill colour.
    int getColor();

    // The colour of the value labels.
    int getValueTextColor();

    // The size of the value labels in dp.
    float getValueTextSize();

    // Whether value labels are drawn.
    boolean isDrawValues();

    // Makes the value labels.
    ValueFormatter getValueFormatter();
}
