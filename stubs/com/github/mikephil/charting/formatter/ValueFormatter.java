// Stand-in for the chart library, which is not served here: turns a bar's value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    // The label shown above a bar of this value.
    public String getFormattedValue(float value) { return String.valueOf(value); }
}
