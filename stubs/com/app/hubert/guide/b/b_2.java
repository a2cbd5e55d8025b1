/* Stand-in for NewbieGuide's HighLight under its ProGuard name; a_2 = HighLight.Shape. */
package com.app.hubert.guide.b;

public class b_2 {

    public enum a_2 {
        CIRCLE, RECTANGLE
    }
}
