/*
 * Keeps the bottom labels and the series in fields, and each setter swaps one and asks for a
 * redraw, plus a new layout when the point count can change. onMeasure makes the width the
 * horizontal padding plus one fixed step per point. onDraw scales every series against one shared
 * maximum, so all lines share a vertical scale starting at zero. x() gives the centre of each
 * point's step and places both labels and dots.
 */
package com.ixrazo.shopsteward.base.mychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 折线图：每条折线一组数据，横轴每个点下方一个文字。
 * 每个点占固定宽度，点多时 View 变宽（放在 HorizontalScrollView 里横向滚动）。
 */
public class LineView extends View {

    private static final float STEP_DP = 40;      // 相邻两点的横向间距
    private static final float HEIGHT_DP = 200;   // 布局没给高度时的默认高度

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * With a single colour, every line draws black until setColorArray is called.
     */
    private int[] colorArray = {Color.BLACK};
    private boolean drawDotLine;
    private int showPopup;
    private ArrayList<String> bottomTextList = new ArrayList<>();
    private ArrayList<ArrayList<Float>> dataLists = new ArrayList<>();

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 每条折线的颜色，折线比颜色多时循环使用
     */
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * 是否把相邻的点用线连起来（false 时只画点）
     */
    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
        invalidate();
    }

    /**
     * 非 0 时在每个点的上方显示它的数值
     */
    public void setShowPopup(int showPopup) {
        this.showPopup = showPopup;
        invalidate();
    }

    /**
     * 横轴文字，一个点一个
     */
    public void setBottomTextList(ArrayList<String> bottomTextList) {
        // requestLayout is needed because the point count, and with it the measured width, may
        // change; invalidate alone would keep the old width.
        this.bottomTextList = bottomTextList;
        requestLayout();
        invalidate();
    }

    /**
     * 小数数据，外层每个元素是一条折线
     */
    public void setFloatDataList(ArrayList<ArrayList<Float>> floatDataList) {
        dataLists = floatDataList;
        requestLayout();
        invalidate();
    }

    /**
     * 整数数据，外层每个元素是一条折线
     */
    public void setDataList(ArrayList<ArrayList<Integer>> dataList) {
        // Each Integer becomes a float and the nesting is kept, so [[1, 2], [3]] becomes [[1.0,
        // 2.0], [3.0]].
        ArrayList<ArrayList<Float>> floats = new ArrayList<>();
        for (ArrayList<Integer> line : dataList) {
            ArrayList<Float> values = new ArrayList<>();
            for (Integer value : line) {
                values.add(value.floatValue());
            }
            floats.add(values);
        }
        setFloatDataList(floats);
    }

    // 点的个数：横轴文字和最长一条折线里取大的
    private int pointCount() {
        // Labels and lines may differ in length: 5 labels and a 7-point line give 7, so the view
        // is wide enough for both.
        int count = bottomTextList.size();
        for (ArrayList<Float> line : dataLists) {
            count = Math.max(count, line.size());
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 7 points at density 2 give 7 × 40 × 2 = 560 px plus padding, and
        // resolveSize then caps or replaces this according to the parent's spec.
        int width = getPaddingLeft() + getPaddingRight() + (int) (pointCount() * STEP_DP * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = STEP_DP * density;
        float textHeight = textPaint.getTextSize();
        // 上方留一行给数值，下方留一行给横轴文字
        float top = getPaddingTop() + textHeight * 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        float max = 0;
        for (ArrayList<Float> line : dataLists) {
            for (Float value : line) {
                max = Math.max(max, value);
            }
        }
        // With no data, or only zero or negative values, max would be 0, and setting it to 1 keeps
        // the division in the y formula away from zero.
        if (max <= 0) {
            max = 1;
        }
        for (int i = 0; i < bottomTextList.size(); i++) {
            textPaint.setColor(Color.GRAY);
            // Labels sit on a baseline half a text height above the bottom padding, inside the
            // band reserved below bottom.
            canvas.drawText(bottomTextList.get(i), x(i, step), getHeight() - getPaddingBottom() - textHeight / 2, textPaint);
        }
        for (int l = 0; l < dataLists.size(); l++) {
            ArrayList<Float> line = dataLists.get(l);
            int color = colorArray[l % colorArray.length];
            linePaint.setColor(color);
            textPaint.setColor(color);
            for (int i = 0; i < line.size(); i++) {
                float x = x(i, step);
                // The value at max lands on top and 0 lands on bottom; with top 44, bottom 356,
                // max 10 and value 5, y is 356 − 0.5 × 312 = 200.
                float y = bottom - line.get(i) / max * (bottom - top);
                if (drawDotLine && i > 0) {
                    // Each segment joins a point to the previous point of the same line,
                    // recomputing that point's y by the same formula.
                    canvas.drawLine(x(i - 1, step), bottom - line.get(i - 1) / max * (bottom - top), x, y, linePaint);
                }
                canvas.drawCircle(x, y, 3 * density, linePaint);
                if (showPopup != 0) {
                    // The value text's baseline is half a text height above the dot, drawn in the
                    // line's colour set above.
                    canvas.drawText(format(line.get(i)), x, y - textHeight / 2, textPaint);
                }
            }
        }
    }

    private float x(int index, float step) {
        // This is the centre of the index's step, so index 0 at density 2 lands at paddingLeft +
        // 40.
        return getPaddingLeft() + step * (index + 0.5f);
    }

    // 整数不显示小数点：3.0 显示为 "3"
    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
