/* Stand-in for SmartChart's Point under its ProGuard name (com.daivd.chart.f.b.g.d_2): the points on a line. */
package com.daivd.chart.f.b.g;

import com.daivd.chart.b.b.PointStyle;

public class d_2 {

    private final PointStyle pointStyle = new PointStyle();

    public PointStyle a() {
        return pointStyle;
    }
}
