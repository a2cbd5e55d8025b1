/* Stand-in for SmartChart's MatrixHelper (com.daivd.chart): the chart's zoom. */
package com.daivd.chart.matrix;

public class MatrixHelper {

    /** Largest zoom; the stand-in chart is drawn unzoomed. */
    public void a(float maxZoom) {
    }
}
