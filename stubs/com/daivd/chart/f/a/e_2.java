/* Stand-in for SmartChart's LineProvider under its ProGuard name (com.daivd.chart.f.a.e_2): draws the lines. */
package com.daivd.chart.f.a;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.daivd.chart.b.c_2;
import com.daivd.chart.f.b.g.d_2;
import com.daivd.chart.provider.component.mark.IMark;

import java.util.List;

public class e_2 {

    private boolean pointShadow;
    private boolean dashed;
    private IMark mark;
    private d_2 point = new d_2();

    /** Whether the points cast a shadow. */
    public void c(boolean pointShadow) {
        this.pointShadow = pointShadow;
    }

    /** Whether the lines are dashed. */
    public void a(boolean dashed) {
        this.dashed = dashed;
    }

    /** The mark drawn at the tapped point. */
    public void a(IMark mark) {
        this.mark = mark;
    }

    public void a(d_2 point) {
        this.point = point;
    }

    /**
     * Draws each line over the area, the categories spread evenly from left to right.
     *
     * @param lineModel 0 straight segments, 1 curves
     * @param selected  index of the tapped category, or -1
     */
    public void draw(Canvas canvas, Rect area, c_2<?> data, int lineModel, int selected) {
        List<String> categories = data.getCategories();
        double min = 0;
        double max = 0;
        for (com.daivd.chart.b.e_2 line : data.getColumns()) {
            for (double value : line.getValues()) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        if (max == min) {
            max = min + 1;
        }
        float step = categories.size() > 1 ? area.width() / (float) (categories.size() - 1) : 0;
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        if (dashed) {
            linePaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
        }
        Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (pointShadow) {
            pointPaint.setShadowLayer(6, 0, 2, 0x66000000);
        }
        for (com.daivd.chart.b.e_2 line : data.getColumns()) {
            List<Double> values = line.getValues();
            int count = Math.min(values.size(), categories.size());
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                xs[i] = area.left + i * step;
                ys[i] = area.bottom - (float) ((values.get(i) - min) / (max - min) * area.height());
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else if (lineModel == 1) {
                    float middle = (xs[i - 1] + xs[i]) / 2;
                    path.cubicTo(middle, ys[i - 1], middle, ys[i], xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            linePaint.setColor(line.getColor());
            canvas.drawPath(path, linePaint);
            pointPaint.setColor(line.getColor());
            for (int i = 0; i < count; i++) {
                point.a().draw(canvas, xs[i], ys[i], pointPaint);
            }
            if (mark != null && selected >= 0 && selected < count) {
                mark.drawMark(canvas, xs[selected], ys[selected], categories.get(selected) + " " + line.getName()
                        + ": " + values.get(selected) + line.getUnit(), selected);
            }
        }
    }
}
