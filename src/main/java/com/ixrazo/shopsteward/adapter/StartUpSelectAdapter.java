/*
 * Shows a SublistBean's name next to a checkbox and keeps the bean's select flag in step with the
 * box.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.UpKeepListBean;

import java.util.List;

public class StartUpSelectAdapter extends BaseQuickAdapter<UpKeepListBean.DataBean.SublistBean, BaseViewHolder> {

    public StartUpSelectAdapter(@Nullable List<UpKeepListBean.DataBean.SublistBean> data) {
        super(R.layout.item_startup_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UpKeepListBean.DataBean.SublistBean item) {
        // Below, the checkbox listener is cleared before setChecked, so setting the box for this
        // item cannot fire a listener left from an earlier bind and write this state into that
        // other bean; only then is a listener for the current item attached.
        helper.a(R.id.tv_startUpRight_title_item,item.getName());
        ((CheckBox)helper.getView(R.id.cb_startUpRight_item)).setOnCheckedChangeListener(null);
        ((CheckBox)helper.getView(R.id.cb_startUpRight_item)).setChecked(item.isSelect());
        ((CheckBox)helper.getView(R.id.cb_startUpRight_item)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes straight into the bound bean, so the choice lives in the data list rather
                // than in the recycled view.
                item.setSelect(isChecked);
            }
        });
    }
}
