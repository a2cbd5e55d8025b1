/* Stand-in for SmartChart's FontStyle under its ProGuard name (com.daivd.chart.b.b.a_2). */
package com.daivd.chart.b.b;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

public class a_2 {

    private static float defaultTextSize = 30;

    private float textSize = -1;
    private int color = 0xFF666666;

    /** Text size, in sp, of every style that sets none itself. */
    public static void a(Context context, int sp) {
        defaultTextSize = pixels(context, sp);
    }

    /** Text colour. */
    public void d(int color) {
        this.color = color;
    }

    /** Text size in sp. */
    public void b(Context context, int sp) {
        textSize = pixels(context, sp);
    }

    public void applyTo(Paint paint) {
        paint.setTextSize(textSize < 0 ? defaultTextSize : textSize);
        paint.setColor(color);
    }

    private static float pixels(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
