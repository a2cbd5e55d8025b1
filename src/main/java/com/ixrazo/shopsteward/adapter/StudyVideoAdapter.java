/*
 * Binds study video entries into list rows showing a rounded thumbnail, the video name and its
 * formatted creation time.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.StudyVideoBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.List;

/**
 * 学习视频列表的Adapter
 */

public class StudyVideoAdapter extends BaseQuickAdapter<StudyVideoBean.ListBean,BaseViewHolder> {
    public StudyVideoAdapter(@Nullable List<StudyVideoBean.ListBean> data) {
        super(R.layout.item_study_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoBean.ListBean item) {
        GlideUtil.loadFilletImg(mContext, item.getVideo_image(), 6, (ImageView) helper.getView(R.id.iv_studyVideo_ico_item));
        helper.setText(R.id.tv_studyVideo_name_item,item.getName());
        try {
            // The createtime string goes through Calculate.mul with "1000" and 0, and the returned
            // string is parsed by Long.valueOf before DateUtils formats it.
            helper.setText(R.id.tv_studyVideo_time_item, DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0))));
        } catch (IllegalAccessException e) {
            // Only IllegalAccessException from the calls above is caught; the trace is printed and
            // the time view keeps its old text, which on a reused row belongs to an earlier item.
            e.printStackTrace();
        }
    }
}
