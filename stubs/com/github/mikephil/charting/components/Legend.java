// Stand-in for the chart library, which is not served here: the line naming each data set in
// its colour, drawn at the chart's bottom left.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
