/* Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide.model): one page of a guide. */
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int layoutRes;
    private int[] clickToNextIds = new int[0];
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Whether a tap anywhere on the page moves to the next page. */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int padding) {
        highLights.add(new HighLight(view, shape, padding));
        return this;
    }

    /** The page's layout, and the ids of its views that move to the next page when clicked. */
    public GuidePage setLayoutRes(int layoutRes, int... clickToNextIds) {
        this.layoutRes = layoutRes;
        this.clickToNextIds = clickToNextIds;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getClickToNextIds() {
        return clickToNextIds;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
