/*
 * Connects ApplyShopActivity's view fields to the views in a layout and sends clicks on six of
 * them to the activity's mClick method. The constructor looks up each id under a root view, casts
 * the view to the field's declared type and stores it on the activity. Clickable views are also
 * kept in this object's own fields so that their listeners can be removed later. unbind undoes all
 * of this and may be called only once; afterwards every bound field on the activity is null.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class ApplyShopActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value here marks the bindings as already
     * cleared.
     */
    private ApplyShopActivity target;

    /**
     * Clickable views are kept apart from the activity's fields so that unbind can still detach
     * their listeners after it has nulled those fields.
     */
    private View viewRelativeTopCancel;
    private View viewTvApplyShopCommit;
    private View viewTvApplyShopUser;
    private View viewTvApplyShopPrivacy;
    private View viewLinearApplyShopSelectCity;
    private View viewIvApplyShopAgree;

    /**
     * With no root given, the window's decor view is searched, so any id in the whole window can
     * be found. The activity's content must already be set, or the required lookups fail.
     */
    @UiThread
    public ApplyShopActivity_ViewBinding(ApplyShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing under source or if the view has the wrong
     * type. The quoted field text names the failing binding in the error message.
     */
    @UiThread
    public ApplyShopActivity_ViewBinding(final ApplyShopActivity target, View source) {
        this.target = target;

        View view;
        // For a clickable view, the view is found once, cast into the field and also kept locally.
        // This way the field and the listener's view are the same instance.
        view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
        target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
        viewRelativeTopCancel = view;
        // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
        // double tap reaches mClick only once. Every clickable view here passes itself to mClick,
        // which is the single handler for all six.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        // Title and input views are bound without listeners, so they need no local copies.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.etApplyShopName = Utils.findRequiredViewAsType(source, R.id.et_applyShop_name, "field 'etApplyShopName'", EditText.class);
        target.etApplyShopShopName = Utils.findRequiredViewAsType(source, R.id.et_applyShop_shopName, "field 'etApplyShopShopName'", EditText.class);
        target.etApplyShopPhone = Utils.findRequiredViewAsType(source, R.id.et_applyShop_phone, "field 'etApplyShopPhone'", EditText.class);
        target.etApplyShopAddress = Utils.findRequiredViewAsType(source, R.id.et_applyShop_address, "field 'etApplyShopAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_applyShop_commit, "field 'tvApplyShopCommit' and method 'mClick'");
        target.tvApplyShopCommit = Utils.castView(view, R.id.tv_applyShop_commit, "field 'tvApplyShopCommit'", TextView.class);
        viewTvApplyShopCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_applyShop_user, "field 'tvApplyShopUser' and method 'mClick'");
        target.tvApplyShopUser = Utils.castView(view, R.id.tv_applyShop_user, "field 'tvApplyShopUser'", TextView.class);
        viewTvApplyShopUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_applyShop_privacy, "field 'tvApplyShopPrivacy' and method 'mClick'");
        target.tvApplyShopPrivacy = Utils.castView(view, R.id.tv_applyShop_privacy, "field 'tvApplyShopPrivacy'", TextView.class);
        viewTvApplyShopPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        // The proof list is bound only as a RecyclerView; its adapter and layout manager are left
        // to the activity.
        target.recyclerApplyShopProof = Utils.findRequiredViewAsType(source, R.id.recycler_applyShop_proof, "field 'recyclerApplyShopProof'", RecyclerView.class);
        target.etApplyShopInviteCode = Utils.findRequiredViewAsType(source, R.id.et_applyShop_inviteCode, "field 'etApplyShopInviteCode'", EditText.class);
        target.tvApplyShopCity = Utils.findRequiredViewAsType(source, R.id.tv_applyShop_city, "field 'tvApplyShopCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_applyShop_selectCity, "field 'linearApplyShopSelectCity' and method 'mClick'");
        target.linearApplyShopSelectCity = Utils.castView(view, R.id.linear_applyShop_selectCity, "field 'linearApplyShopSelectCity'", LinearLayout.class);
        viewLinearApplyShopSelectCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_applyShop_agree, "field 'ivApplyShopAgree' and method 'mClick'");
        target.ivApplyShopAgree = Utils.castView(view, R.id.iv_applyShop_agree, "field 'ivApplyShopAgree'", ImageView.class);
        viewIvApplyShopAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
    }

    /**
     * Fails fast on a second call. target is read and cleared before anything else, so a repeat
     * call sees null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApplyShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.relativeTopCancel = null;
        target.tvTopTitle = null;
        target.etApplyShopName = null;
        target.etApplyShopShopName = null;
        target.etApplyShopPhone = null;
        target.etApplyShopAddress = null;
        target.tvApplyShopCommit = null;
        target.tvApplyShopUser = null;
        target.tvApplyShopPrivacy = null;
        target.recyclerApplyShopProof = null;
        target.etApplyShopInviteCode = null;
        target.tvApplyShopCity = null;
        target.linearApplyShopSelectCity = null;
        target.ivApplyShopAgree = null;

        // Listeners are removed through the locally kept views, because the matching activity
        // fields are already null at this point. Each anonymous listener holds the activity, so
        // detaching it stops a view from keeping the activity reachable.
        viewRelativeTopCancel.setOnClickListener(null);
        viewRelativeTopCancel = null;
        viewTvApplyShopCommit.setOnClickListener(null);
        viewTvApplyShopCommit = null;
        viewTvApplyShopUser.setOnClickListener(null);
        viewTvApplyShopUser = null;
        viewTvApplyShopPrivacy.setOnClickListener(null);
        viewTvApplyShopPrivacy = null;
        viewLinearApplyShopSelectCity.setOnClickListener(null);
        viewLinearApplyShopSelectCity = null;
        viewIvApplyShopAgree.setOnClickListener(null);
        viewIvApplyShopAgree = null;
    }
}
