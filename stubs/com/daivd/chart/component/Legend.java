/* Stand-in for SmartChart's Legend (com.daivd.chart): each line's point and name in a band of the chart. */
package com.daivd.chart.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.daivd.chart.b.e_2;
import com.daivd.chart.f.b.g.a_2;

import java.util.List;

public class Legend extends ChartTitle {

    private a_2 point;

    public Legend() {
        position = BOTTOM;
    }

    /** The point drawn before each name. */
    public void a(a_2 point) {
        this.point = point;
    }

    public void draw(Canvas canvas, Rect area, List<? extends e_2> lines) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fontStyle.applyTo(textPaint);
        float baseline = takeBand(area, textPaint.getTextSize());
        float centerY = baseline - textPaint.getTextSize() / 3;
        Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float x = area.left;
        for (int i = 0; i < lines.size(); i++) {
            pointPaint.setColor(lines.get(i).getColor());
            float width = point != null ? point.a() : textPaint.getTextSize() / 2;
            if (point != null) {
                point.drawPoint(canvas, x + width / 2, centerY, i, false, pointPaint);
            } else {
                canvas.drawRect(x, centerY - width / 2, x + width, centerY + width / 2, pointPaint);
            }
            x += width + 8;
            canvas.drawText(lines.get(i).getName(), x, baseline, textPaint);
            x += textPaint.measureText(lines.get(i).getName()) + 24;
        }
    }
}
