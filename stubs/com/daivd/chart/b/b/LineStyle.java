/* Stand-in for SmartChart's LineStyle (com.daivd.chart): width and colour of an axis or grid line. */
package com.daivd.chart.b.b;

import android.content.Context;
import android.graphics.Paint;

public class LineStyle {

    private float width = 2;
    private int color = 0xFFDDDDDD;

    /** Line width in dp. */
    public LineStyle a(Context context, int dp) {
        width = dp * context.getResources().getDisplayMetrics().density;
        return this;
    }

    /** Line colour. */
    public void b(int color) {
        this.color = color;
    }

    public void applyTo(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }
}
