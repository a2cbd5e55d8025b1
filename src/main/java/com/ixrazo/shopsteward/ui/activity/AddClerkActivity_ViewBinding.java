/*
 * Connects the add-clerk screen's views to the activity's fields and sends clicks on the back
 * area, role selector, save and delete views to its mClick method. The constructor resolves each
 * id under the source view. It throws an IllegalStateException if a view is missing or of the
 * wrong class. It keeps the four clickable views so that unbind can remove their listeners. unbind
 * clears the activity's view fields and those listeners, and it can succeed only once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class AddClerkActivity_ViewBinding implements Unbinder {
    private AddClerkActivity target;

    /**
     * Kept only so that unbind can detach the listeners set in the constructor.
     */
    private View viewRelativeTopCancel;
    private View viewLinearAddClerkSelect;
    private View viewTvAddClerkSave;
    private View viewTvAddClerkDelete;

    /**
     * Searches the whole decor view, so it must run after setContentView, as
     * AddClerkActivity.onCreate does through ButterKnife.bind.
     */
    @UiThread
    public AddClerkActivity_ViewBinding(AddClerkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddClerkActivity_ViewBinding(final AddClerkActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
        target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
        viewRelativeTopCancel = view;
        // The debouncing listener ignores a second tap that arrives before the first one's
        // re-enable has run. With save and delete, one double tap therefore starts only one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.etAddClerkName = Utils.findRequiredViewAsType(source, R.id.et_addClerk_name, "field 'etAddClerkName'", EditText.class);
        target.etAddClerkPhone = Utils.findRequiredViewAsType(source, R.id.et_addClerk_phone, "field 'etAddClerkPhone'", EditText.class);
        target.etAddClerkPwd = Utils.findRequiredViewAsType(source, R.id.et_addClerk_pwd, "field 'etAddClerkPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.linear_addClerk_select, "field 'linearAddClerkSelect' and method 'mClick'");
        target.linearAddClerkSelect = Utils.castView(view, R.id.linear_addClerk_select, "field 'linearAddClerkSelect'", LinearLayout.class);
        viewLinearAddClerkSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addClerk_save, "field 'tvAddClerkSave' and method 'mClick'");
        target.tvAddClerkSave = Utils.castView(view, R.id.tv_addClerk_save, "field 'tvAddClerkSave'", TextView.class);
        viewTvAddClerkSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addClerk_delete, "field 'tvAddClerkDelete' and method 'mClick'");
        target.tvAddClerkDelete = Utils.castView(view, R.id.tv_addClerk_delete, "field 'tvAddClerkDelete'", TextView.class);
        viewTvAddClerkDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        // The role label only displays the chosen role. Taps go to the select row bound above.
        target.tvAddClerkType = Utils.findRequiredViewAsType(source, R.id.tv_addClerk_type, "field 'tvAddClerkType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddClerkActivity target = this.target;
        // A second call throws here instead of reaching the listener views, which would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeTopCancel = null;
        target.tvTopTitle = null;
        target.etAddClerkName = null;
        target.etAddClerkPhone = null;
        target.etAddClerkPwd = null;
        target.linearAddClerkSelect = null;
        target.tvAddClerkSave = null;
        target.tvAddClerkDelete = null;
        target.tvAddClerkType = null;

        // Detaching each listener removes the reference to the activity that the view held through
        // it.
        viewRelativeTopCancel.setOnClickListener(null);
        viewRelativeTopCancel = null;
        viewLinearAddClerkSelect.setOnClickListener(null);
        viewLinearAddClerkSelect = null;
        viewTvAddClerkSave.setOnClickListener(null);
        viewTvAddClerkSave = null;
        viewTvAddClerkDelete.setOnClickListener(null);
        viewTvAddClerkDelete = null;
    }
}
