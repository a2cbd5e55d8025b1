/* Stand-in for NewbieGuide's Builder (com.app.hubert.guide.core), with its real and ProGuard setters. */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Activity activity;
    String label;
    OnGuideChangedListener onGuideChangedListener;
    OnPageChangedListener onPageChangedListener;
    final List<GuidePage> pages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** The name under which the guide is remembered as shown. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder a(String label) {
        return setLabel(label);
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        onGuideChangedListener = listener;
        return this;
    }

    public Builder a(final com.app.hubert.guide.a.b_2 listener) {
        return setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
                listener.a((b_2) controller);
            }

            @Override
            public void onRemoved(Controller controller) {
                listener.b((b_2) controller);
            }
        });
    }

    public Builder setOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListener = listener;
        return this;
    }

    public Builder a(com.app.hubert.guide.a.e_2 listener) {
        return setOnPageChangedListener(listener::a);
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder a(com.app.hubert.guide.b.a_2 page) {
        return addGuidePage(page);
    }

    /** Shows the guide (the library's show()), once per label. */
    public void b() {
        // Unlike the library's show(), this does not check that a label was set (the library
        // throws when it is missing), and it returns nothing rather than the Controller.
        new b_2(this).show();
    }
}
