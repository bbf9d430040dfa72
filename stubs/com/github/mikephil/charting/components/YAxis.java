// Stand-in for the chart library, which is not served here: a vertical axis; the left one sets
// the range the bars are scaled to.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
