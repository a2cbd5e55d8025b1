/*
 * Renders maintenance records, building one summary line per record from the names of every
 * service sub-item and every part used. The viewType given at construction decides, for all rows,
 * whether the payment-message block shows. That block and the show area are both child click
 * targets.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.MaintainRecordBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

public class MaintainRecordAdapter extends BaseQuickAdapter<MaintainRecordBean.ListBean, BaseViewHolder> {


    /**
     * Compared with "msg" on each bind, so it must be non-null.
     */
    private String viewType;



    public MaintainRecordAdapter(@Nullable List<MaintainRecordBean.ListBean> data, String vType) {
        super(R.layout.item_maintain_record, data);

        viewType = vType;
    }




    @Override
    protected void convert(BaseViewHolder helper, MaintainRecordBean.ListBean item) {

        //子控件点击事件
        helper.addOnClickListener(R.id.linear_maintainRecord_show)
              .addOnClickListener(R.id.linear_maintainRecord_payMsg);



        //控制payMessage布局的显示与隐藏
        if (viewType.equals("msg")){//额外消息布局可见

            helper.getView(R.id.linear_maintainRecord_payMsg).setVisibility(View.VISIBLE);
        }else{

            // GONE rather than INVISIBLE, so the hidden block takes no space in the row.
            helper.getView(R.id.linear_maintainRecord_payMsg).setVisibility(View.GONE);
        }


        //num
        helper.setText(R.id.tv_maintainRecord_num_item,item.getOrder_no());

        //mileage
        helper.setText(R.id.tv_maintainRecord_mileage_item,item.getMileage());


        String content = "";
        //content
        for (MaintainRecordBean.ListBean.CategoryBean category:item.getCategory()){

            for (MaintainRecordBean.ListBean.CategoryBean.SublistBean sub:category.getSublist()){

                // Each name is followed by exactly one "、", which is why a single trailing
                // character is cut below.
                content = content+sub.getName()+"、";
            }
        }

        if (content.length() > 0){

            // Example: sub-items "A" and "B" build "A、B、", which becomes "服务项目: A、B" (service
            // items).
            content = "服务项目: "+content.substring(0,content.length()-1);
        }else{

            // No sub-items in any category yields "未选择项目" (no items chosen).
            content = "未选择项目";
        }



        if (item.getItems().size() > 0){

            content = content + " 使用配件: ";

            for (MaintainRecordBean.ListBean.ItemsBean items:item.getItems()){

                content = content+items.getTitle()+"、";
            }

            // The list is non-empty here, so a trailing "、" exists to cut; part "X" turns the text
            // into "服务项目: A、B 使用配件: X".
            content = content.substring(0,content.length()-1);
        }



        helper.setText(R.id.tv_maintainRecord_content_item,content);

        //staff
        helper.setText(R.id.tv_maintainRecord_staff_item,item.getTrade_admin_name());


        //user
        helper.setText(R.id.tv_maintainRecord_user_item,item.getCar_name());



        //time
        try {

            helper.setText(R.id.tv_maintainRecord_time_item,
                    DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0)).longValue()));
        } catch (IllegalAccessException e) {
            // On IllegalAccessException from Calculate.mul the trace is printed and the time text
            // is left unset.
            e.printStackTrace();
        }
    }


}
