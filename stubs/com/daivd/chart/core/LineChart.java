/* Stand-in for SmartChart's LineChart (com.daivd.chart.core): a view that draws its chart data as lines over a grid;
   tapping it marks the nearest category. */
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daivd.chart.a.a.a_2;
import com.daivd.chart.b.c_2;
import com.daivd.chart.component.ChartTitle;
import com.daivd.chart.component.Legend;
import com.daivd.chart.f.a.e_2;
import com.daivd.chart.matrix.MatrixHelper;

public class LineChart extends View {

    private final a_2 leftVerticalAxis = new a_2();
    private final a_2 horizontalAxis = new a_2();
    private final e_2 provider = new e_2();
    private final MatrixHelper matrixHelper = new MatrixHelper();
    private final ChartTitle chartTitle = new ChartTitle();
    private final Legend legend = new Legend();
    private final Rect plotArea = new Rect();
    private c_2<?> chartData;
    private int lineModel;
    private boolean showChartName = true;
    private int selected = -1;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 straight segments, 1 curves. */
    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
        invalidate();
    }

    public a_2 getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    public a_2 getHorizontalAxis() {
        return horizontalAxis;
    }

    /** Zooming by gesture; the stand-in chart is drawn unzoomed. */
    public void setZoom(boolean zoom) {
    }

    public e_2 getProvider() {
        return provider;
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
        invalidate();
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    public ChartTitle getChartTitle() {
        return chartTitle;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Animating the first drawing; the stand-in chart is drawn at once. */
    public void setFirstAnim(boolean firstAnim) {
    }

    /** Animation duration in ms; the stand-in chart is drawn at once. */
    public void a(int duration) {
    }

    public void setChartData(c_2<?> chartData) {
        this.chartData = chartData;
        selected = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartData == null) {
            return;
        }
        plotArea.set(getPaddingLeft() + 20, getPaddingTop() + 20, getWidth() - getPaddingRight() - 20,
                getHeight() - getPaddingBottom() - 20);
        if (showChartName) {
            chartTitle.draw(canvas, plotArea, chartData.getChartName());
        }
        legend.draw(canvas, plotArea, chartData.getColumns());
        horizontalAxis.draw(canvas, plotArea, false);
        leftVerticalAxis.draw(canvas, plotArea, true);
        provider.draw(canvas, plotArea, chartData, lineModel, selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = chartData == null ? 0 : chartData.getCategories().size();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float step = count > 1 ? plotArea.width() / (float) (count - 1) : 1;
            selected = Math.max(0, Math.min(count - 1, Math.round((event.getX() - plotArea.left) / step)));
            invalidate();
            performClick();
        }
        return true;
    }
}
