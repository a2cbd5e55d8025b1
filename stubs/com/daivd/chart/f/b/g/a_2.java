/* Stand-in for SmartChart's IPoint under its ProGuard name (com.daivd.chart.f.b.g.a_2): a legend's point. */
package com.daivd.chart.f.b.g;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface a_2 {

    /** Width of the point. */
    float a();

    /** Height of the point. */
    float b();

    void drawPoint(Canvas canvas, float x, float y, int position, boolean isInArea, Paint pointPaint);
}
