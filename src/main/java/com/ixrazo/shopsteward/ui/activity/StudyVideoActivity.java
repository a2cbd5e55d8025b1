/*
 * Plays one learning video and lists related videos beneath it in a two-column grid. onCreate
 * builds the grid, then requests details for the id taken from the "videoId" extra. The success
 * callback fills in the name, upload time, view count, player source and cover, and it swaps in
 * the related list. Tapping a related item requests that item's details, so the same screen
 * reloads in place instead of opening another. Back presses, pause and destroy go to the player
 * first, so fullscreen and playback are wound down before the activity leaves.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.StudyVideoRecommendAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.base.video.JzvdStdShowShareButtonAfterFullscreen;
import com.ixrazo.shopsteward.bean.StudyVideoDetailsBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StudyVideoActivity extends TransparencyBarActivity {

  @BindView(R.id.videoplayer) JzvdStdShowShareButtonAfterFullscreen videoplayer;
  @BindView(R.id.tv_studyVideo_name) TextView tvStudyVideoName;
  @BindView(R.id.tv_studyVideo_time) TextView tvStudyVideoTime;
  @BindView(R.id.tv_studyVideo_count) TextView tvStudyVideoCount;
  @BindView(R.id.recycler_studyVideo_recommend) RecyclerView recyclerStudyVideoRecommend;
  @BindView(R.id.linear_studyVideo_recommend) LinearLayout linearStudyVideoRecommend;

  private StudyVideoDetailsBean detailsBean; //视频详情bean
  private StudyVideoRecommendAdapter recommendAdapter;
  /**
   * Starts empty and is replaced by each response's related list. Item clicks index into whatever
   * list it holds at that moment.
   */
  private List<StudyVideoDetailsBean.InfoBean.RelatevideoListBean> recommendList = new ArrayList<>(); //推荐列表
  private Gson gson = new Gson();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_study_video);
    ButterKnife.bind(this);

    initRecommendRecycler(); //初始化相关推荐
    // If the extra is missing, getStringExtra returns null and null is sent as the id.
    loadVideoDetails(getIntent().getStringExtra("videoId"));
  }

  /**
   * 初始化recyclerView
   */
  private void initRecommendRecycler() {
    recommendAdapter = new StudyVideoRecommendAdapter(recommendList);
    recyclerStudyVideoRecommend.setLayoutManager(new GridLayoutManager(this, 2));
    recyclerStudyVideoRecommend.setAdapter(recommendAdapter);

    //RecyclerView 条目监听
    recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Calls the same detail request, which overwrites the player and texts in this activity
        // rather than starting a new screen.
        loadVideoDetails(recommendList.get(position).getId()); //请求视频详情接口
      }
    });
  }

  /**
   * 请求视频详情接口
   */
  private void loadVideoDetails(final String videoId) {
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    map.put("id", videoId);
    OkGoUtil.post("http://api.shop-backend.example/shop/video/getInfo", map,
        new DialogCallBack() {
          @Override public void mySuccess(String data) {
            j.b("视频详情接口数据:" + data, new Object[0]);
            // ToastUtils gravity is a static setting, so the top position used for this toast is
            // set back to center one second later. onDestroy resets it again in case the screen
            // closes before then.
            ToastUtils.setGravity(Gravity.TOP, 0, 190);
            ToastUtils.show("已消耗0积分");
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
              }
            }, 1000);
            detailsBean = gson.fromJson(data, StudyVideoDetailsBean.class);
            tvStudyVideoName.setText(detailsBean.getInfo().getName()); //视频名称
            try {
              // The creation time is passed through Calculate.mul with "1000" and scale 0, and the
              // result is parsed as a Long for DateUtils. If an IllegalAccessException is thrown,
              // the time text keeps its previous value.
              tvStudyVideoTime.setText(DateUtils.getDateToString(Long.valueOf(
                  Calculate.mul(detailsBean.getInfo().getCreatetime(),"1000",0))));//视频上传时间
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            }
            tvStudyVideoCount.setText("播放量："+detailsBean.getInfo().getViewnum()); //视频播放量

            // Setting up the player with the new address replaces whatever video was loaded
            // before, for example after a related item was tapped.
            videoplayer.setUp(detailsBean.getInfo().getVideo_url(), "", 0);
            videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP); //设置封面缩放方式
            Glide.with(mContext).load(detailsBean.getInfo().getVideo_image())
                .into(videoplayer.thumbImageView); //加载封面图片

            // The related section is shown only for a non-empty list. An empty list hides the
            // section but leaves recommendList holding the previous list.
            if (detailsBean.getInfo().getRelatevideo_list().size()>0){ //推荐
              linearStudyVideoRecommend.setVisibility(View.VISIBLE);
              // The field is replaced before it is handed to the adapter, so click positions look
              // up ids in the list now on screen.
              recommendList = detailsBean.getInfo().getRelatevideo_list();
              recommendAdapter.a(recommendList);
            }else{
              linearStudyVideoRecommend.setVisibility(View.GONE);
            }
          }

          @Override public void myFailure(String data) {
          }

          @Override public void againRequest() { //重新请求的回调
            // videoId is captured from this call, so a retry asks for the same video even if
            // another item was tapped in the meantime.
            loadVideoDetails(videoId); //请求视频详情接口
          }
        });
  }

  /**
   * 点击回退键
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // When Jzvd.backPress returns true the player has handled the press itself, for example by
      // leaving fullscreen, and the activity stays open. Otherwise a back key-down finishes the
      // activity directly.
      if (Jzvd.backPress()) {
        return true;
      }
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    // Applies the same player-first check to back presses that reach onBackPressed.
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses the current video when the screen goes into the background.
    JzvdStd.goOnPlayOnPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    // All players are released so playback stops, and then the orientation is set back to
    // portrait.
    Jzvd.releaseAllVideos();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//返回竖屏
  }
}
