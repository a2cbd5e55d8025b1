/*
 * Looks up the header, feedback text box and commit button of OpinionActivity in a given view tree
 * and stores them in its fields. Unbind nulls them so the activity no longer holds the views, and
 * the one-argument form searches from the window's decor view.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class OpinionActivity_ViewBinding implements Unbinder {
    private OpinionActivity target;

    @UiThread
    public OpinionActivity_ViewBinding(OpinionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this throw, with the quoted field name in
        // the message.
        target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
        target.tvOpinionCommit = Utils.findRequiredViewAsType(source, R.id.tv_opinion_commit, "field 'tvOpinionCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpinionActivity target = this.target;
        // Only one unbind is allowed: target is cleared first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeTopCancel = null;
        target.tvTopTitle = null;
        target.etOpinion = null;
        target.tvOpinionCommit = null;
    }
}
