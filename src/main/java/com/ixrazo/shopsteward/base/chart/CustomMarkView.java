/*
 * Draws the chart library's mark. drawMark sizes a rounded box from the text width and text size
 * plus padding, places it above the touched point, and then centres the text in it. The paints and
 * the RectF are fields reused on every call, so a draw allocates none of them.
 */
package com.ixrazo.shopsteward.base.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.daivd.chart.provider.component.mark.IMark;

/**
 * 折线图点击弹窗：在被点的点上方画一个深色圆角框，里面是该点的说明文字
 */
public class CustomMarkView implements IMark {

    private final float density;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CustomMarkView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xCC333333);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawMark(Canvas canvas, float x, float y, String content, int position) {
        float padding = 6 * density;
        // For example, at density 2 with text measuring 40 px, width is 40 + 24 = 64 and height is
        // 24 + 24 = 48.
        float width = textPaint.measureText(content) + padding * 2;
        float height = textPaint.getTextSize() + padding * 2;
        // 框的下边在点上方 8dp，水平居中于点
        rect.set(x - width / 2, y - 8 * density - height, x + width / 2, y - 8 * density);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, backgroundPaint);
        // The baseline sits padding plus descent above the box bottom, so descenders end at the
        // inner padding edge.
        canvas.drawText(content, x, rect.bottom - padding - textPaint.descent(), textPaint);
    }
}
