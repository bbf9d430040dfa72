// Stand-in for the chart library, which is not served here: the horizontal axis (not drawn by
// the stand-in chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    // Where the axis sits.
    public enum XAxisPosition { BOTTOM }

    /**
     * Defaults to BOTTOM here, whereas MPAndroidChart's XAxis defaults to TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    // Where the axis sits.
    public XAxisPosition getPosition() { return position; }

    // Sets where the axis sits.
    public void setPosition(XAxisPosition position) { this.position = position; }
}
