/* Stand-in for SmartChart's LineData under its ProGuard name (com.daivd.chart.b.e_2): one line of a chart. */
package com.daivd.chart.b;

import java.util.List;

public class e_2 {

    private final String name;
    private final String unit;
    private final int color;
    private final List<Double> values;

    public e_2(String name, String unit, int color, List<Double> values) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }

    public List<Double> getValues() {
        return values;
    }
}
