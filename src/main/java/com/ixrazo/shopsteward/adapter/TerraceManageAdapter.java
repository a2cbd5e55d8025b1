/*
 * Binds management entries into cards that each have a rounded, center-cropped background image, a
 * title, an optional new badge and an optional hint label. The visibility of both optional views
 * is set on every bind, because rows are recycled and would otherwise keep the previous entry's
 * state.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.TerraceManageBean;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.RoundedCornersTransformation;

import java.util.List;

/**
 * 管理页面--终端管理的Adapter
 */

public class TerraceManageAdapter extends BaseQuickAdapter<TerraceManageBean.ListBean,BaseViewHolder> {
    public TerraceManageAdapter(@Nullable List<TerraceManageBean.ListBean> data) {
        super(R.layout.item_terrace_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerraceManageBean.ListBean item) {
        // Only the exact string "y" shows the badge, so "Y", "n" or an empty value all hide it.
        if(item.getIsNew().equals("y")){
            helper.getView(R.id.iv_terraceManage_new_item).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_terraceManage_new_item).setVisibility(View.GONE);
        }
        // The 6 dp radius is converted to pixels with DensityUtil.dip2px so the corners look the
        // same on any screen density, and CornerType.ALL rounds all four corners.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 6), 0, RoundedCornersTransformation.CornerType.ALL);
        // The CenterCrop transform runs before the rounding, so corners are cut after the image is scaled.
        // The rounding transformation is passed twice.
        MultiTransformation options = new MultiTransformation<>(new CenterCrop(),roundedCornersTransformation,
                roundedCornersTransformation);
        // bitmapTransform makes Glide apply the combined transformation to the loaded bitmap
        // before it is shown in the background view.
        Glide.with(mContext)
                .load(item.getImgBg())
                .apply(RequestOptions.bitmapTransform(options))
                .into((ImageView) helper.getView(R.id.iv_terraceManage_bg_item));
        helper.setText(R.id.tv_terraceManage_title_item,item.getTitle());
        // An empty hint hides the label with GONE so it takes no space in the layout. The text is
        // still set afterwards but has no visible effect while the label is hidden.
        if(item.getHint().length()==0){
            helper.getView(R.id.tv_terraceManage_isOpen_item).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_terraceManage_isOpen_item).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_terraceManage_isOpen_item,item.getHint());
    }
}
