/*
 * Shows a learning-video screen with a rotating banner of videos tagged "top" above a two-column
 * grid of videos that loads page by page, and offers pull-to-refresh and load-more. onCreate sets
 * up the banner, the grid and the listeners before it starts both requests, so the callbacks
 * always find the adapter and views ready. The grid's adapter is built over videoList: requests
 * append to it and the refresh listener clears it. page holds the last page requested. Tapping a
 * banner slide or a grid item opens StudyVideoActivity with that video's id under the "videoId"
 * extra.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.BannerImageLoader;
import com.ixrazo.shopsteward.adapter.StudyVideoAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.StudyVideoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StudyActivity extends TransparencyBarActivity {

  @BindView(R.id.relative_top_cancel) RelativeLayout relativeTopCancel;
  @BindView(R.id.tv_top_title) TextView tvTopTitle;
  @BindView(R.id.banner_study) Banner bannerStudy;
  @BindView(R.id.linear_study_top) LinearLayout linearStudyTop;
  @BindView(R.id.recycler_study) RecyclerView recyclerStudy;
  @BindView(R.id.relative_noData) RelativeLayout relativeNoData;
  @BindView(R.id.sr_study) SmartRefreshLayout srStudy;

  /**
   * Shared by both request callbacks, so it holds whichever response was parsed last. Each
   * callback reads it only right after its own parse.
   */
  private StudyVideoBean videoBean;
  private StudyVideoAdapter videoAdapter;
  private Gson gson = new Gson();
  /**
   * Replaced outright by each non-empty banner response. Banner click positions index into this
   * list, so it must match the image list handed to the banner.
   */
  private List<StudyVideoBean.ListBean> bannerList = new ArrayList<>(); //banner图数据
  private List<StudyVideoBean.ListBean> videoList = new ArrayList<>();  //视频列表
  /**
   * Sent as a string. The refresh listener resets it to 1 and load-more raises it by one.
   */
  private int page = 1; //当前页码

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_study);
    ButterKnife.bind(this);
    tvTopTitle.setText("学习平台");

    initBanner(); //初始化banner图
    initRecycler(); //初始化recyclerView
    initListeners();
    loadBannerList(); //请求banner图列表接口
    loadVideoList(); //请求视频列表接口
  }

  /**
   * 初始化banner图
   */
  private void initBanner() {
    bannerStudy.setImageLoader(new BannerImageLoader());
    bannerStudy.setDelayTime(3500); //轮播时间
    //设置指示器位置
    bannerStudy.setIndicatorGravity(7);
  }

  /**
   * 初始化recyclerView
   */
  private void initRecycler() {
    recyclerStudy.setHasFixedSize(true); //每个item高度都是固定的，改变adapter内容，不会影响recyclerView大小。
    recyclerStudy.setNestedScrollingEnabled(false); //关闭嵌套滚动
    // The adapter is given videoList itself, so items appended to that list are what the grid
    // shows.
    videoAdapter = new StudyVideoAdapter(videoList);
    recyclerStudy.setLayoutManager(new GridLayoutManager(this, 2));
    recyclerStudy.setAdapter(videoAdapter);
  }

  private void initListeners() {
    //设置刷新监听
    srStudy.a(new d_2() {
      @Override public void a(@NonNull j refreshLayout) {
        // The grid is emptied and redrawn before page 1 is requested again, so fresh results are
        // not appended after stale items.
        videoList.clear();
        videoAdapter.notifyDataSetChanged();
        page = 1;
        loadBannerList();
        loadVideoList();
      }
    });

    //设置加载更多监听
    srStudy.a(new b_2() {
      @Override public void onLoadMore(@NonNull j refreshLayout) {
        // page is incremented before the request and is rolled back on failure, so the next
        // load-more attempt requests that page again.
        page++;
        loadVideoList();
      }
    });

    /*
    *RecyclerView adapter的条目监听
     */
    videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped position from videoList, the same list the adapter was built on, so the
        // positions match.
        startActivity(new Intent(StudyActivity.this, StudyVideoActivity.class).putExtra("videoId",
            videoList.get(position).getId()));
      }
    });

    //banner图监听
    bannerStudy.setOnBannerListener(new OnBannerListener() {
      @Override public void OnBannerClick(int position) {
        // The slide position equals the bannerList index because the images were collected from
        // bannerList in the same order.
        startActivity(new Intent(StudyActivity.this, StudyVideoActivity.class).putExtra("videoId",
            bannerList.get(position).getId()));
      }
    });

    //取消
    relativeTopCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  /**
   * 加载视频列表
   */
  private void loadVideoList() {
    LinkedHashMap map = new LinkedHashMap();
    // The page number travels as a string, e.g. "3" when the user has loaded more twice since the
    // last refresh.
    map.put("page", page + "");
    OkGoUtil.post("http://api.shop-backend.example/shop/video/getList", map, new DialogCallBack() {
      @Override public void mySuccess(String data) {
        com.e.a.j.b("视频列表数据:" + data, new Object[0]);
        srStudy.g(); //完成下拉刷新
        srStudy.h(); //完成加载更多
        videoBean = gson.fromJson(data, StudyVideoBean.class);
        // A non-empty page is appended and the empty view is hidden. For example, a page of 10
        // items grows videoList by 10.
        if (videoBean.getList().size()>0){
          relativeNoData.setVisibility(View.GONE);
          videoList.addAll(videoBean.getList());
        }else{ //无数据
          // An empty page shows the empty view only when it is page 1, so an empty later page
          // leaves the earlier items on screen. page is not lowered here and stays at the empty
          // page's number.
          if(page == 1){
            relativeNoData.setVisibility(View.VISIBLE); //第一页时，显示无数据
          }
          srStudy.i(); //完成加载并标记没有更多数据
        }
        videoAdapter.a(videoList);
      }

      @Override public void myFailure(String data) {
        srStudy.g(); //完成下拉刷新
        srStudy.h(); //完成加载更多
        // The lower bound keeps page at 1 or more. A failed page 3 drops back to 2, but a failed
        // page 1 stays at 1.
        relativeNoData.setVisibility(View.GONE);
        if (page > 1) {
          page--;
        }
      }

      @Override public void againRequest() { //重新请求的回调
        // A retry reuses the current page value, so it asks for the same page again.
        loadVideoList(); //请求视频列表接口
      }
    });
  }

  /**
   * 加载banner图列表
   */
  private void loadBannerList() {
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    map.put("videotag", "top");
    OkGoUtil.post("http://api.shop-backend.example/shop/video/getByTag", map,
        new DialogCallBack() {
          @Override public void mySuccess(String data) {
            com.e.a.j.b("轮播图数据:" + data, new Object[0]);
            videoBean = gson.fromJson(data, StudyVideoBean.class);
            // The banner section is shown only when at least one entry arrives; otherwise the
            // whole top area is hidden.
            if (videoBean.getList().size()>0){ //有banner图数据
              linearStudyTop.setVisibility(View.VISIBLE);
              bannerList = videoBean.getList(); //banner图列表
              List<String> imagesList = new ArrayList<>();
              for (StudyVideoBean.ListBean listBean : bannerList) {
                // Image addresses are collected in bannerList order, which keeps slide index and
                // list index aligned for the click listener.
                imagesList.add(listBean.getVideo_image());
              }
              bannerStudy.setImages(imagesList);
              bannerStudy.start();
            }else{
              linearStudyTop.setVisibility(View.GONE);
            }
          }

          @Override public void againRequest() { //重新请求的回调
            loadBannerList(); //请求banner图列表接口
          }

          // A failed banner request leaves the banner section as it was.
          @Override public void myFailure(String data) { //失败回调
          }
        });
  }
}
