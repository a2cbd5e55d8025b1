/*
 * Shows StorageSelectBean rows in item_storage with a hand icon that reflects the bean's select
 * flag, the product name and the product count.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.StorageSelectBean;

import java.util.List;

public class StorageAdapter extends BaseQuickAdapter<StorageSelectBean, BaseViewHolder> {


    public StorageAdapter(@Nullable List<StorageSelectBean> data) {
        super(R.layout.item_storage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageSelectBean item) {
        helper.b(R.id.linear_storage_select_item);
        // Both branches set an image, so a recycled row never keeps the previous item's icon.
        if (item.isSelect()){
            ((ImageView)helper.getView(R.id.iv_storage_select_item)).setImageResource(R.drawable.hand_select);
        }else {
            ((ImageView)helper.getView(R.id.iv_storage_select_item)).setImageResource(R.drawable.hand_unselect);
        }
        helper.a(R.id.tv_storage_name_item,item.getProduct_name());
        // A TextView with marquee ellipsizing only scrolls while it is selected, so the name view
        // is marked selected.
        helper.getView(R.id.tv_storage_name_item).setSelected(true);
        helper.a(R.id.tv_storage_num_item,item.getProduct_num());
    }
}
