/* Stand-in for NewbieGuide's GuidePage under its ProGuard name (com.app.hubert.guide.b.a_2). */
package com.app.hubert.guide.b;

import android.view.View;

import com.app.hubert.guide.a.d_2;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class a_2 extends GuidePage {

    /** GuidePage.newInstance(). */
    public static a_2 a() {
        return new a_2();
    }

    public a_2 a(boolean everywhereCancelable) {
        setEverywhereCancelable(everywhereCancelable);
        return this;
    }

    public a_2 a(View view, b_2.a_2 shape, int padding) {
        addHighLight(view, HighLight.Shape.valueOf(shape.name()), padding);
        return this;
    }

    public a_2 a(int layoutRes, int[] clickToNextIds) {
        setLayoutRes(layoutRes, clickToNextIds);
        return this;
    }

    public a_2 a(final d_2 listener) {
        setOnLayoutInflatedListener((view, controller) -> listener.a(view, (com.app.hubert.guide.core.b_2) controller));
        return this;
    }
}
