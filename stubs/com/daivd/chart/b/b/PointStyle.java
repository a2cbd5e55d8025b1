/* Stand-in for SmartChart's PointStyle (com.daivd.chart): the shape of the points on a line. */
package com.daivd.chart.b.b;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PointStyle {

    public static final int CIRCLE = 0;
    public static final int SQUARE = 1;

    private int shape = CIRCLE;
    private float radius = 6;

    /** The shape: CIRCLE or SQUARE. */
    public void c(int shape) {
        this.shape = shape;
    }

    public void draw(Canvas canvas, float x, float y, Paint paint) {
        if (shape == SQUARE) {
            canvas.drawRect(x - radius, y - radius, x + radius, y + radius, paint);
        } else {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
