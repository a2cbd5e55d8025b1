/*
 * Draws the goods rows for a stock movement, each with the entered count, the name plus specs, the
 * remaining stock and a selection icon. Taps on minus, plus and the selection area go to the
 * item-child click listener. The adapter changes neither outNum nor select; it only redraws from
 * them.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.InventoryTowBean;

import java.util.List;

public class PutsStorageAdapter extends BaseQuickAdapter<InventoryTowBean.ListBean, BaseViewHolder> {

    public PutsStorageAdapter(@Nullable List<InventoryTowBean.ListBean> data) {
        super(R.layout.item_puts_storage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryTowBean.ListBean item) {

        helper.addOnClickListener(R.id.relative_putsStorage_minus_item)
                .addOnClickListener(R.id.relative_putsStorage_add_item)
                .addOnClickListener(R.id.linear_putsStorage_click_item);

        // The divider is hidden only on the first row. Both branches set it so that rows recycled
        // to or from position 0 are reset.
        if (helper.getPosition() == 0) {
            helper.getView(R.id.view_putsStorage_item).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_putsStorage_item).setVisibility(View.VISIBLE);
        }

        if (item.isSelect()) {
            ((ImageView) helper.getView(R.id.iv_putsStorage_click_item)).setImageResource(R.drawable.hand_select);
        } else {
            ((ImageView) helper.getView(R.id.iv_putsStorage_click_item)).setImageResource(R.drawable.hand_unselect);
        }

        // Appending "" turns the count into a String, so setText shows it as text.
        helper.setText(R.id.tv_putsStorage_count_item, item.getOutNum() + "");
        helper.setText(R.id.tv_putsStorage_name_item, item.getName() + item.getSpecs());
        helper.setText(R.id.tv_putsStorage_stockNum_item, "库存余" + item.getStock_num());
        helper.getView(R.id.tv_putsStorage_name_item).setSelected(true);
    }
}
