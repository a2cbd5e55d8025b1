/* Stand-in for SmartChart's ChartTitle (com.daivd.chart): the chart's name in a band above or below the plot. */
package com.daivd.chart.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.daivd.chart.b.b.a_2;

public class ChartTitle {

    public static final int TOP = 1;
    public static final int BOTTOM = 3;

    protected int position = TOP;
    protected float percent = 0.1f;
    protected final a_2 fontStyle = new a_2();

    /** Position: BOTTOM, otherwise drawn at the TOP. */
    public void a(int position) {
        this.position = position;
    }

    /** Share of the chart's height the band takes, at least the text's height. */
    public void a(float percent) {
        this.percent = percent;
    }

    public a_2 a() {
        return fontStyle;
    }

    /** Takes the band off the area and returns the text baseline in it. */
    protected float takeBand(Rect area, float textSize) {
        int band = (int) Math.max(textSize * 1.6f, percent * area.height());
        if (position == BOTTOM) {
            area.bottom -= band;
            return area.bottom + band / 2f + textSize / 3;
        }
        area.top += band;
        return area.top - band / 2f + textSize / 3;
    }

    public void draw(Canvas canvas, Rect area, String chartName) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fontStyle.applyTo(paint);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(chartName, area.exactCenterX(), takeBand(area, paint.getTextSize()), paint);
    }
}
