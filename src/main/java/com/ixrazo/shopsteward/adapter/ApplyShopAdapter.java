/*
 * Shows a grid of proof images for a shop application; an entry of type "add" renders as the add
 * tile, and any other entry renders its image through GlideUtil with a delete control.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.RoadWorkProofBean;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.List;

/**
 * 申请门店adapter
 */

public class ApplyShopAdapter extends BaseQuickAdapter<RoadWorkProofBean, BaseViewHolder> {

    public ApplyShopAdapter(@Nullable List<RoadWorkProofBean> data) {
        super(R.layout.item_apply_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoadWorkProofBean item) {
        helper.b(R.id.relative_applyShop_add_item).b(R.id.iv_applyShop_delete_item);
        // Only one of the two tiles is visible per row, and each branch sets both because a reused
        // row may still show the other tile.
        if (item.getType().equals("add")){
            helper.getView(R.id.relative_applyShop_show_item).setVisibility(View.GONE);
            helper.getView(R.id.relative_applyShop_add_item).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.relative_applyShop_show_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.relative_applyShop_add_item).setVisibility(View.GONE);
            GlideUtil.loadNormalImg(mContext,item.getImgPath(),(ImageView) helper.getView(R.id.iv_applyShop_show_item));
        }
    }
}
