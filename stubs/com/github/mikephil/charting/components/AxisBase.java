// Stand-in for the chart library, which is not served here: an axis with its value range and
// grid lines.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private float axisMinimum;
    /**
     * The range defaults to 0..1 and stays fixed here, whereas MPAndroidChart derives it from the
     * data unless a minimum or maximum is set.
     */
    private float axisMaximum = 1f;
    private boolean drawGridLines = true;
    private int labelCount = 6;

    // Sets the value at the bottom of the axis.
    public void F(float min) { axisMinimum = min; }

    // Sets the value at the top of the axis.
    public void E(float max) { axisMaximum = max; }

    // Sets whether grid lines are drawn.
    public void G(boolean enabled) { drawGridLines = enabled; }

    // Sets whether axis labels are drawn; the stand-in draws none, so it has no effect.
    public void H(boolean enabled) { }

    // Sets how many grid lines divide the axis.
    public void I(int count) { labelCount = count; }

    // The value at the bottom of the axis.
    public float getAxisMinimum() { return axisMinimum; }

    // The value at the top of the axis.
    public float getAxisMaximum() { return axisMaximum; }

    // Whether grid lines are drawn.
    public boolean isDrawGridLines() { return drawGridLines; }

    // How many grid lines divide the axis.
    public int getLabelCount() { return labelCount; }
}
