/*
 * Lists parts chosen for stock-out; each row shows name with specs, the remaining stock and the
 * quantity to use, with minus and add controls around the count.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.InventoryTowBean;

import java.util.List;

/**
 * 配件出库adapter
 */

public class ExportDepotAdapter extends BaseQuickAdapter<InventoryTowBean.ListBean, BaseViewHolder> {

    public ExportDepotAdapter(@Nullable List<InventoryTowBean.ListBean> data) {
        super(R.layout.item_export_depot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryTowBean.ListBean item) {
        helper.b(R.id.relative_exportDepot_minus_item).b(R.id.relative_exportDepot_add_item);
        helper.setText(R.id.tv_exportDepot_name_item,item.getName()+item.getSpecs());
        helper.getView(R.id.tv_exportDepot_name_item).setSelected(true);
        // The stock label is shown only for a non-empty count other than "0"; otherwise it is
        // cleared so a reused row does not show an old count.
        if (item.getStock_num().length() > 0 && !item.getStock_num().equals("0")){
            helper.setText(R.id.tv_exportDepot_stockNum_item,"库存余"+item.getStock_num());
        }else {
            helper.setText(R.id.tv_exportDepot_stockNum_item,"");
        }
        helper.setText(R.id.tv_exportDepot_count_item,item.getUseNum()+"");
    }
}
