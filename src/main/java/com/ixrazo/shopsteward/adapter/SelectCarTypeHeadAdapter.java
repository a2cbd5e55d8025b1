/*
 * Binds a list of strings to item_selectcartype_head rows, one row per string.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;

import java.util.List;

public class SelectCarTypeHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectCarTypeHeadAdapter(@Nullable List<String> data) {
        super(R.layout.item_selectcartype_head, data);
    }

    /**
     * Nothing is bound, so each row shows the layout as inflated and the string values are never
     * read.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
