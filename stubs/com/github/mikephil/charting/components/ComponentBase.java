// Stand-in for the chart library, which is not served here: what every chart part shares
// (shown or not, text colour, text size).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    // Whether the part is drawn.
    public boolean isEnabled() { return enabled; }

    // Shows or hides the part.
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    // The text colour.
    public int getTextColor() { return textColor; }

    // Sets the text colour.
    public void setTextColor(int color) { textColor = color; }

    // The text size in dp.
    public float getTextSize() { return textSize; }

    // Sets the text size in dp.
    public void i(float size) { textSize = size; }
}
