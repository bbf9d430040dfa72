// Stand-in for the chart library, which is not served here: one bar, at x with height y.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    // A bar at x with value y.
    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // The bar's place on the horizontal axis.
    public float getX() { return x; }

    // The bar's value.
    public float getY() { return y; }
}
