/*
 * Renders each UpKeepListBean.DataBean as a card in item_startup. The card's margins depend on its
 * position, and it shows the item's background color, image, name and description, plus a line
 * listing the sublist entries whose select flag is set, the same flag StartUpSelectAdapter's
 * checkboxes write.
 */
package com.ixrazo.shopsteward.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.UpKeepListBean;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.List;

public class StartUpAdapter extends BaseQuickAdapter<UpKeepListBean.DataBean, BaseViewHolder> {

    public StartUpAdapter(@Nullable List<UpKeepListBean.DataBean> data) {
        super(R.layout.item_startup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpKeepListBean.DataBean item) {
        // The cast requires linear_startUp_parent_item to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)helper.getView(R.id.linear_startUp_parent_item).getLayoutParams();
        // The first row gets a 16 dp margin above and below; every other row gets no top margin
        // and a 26 dp bottom margin. Both branches set all four sides, so a recycled view never
        // keeps the other case's margins.
        if (helper.getPosition()==0){
            layoutParams.setMargins(0, DensityUtil.dip2px(mContext,16.0F),0,DensityUtil.dip2px(mContext,16.0F));
        }else {
            layoutParams.setMargins(0,0,0, DensityUtil.dip2px(mContext,26.0F));
        }
        // Setting the params back makes the view lay itself out again with the changed margins.
        helper.getView(R.id.linear_startUp_parent_item).setLayoutParams(layoutParams);
        // item_bgcolor must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        helper.getView(R.id.linear_startUp_bg_item).setBackgroundColor(Color.parseColor(item.getItem_bgcolor()));
        GlideUtil.loadNormalImg(mContext,item.getImage(), (ImageView) helper.getView(R.id.iv_startUp_bg_item));
        helper.a(R.id.tv_startUp_title_item,item.getName());
        helper.a(R.id.tv_startUp_content_item,item.getDescription());
        String sublistName="";
        // Each selected name is followed by 、, so selecting A and C builds A、C、.
        for (UpKeepListBean.DataBean.SublistBean sublistBean:item.getSublist()){
            if (sublistBean.isSelect()){
                sublistName += sublistBean.getName()+"、";
            }
        }
        // Cutting the last char drops the trailing 、, giving A、C. With nothing selected, the line
        // is hidden and its text cleared so a recycled view shows no leftover list.
        if (sublistName.length()>0){
            helper.getView(R.id.tv_startUpLeft_select_item).setVisibility(View.VISIBLE);
            helper.a(R.id.tv_startUpLeft_select_item,"已选项目："+sublistName.substring(0,sublistName.length()-1));
        }else {
            helper.getView(R.id.tv_startUpLeft_select_item).setVisibility(View.GONE);
            helper.a(R.id.tv_startUpLeft_select_item,"");
        }
    }
}
