/*
 * Wires PutsStorageActivity to its layout: it stores eight views into the activity's fields and
 * routes clicks on the cancel area, recipient picker and next button to mClick. The three
 * clickable views are also kept here so unbind can detach their listeners as well as null the
 * activity's fields. The one-argument constructor searches from the window's decor view.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrazo.shopsteward.R;

public class PutsStorageActivity_ViewBinding implements Unbinder {
    private PutsStorageActivity target;
    /**
     * References to the three click sources, held so unbind can remove their listeners.
     */
    private View viewRelativeTopCancel;
    private View viewSelectRecipient;
    private View viewNext;

    @UiThread
    public PutsStorageActivity_ViewBinding(PutsStorageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PutsStorageActivity_ViewBinding(final PutsStorageActivity target, View source) {
        this.target = target;

        View view;
        // For views that are both fields and click targets, the view is found once, then cast and
        // given a listener; the message names both the field and the method for the error raised
        // if the id is missing.
        view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
        target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
        viewRelativeTopCancel = view;
        // DebouncingOnClickListener drops a click that comes in before the previous click has been
        // handled, so a quick double tap does not run mClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mClick(clicked);
            }
        });
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tabLayoutPutsStorage = Utils.findRequiredViewAsType(source, R.id.tabLayout_putsStorage, "field 'tabLayoutPutsStorage'", SlidingTabLayout.class);
        target.vpPutsStorageFragment = Utils.findRequiredViewAsType(source, R.id.vp_putsStorage, "field 'vpPutsStorageFragment'", ViewPager.class);
        target.tvPutsStorageRecipient = Utils.findRequiredViewAsType(source, R.id.tv_putsStorage_recipient, "field 'tvPutsStorageRecipient'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_putsStorage_selectRecipient, "field 'linearPutsStorageSelectRecipient' and method 'mClick'");
        target.linearPutsStorageSelectRecipient = Utils.castView(view, R.id.linear_putsStorage_selectRecipient, "field 'linearPutsStorageSelectRecipient'", LinearLayout.class);
        viewSelectRecipient = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_putsStorage_next, "field 'linearPutsStorageNext' and method 'mClick'");
        // The next control is cast to TextView, and castView throws if the layout's view has
        // another class.
        target.linearPutsStorageNext = Utils.castView(view, R.id.linear_putsStorage_next, "field 'linearPutsStorageNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mClick(clicked);
            }
        });
        target.tvPutsStorageSelect = Utils.findRequiredViewAsType(source, R.id.tv_putsStorage_select, "field 'tvPutsStorageSelect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PutsStorageActivity target = this.target;
        // A second unbind throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeTopCancel = null;
        target.tvTopTitle = null;
        target.tabLayoutPutsStorage = null;
        target.vpPutsStorageFragment = null;
        target.tvPutsStorageRecipient = null;
        target.linearPutsStorageSelectRecipient = null;
        target.linearPutsStorageNext = null;
        target.tvPutsStorageSelect = null;

        // The listeners capture target, so removing them stops these views from holding on to the
        // activity through this binding.
        viewRelativeTopCancel.setOnClickListener(null);
        viewRelativeTopCancel = null;
        viewSelectRecipient.setOnClickListener(null);
        viewSelectRecipient = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
