/*
 * Shows stock items for manual selection, each with name plus specs, stock count and a checkbox
 * that mirrors the item's select flag, and reports checkbox taps to the OnItemCheckListener given
 * at construction.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.InventoryTowBean;

import java.util.List;

/**
 * 手工选择adapter
 */

public class DepotHandSelectAdapter extends BaseQuickAdapter<InventoryTowBean.ListBean, BaseViewHolder> {

    private OnItemCheckListener listener;

    public DepotHandSelectAdapter(@Nullable List<InventoryTowBean.ListBean> data, OnItemCheckListener listener) {
        super(R.layout.item_depot_hand_select, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InventoryTowBean.ListBean item) {
        // INVISIBLE hides the first row's divider but keeps its space, so every row has the same
        // height.
        if (helper.getPosition() == 0){
            helper.getView(R.id.view_depotHandSelect_item).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.view_depotHandSelect_item).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_depotHandSelect_name_item,item.getName()+item.getSpecs());
        helper.getView(R.id.tv_depotHandSelect_name_item).setSelected(true);
        helper.setText(R.id.tv_depotHandSelect_count_item,item.getStock_num());
        ((CheckBox)helper.getView(R.id.cb_depotHandSelect_type_item)).setChecked(item.isSelect());
        // The click handler never changes the item; it reports the position read at click time and
        // the opposite of the item's current flag, so the listener must update the item and
        // refresh the list to keep the checkbox in step.
        helper.getView(R.id.cb_depotHandSelect_type_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemChecked(helper.getPosition(), !item.isSelect());
                }
            }
        });
    }

    public interface OnItemCheckListener {
        void onItemChecked(int pos, boolean selected);
    }
}
