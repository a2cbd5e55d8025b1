/* Stand-in for SmartChart's mark (com.daivd.chart): the pop-up drawn at the point of a line chart that was tapped. */
package com.daivd.chart.provider.component.mark;

import android.graphics.Canvas;

public interface IMark {

    /**
     * Draws the mark for the tapped point at (x, y) of the chart.
     *
     * @param content  "category line name: value unit" of the point
     * @param position index of the point's category
     */
    void drawMark(Canvas canvas, float x, float y, String content, int position);
}
