// Stand-in for the chart library, which is not served here: the sets of bars one chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;

    // The chart data made of these sets.
    public BarData(List<IBarDataSet> dataSets) { this.dataSets = dataSets; }

    // The sets, in drawing and legend order.
    public List<IBarDataSet> getDataSets() { return dataSets; }

    // Sets whether tapped bars are highlighted; the stand-in highlights none, so it has no effect.
    public void r(boolean enabled) { }
}
