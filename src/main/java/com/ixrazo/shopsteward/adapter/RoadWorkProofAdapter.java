/*
 * Shows proof photos where an item of type "add" is drawn as an add tile instead of a picture.
 * Taps on the add tile and on the delete icon go to the item-child click listener.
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

public class RoadWorkProofAdapter extends BaseQuickAdapter<RoadWorkProofBean, BaseViewHolder> {

    public RoadWorkProofAdapter(@Nullable List<RoadWorkProofBean> data) {
        super(R.layout.item_roadwork_proof, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoadWorkProofBean item) {
        helper.addOnClickListener(R.id.relative_roadWorkProof_add_item)
                .addOnClickListener(R.id.iv_roadWorkProof_delete_item);

        // Any type other than exactly "add" is treated as a photo and its imgPath is loaded into
        // the show view. Both containers get their visibility set in each branch because rows are
        // recycled between the two kinds, and the type must not be null.
        if (item.getType().equals("add")) {
            helper.getView(R.id.relative_roadWorkProof_show_item).setVisibility(View.GONE);
            helper.getView(R.id.relative_roadWorkProof_add_item).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.relative_roadWorkProof_show_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.relative_roadWorkProof_add_item).setVisibility(View.GONE);
            GlideUtil.loadNormalImg(mContext, item.getImgPath(), (ImageView) helper.getView(R.id.iv_roadWorkProof_show_item));
        }
    }
}
