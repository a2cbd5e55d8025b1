/*
 * Shows oil brands in item_select_oil_brand rows. Each row has a note naming the brand as the data
 * source and a logo that Glide center-crops and gives rounded corners.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.OilBrandBean;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.RoundedCornersTransformation;

import java.util.List;

public class SelectOilBrandAdapter extends BaseQuickAdapter<OilBrandBean.ListBean, BaseViewHolder> {

    public SelectOilBrandAdapter(@Nullable List<OilBrandBean.ListBean> data) {
        super(R.layout.item_select_oil_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilBrandBean.ListBean item) {
        // The Chinese note says the data is provided by the brand named here.
        helper.a(R.id.tv_selectOilBrand_hint_item,"*本数据由"+item.getName()+"提供");
        //圆角显示
        RoundedCornersTransformation roundedCornersTransformation1 = new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 6.0F), 0, RoundedCornersTransformation.CornerType.ALL);
        // Glide applies the transformations in order, so the image is center-cropped to the view
        // before the corners are rounded, using the radius returned by
        // DensityUtil.dip2px(mContext, 6.0F).
        MultiTransformation multi =  new MultiTransformation<>(new CenterCrop(),roundedCornersTransformation1,roundedCornersTransformation1);
        // bitmapTransform applies the chain to the loaded logo before it goes into
        // iv_selectOilBrand_bg_item.
        Glide.with(mContext)
                .load(item.getLogo_image())
                .apply(RequestOptions.bitmapTransform(multi))
                .into((ImageView) helper.getView(R.id.iv_selectOilBrand_bg_item));
    }
}
