/*
 * Binds stock items into rows of a selection list, showing each item's name, specs and chosen
 * quantity. Rows with a quantity entered are tinted blue_327 and rows without one black_333, so
 * picked items stand out from the rest.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.InventoryTowBean;

import java.util.List;

/**
 * 选择库存页面的Adapter
 */

public class StorageSelectNowAdapter extends BaseQuickAdapter<InventoryTowBean.ListBean,BaseViewHolder> {
    public StorageSelectNowAdapter(@Nullable List<InventoryTowBean.ListBean> data) {
        super(R.layout.item_storage_select_now, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryTowBean.ListBean item) {
        helper.b(R.id.relative_storageSelectNow_add_item);
        // An empty myNum string means nothing has been chosen yet; a value such as "3" is shown as
        // it is and recolors all three texts.
        if(item.getMyNum().length()>0){
            helper.setText(R.id.tv_storageSelectNow_num_item,item.getMyNum());
            ((TextView)helper.getView(R.id.tv_storageSelectNow_name_item)).setTextColor(mContext.getResources().getColor(R.color.blue_327));
            ((TextView)helper.getView(R.id.tv_storageSelectNow_specs_item)).setTextColor(mContext.getResources().getColor(R.color.blue_327));
            ((TextView)helper.getView(R.id.tv_storageSelectNow_num_item)).setTextColor(mContext.getResources().getColor(R.color.blue_327));
        }else{
            // Both branches set the count and all three colors because rows are reused, and a
            // recycled row would otherwise keep the previous item's blue tint.
            helper.setText(R.id.tv_storageSelectNow_num_item,"0");
            ((TextView)helper.getView(R.id.tv_storageSelectNow_name_item)).setTextColor(mContext.getResources().getColor(R.color.black_333));
            ((TextView)helper.getView(R.id.tv_storageSelectNow_specs_item)).setTextColor(mContext.getResources().getColor(R.color.black_333));
            ((TextView)helper.getView(R.id.tv_storageSelectNow_num_item)).setTextColor(mContext.getResources().getColor(R.color.black_333));
        }
        helper.setText(R.id.tv_storageSelectNow_name_item,item.getName());
        // Marking the name and specs views selected lets them scroll if the layout gives them
        // marquee ellipsizing, so long text can still be read on one line.
        helper.getView(R.id.tv_storageSelectNow_name_item).setSelected(true);
        helper.setText(R.id.tv_storageSelectNow_specs_item,item.getSpecs());
        helper.getView(R.id.tv_storageSelectNow_specs_item).setSelected(true);
    }
}
