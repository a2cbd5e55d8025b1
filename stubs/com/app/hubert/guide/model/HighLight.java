/* Stand-in for NewbieGuide's HighLight (com.app.hubert.guide.model): a view left undimmed by a guide page. */
package com.app.hubert.guide.model;

import android.graphics.Path;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int padding;

    HighLight(View view, Shape shape, int padding) {
        this.view = view;
        this.shape = shape;
        this.padding = padding;
    }

    /** Adds the view's outline, widened by the padding, to the path of the guide layout. */
    public void addTo(Path path, View layout) {
        int[] viewLocation = new int[2];
        int[] layoutLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        layout.getLocationInWindow(layoutLocation);
        float left = viewLocation[0] - layoutLocation[0] - padding;
        float top = viewLocation[1] - layoutLocation[1] - padding;
        float right = left + view.getWidth() + 2 * padding;
        float bottom = top + view.getHeight() + 2 * padding;
        if (shape == Shape.CIRCLE) {
            path.addCircle((left + right) / 2, (top + bottom) / 2, Math.max(right - left, bottom - top) / 2, Path.Direction.CW);
        } else {
            path.addRect(left, top, right, bottom, Path.Direction.CW);
        }
    }
}
