/*
 * Draws a pie from a list of value, colour and label entries, with a legend column to its right.
 * setData swaps in the list and asks for a redraw, and onMeasure sets a default height. onDraw
 * sums the values, sweeps each wedge clockwise, then writes one legend row per entry.
 */
package com.ixrazo.shopsteward.base.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：左边是按数值比例分块的圆，右边是每块的颜色和文字说明
 */
public class PieChartView extends View {

    private static final float HEIGHT_DP = 160;   // 布局没给高度时的默认高度

    /**
     * Pixels per dp, read once so the 12dp text and the 16dp legend gap scale with the screen.
     */
    private final float density;
    /**
     * The paints and the oval are created once and changed inside onDraw, so drawing allocates
     * nothing per frame.
     */
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieceDataHolder> pieceDataHolders = new ArrayList<>();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    /**
     * 设置各块的数据并重画
     */
    public void setData(List<PieceDataHolder> data) {
        // The list is kept by reference, so later changes to it show on the next redraw.
        pieceDataHolders = data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height is the spec size when exact, at most the spec
        // when bounded, and otherwise 160dp, e.g. 320 px at density 2.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieceDataHolder holder : pieceDataHolders) {
            total += holder.value;
        }
        // An empty list or a sum of zero or less draws nothing, not even the legend, and avoids
        // dividing by zero below.
        if (total <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The pie takes at most half the content width, leaving the rest for the legend: 720×320
        // px of content gives min(320, 360) = 320.
        float diameter = Math.min(getHeight() - top - getPaddingBottom(), (getWidth() - left - getPaddingRight()) / 2);
        oval.set(left, top, left + diameter, top + diameter);
        // 从 12 点方向开始顺时针画
        float startAngle = -90;
        for (PieceDataHolder holder : pieceDataHolders) {
            // Each wedge gets its share of 360 degrees, e.g. values 1 and 3 give 90 and 270.
            float sweepAngle = holder.value / total * 360;
            piecePaint.setColor(holder.color);
            canvas.drawArc(oval, startAngle, sweepAngle, true, piecePaint);
            startAngle += sweepAngle;
        }
        // 图例：色块 + 文字，一块一行
        float lineHeight = textPaint.getTextSize() * 1.6f;
        float legendX = left + diameter + 16 * density;
        float y = top + lineHeight;
        for (PieceDataHolder holder : pieceDataHolders) {
            piecePaint.setColor(holder.color);
            float size = textPaint.getTextSize();
            // y is the text baseline; the square spans one text size above it, and the label
            // starts half a size to the right of the square.
            canvas.drawRect(legendX, y - size, legendX + size, y, piecePaint);
            canvas.drawText(holder.label, legendX + size * 1.5f, y, textPaint);
            y += lineHeight;
        }
    }

    /**
     * 饼图的一块：数值、颜色、说明文字
     */
    public static class PieceDataHolder {
        private final float value;
        private final int color;
        private final String label;

        public PieceDataHolder(float value, int color, String label) {
            this.value = value;
            this.color = color;
            this.label = label;
        }
    }
}
