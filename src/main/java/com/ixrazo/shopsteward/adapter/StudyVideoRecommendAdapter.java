/*
 * Binds the related videos held in a study video details bean into rows with a rounded thumbnail,
 * a name and a creation time. It follows StudyVideoAdapter but uses its own layout and view ids.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.StudyVideoDetailsBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.List;

/**
 * 相关推荐视频的Adapter
 */

public class StudyVideoRecommendAdapter extends BaseQuickAdapter<StudyVideoDetailsBean.InfoBean.RelatevideoListBean,BaseViewHolder> {
    public StudyVideoRecommendAdapter(@Nullable List<StudyVideoDetailsBean.InfoBean.RelatevideoListBean> data) {
        super(R.layout.item_study_video_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoDetailsBean.InfoBean.RelatevideoListBean item) {
        // The thumbnail is loaded through GlideUtil.loadFilletImg with 6, the same value the main
        // video list passes, so both lists look alike.
        GlideUtil.loadFilletImg(mContext, item.getVideo_image(), 6, (ImageView) helper.getView(R.id.iv_studyVideoRecommend_ico_item));
        helper.setText(R.id.tv_studyVideoRecommend_name_item,item.getName());
        try {
            // Long.valueOf needs Calculate.mul to return a whole-number string, and the parsed
            // long is what DateUtils.getDateToString turns into display text.
            helper.setText(R.id.tv_studyVideoRecommend_time_item, DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0))));
        } catch (IllegalAccessException e) {
            // On IllegalAccessException the trace is printed and this row's time text is left
            // unchanged.
            e.printStackTrace();
        }
    }
}
