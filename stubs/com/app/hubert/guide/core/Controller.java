/* Stand-in for NewbieGuide's Controller (com.app.hubert.guide.core): puts the pages over the activity's content. */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private static final String PREFERENCES = "NewbieGuide";

    private final Builder builder;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FrameLayout layout;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        dimPaint.setColor(0xB3000000);
    }

    /** Shows the first page, unless a guide with this label was shown before. */
    void show() {
        SharedPreferences preferences = builder.activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Only a boolean per label is kept, so a guide shows at most once; this stub has no show
        // count and no always-show option, unlike the library, which can show a guide a set number
        // of times.
        if (builder.pages.isEmpty() || preferences.getBoolean(builder.label, false)) {
            return;
        }
        preferences.edit().putBoolean(builder.label, true).apply();
        layout = new FrameLayout(builder.activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // Dim everything but the highlighted views, then draw the page's own layout.
                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                for (HighLight highLight : builder.pages.get(current).getHighLights()) {
                    highLight.addTo(path, this);
                }
                canvas.drawPath(path, dimPaint);
                super.dispatchDraw(canvas);
            }
        };
        layout.setOnClickListener(v -> {
            if (builder.pages.get(current).isEverywhereCancelable()) {
                showNextPage();
            }
        });
        FrameLayout content = builder.activity.findViewById(android.R.id.content);
        content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        layout.removeAllViews();
        GuidePage page = builder.pages.get(index);
        View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutRes(), layout, false);
        layout.addView(view);
        // A click on one of the page's given views moves on; the inflated listener may replace it.
        for (int id : page.getClickToNextIds()) {
            View target = view.findViewById(id);
            if (target != null) {
                target.setOnClickListener(v -> showNextPage());
            }
        }
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
        layout.invalidate();
    }

    private void showNextPage() {
        if (current + 1 < builder.pages.size()) {
            showPage(current + 1);
        } else {
            d();
        }
    }

    /** Removes the guide (the library's remove()). */
    public void d() {
        if (layout == null || layout.getParent() == null) {
            return;
        }
        ((ViewGroup) layout.getParent()).removeView(layout);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
