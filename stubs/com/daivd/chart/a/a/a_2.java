/* Stand-in for SmartChart's axis under its ProGuard name (com.daivd.chart.a.a.a_2): axis line and grid. */
package com.daivd.chart.a.a;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.daivd.chart.b.b.LineStyle;

public class a_2 {

    private final LineStyle axisStyle = new LineStyle();
    private final LineStyle gridStyle = new LineStyle();
    private int segments = 4;
    private boolean dashed;

    /** Number of grid segments along the axis. */
    public void b(int segments) {
        this.segments = segments;
    }

    /** Whether the grid lines are dashed. */
    public void a(boolean dashed) {
        this.dashed = dashed;
    }

    public LineStyle a() {
        return axisStyle;
    }

    public LineStyle c() {
        return gridStyle;
    }

    /** Draws the grid across the area and the axis along its left (vertical) or bottom edge. */
    public void draw(Canvas canvas, Rect area, boolean vertical) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridStyle.applyTo(paint);
        if (dashed) {
            paint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
        }
        for (int i = 0; i <= segments; i++) {
            if (vertical) {
                float y = area.bottom - i * area.height() / (float) segments;
                canvas.drawLine(area.left, y, area.right, y, paint);
            } else {
                float x = area.left + i * area.width() / (float) segments;
                canvas.drawLine(x, area.top, x, area.bottom, paint);
            }
        }
        paint.setPathEffect(null);
        axisStyle.applyTo(paint);
        if (vertical) {
            canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
        } else {
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        }
    }
}
