// Stand-in for the chart library, which is not served here: the chart's caption, drawn at its
// bottom right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty by default here; MPAndroidChart starts with "Description Label".
     */
    private String text = "";

    // The caption text.
    public String getText() { return text; }

    // Sets the caption text.
    public void setText(String text) { this.text = text; }
}
