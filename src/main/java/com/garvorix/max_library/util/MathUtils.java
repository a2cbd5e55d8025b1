package com.garvorix.max_library.util;

/**
 * Geometry of the detected corners.
 */
public class MathUtils {

    /**
     * The area of the triangle (x1, y1), (x2, y2), (x3, y3): half the base line times the distance
     * of the third point from it.
     */
    public static float pointToLineArea(float x1, float y1, float x2, float y2, float x3, float y3) {
        return Math.abs((x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1)) / 2f;
    }
}
