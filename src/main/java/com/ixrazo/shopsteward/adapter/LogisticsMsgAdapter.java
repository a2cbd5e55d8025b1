/*
 * Draws a shipment tracking timeline in which each trace is one row. A row's top and bottom
 * connector lines depend on its position in the traces field, and only the first row is
 * highlighted, and only when status is "3". Both fields are set by updateStatusAndTraces apart
 * from the displayed data, so callers must keep them describing the same list.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.LogisticsMsgBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticsMsgAdapter extends BaseQuickAdapter<LogisticsMsgBean.TracelistBean, BaseViewHolder> {


    /**
     * Starts empty, so no row is highlighted until updateStatusAndTraces supplies a status.
     */
    private String status="";
    private List<LogisticsMsgBean.TracelistBean> traces = new ArrayList<>();



    public LogisticsMsgAdapter(@Nullable List<LogisticsMsgBean.TracelistBean> data) {
        super(R.layout.item_logistics_msg, data);

        // mData is the list BaseQuickAdapter displays (an empty list when data is null), so at
        // first the position checks measure the list that is drawn.
        traces = mData;
    }

    /**
     * Only stores the values, and they take effect when rows are next bound. tTraces must not be
     * null because convert calls size() on it.
     */
    public void updateStatusAndTraces(String tStatus,List<LogisticsMsgBean.TracelistBean> tTraces){

        status = tStatus == null?"":tStatus;

        traces = tTraces;

    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsMsgBean.TracelistBean item) {


        helper.setText(R.id.tv_logisticsMsg_title_item,item.getContent());
        helper.setText(R.id.tv_logisticsMsg_time_item,item.getTime());


        // Example with three traces: position 0 hides the top line, position 2 hides the bottom
        // line, and position 1 shows both, joining the dots into one chain.
        if (traces.size() > 1){

            if (helper.getPosition() == 0){

                helper.getView(R.id.view_logisticsMsg_top_item).setVisibility(View.INVISIBLE);
                helper.getView(R.id.view_logisticsMsg_bottom_item).setVisibility(View.VISIBLE);
            }else if (helper.getPosition() == traces.size()-1){
                helper.getView(R.id.view_logisticsMsg_top_item).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_logisticsMsg_bottom_item).setVisibility(View.INVISIBLE);
            }else {
                helper.getView(R.id.view_logisticsMsg_top_item).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_logisticsMsg_bottom_item).setVisibility(View.VISIBLE);
            }

        }else if (traces.size() == 1){
            // A single trace keeps its top line and hides the bottom one; with no traces neither
            // branch runs.
            helper.getView(R.id.view_logisticsMsg_top_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_logisticsMsg_bottom_item).setVisibility(View.INVISIBLE);
        }


        //状态为"3"时首条高亮
        if (status.equals("3")){

            // Each branch sets title color, time color and dot background together, so a recycled
            // row never keeps another position's highlight.
            if (helper.getPosition() == 0){

                ((TextView) helper.getView(R.id.tv_logisticsMsg_title_item))
                        .setTextColor(mContext.getResources().getColor(R.color.orange_fa7));

                ((TextView) helper.getView(R.id.tv_logisticsMsg_time_item))
                        .setTextColor(mContext.getResources().getColor(R.color.orange_fa7));

                helper.getView(R.id.view_logisticsMsg_oval_item)
                        .setBackgroundResource(R.drawable.bg_oval_orange_fa7);

            }else{

                ((TextView) helper.getView(R.id.tv_logisticsMsg_title_item))
                        .setTextColor(mContext.getResources().getColor(R.color.gray9));

                ((TextView) helper.getView(R.id.tv_logisticsMsg_time_item))
                        .setTextColor(mContext.getResources().getColor(R.color.gray9));

                helper.getView(R.id.view_logisticsMsg_oval_item)
                        .setBackgroundResource(R.drawable.bg_oval_gray_ddd);
            }

        }else{

            ((TextView) helper.getView(R.id.tv_logisticsMsg_title_item))
                    .setTextColor(mContext.getResources().getColor(R.color.gray9));

            ((TextView) helper.getView(R.id.tv_logisticsMsg_time_item))
                    .setTextColor(mContext.getResources().getColor(R.color.gray9));

            helper.getView(R.id.view_logisticsMsg_oval_item)
                    .setBackgroundResource(R.drawable.bg_oval_gray_ddd);
        }



    }


}
