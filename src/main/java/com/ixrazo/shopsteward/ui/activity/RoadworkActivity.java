/*
 * Runs the work-order delivery screen: it loads the order named by the "order_id" intent extra and
 * lists its items, with a header showing the car and a footer holding proof photos and the action
 * buttons. Confirming a tap on a pending item posts its completion and then reloads the order as
 * "refresh", which reuses the built views instead of rebuilding them. Proof photo URLs are stored
 * in SPUtil under the order id as one comma-terminated string. The photo-result handler appends to
 * it, the delete handler rebuilds it, setupViews restores from it, and the final completion
 * request sends it. setupViews must run once, after the first successful load, because
 * bindContentClicks and every refresh use the contentAdapter it creates.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.RoadWorkContentAdapter;
import com.ixrazo.shopsteward.adapter.RoadWorkProofAdapter;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.PermissionListener;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.base.WaitDialog;
import com.ixrazo.shopsteward.bean.CarBasicsInfoBean;
import com.ixrazo.shopsteward.bean.OrderInfoBean;
import com.ixrazo.shopsteward.bean.RoadWorkProofBean;
import com.ixrazo.shopsteward.utils.FileSizeUtil;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.ImgEscapeUtils;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RoadworkActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_roadWork_content)
    RecyclerView recyclerRoadWorkContent;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    private RoadWorkContentAdapter contentAdapter;
    /**
     * Reassigned from each loaded response, so click handlers that read items by position see the
     * latest list.
     */
    private List<OrderInfoBean.OrderinfoBean.ItemsBean> items = new ArrayList<>();
    /**
     * Set only after a successful load; the header, car info and the completion screen extras all
     * read it.
     */
    private OrderInfoBean orderInfo;
    private RoadWorkProofAdapter proofAdapter;
    private RecyclerView proofRecyclerView;
    /**
     * Holds uploaded photos as "img" entries followed by one "add" tile with an empty path; new
     * photos are inserted just before that tile.
     */
    private List<RoadWorkProofBean> proofs = new ArrayList<>();
    /**
     * Created lazily by ensureWaitDialog and set back to null after each upload finishes, so every
     * upload gets a fresh dialog.
     */
    private WaitDialog waitDialog;
    /**
     * JSON of the car logo, name and model text, passed to ExportDepotActivity when the user goes
     * back to change items.
     */
    private String carInfoJson = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadwork);
        ButterKnife.bind(this);
        tvTopTitle.setText("完工交付");
        // The "one" type makes the first successful load build the views; later reloads pass
        // "refresh".
        loadOrder("one");
    }

    /**
     * 获取工单详情
     */
    private void loadOrder(String type) {
        LinkedHashMap<String, String> parmasMap = new LinkedHashMap<>();
        parmasMap.put("order_id", getIntent().getStringExtra("order_id"));
        parmasMap.put("item_status", "-1");
        OkGoUtil.post("https://api.service.example/v1/order/getInfo", parmasMap, new DialogCallBack() {
            @Override
            public void myFailure(String errorMsg) {
                // A failed load only shows the no-data layer, so views are never built and item
                // clicks stay unbound until a retry succeeds.
                relativeNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void mySuccess(String response) {
                relativeNoData.setVisibility(View.GONE);
                orderInfo = new Gson().fromJson(response, OrderInfoBean.class);
                // Replaces the list reference rather than editing it in place.
                items = orderInfo.getOrderinfo().getItems();
                // The model text joins brand and model with no separator, so brand "A" and model
                // "B4" give "AB4"; the header builds the same text.
                carInfoJson = new Gson().toJson(
                        new CarBasicsInfoBean(orderInfo.getOrderinfo().getLogo_image(),
                                orderInfo.getOrderinfo().getCar_name(),
                                orderInfo.getOrderinfo().getBrand_name()
                                        + orderInfo.getOrderinfo().getCar_model()));
                // The first load builds the adapter, header and footer; a refresh updates the
                // existing adapter and jumps back to the top.
                if (type.equals("one")) {
                    setupViews();
                    bindContentClicks();
                } else {
                    contentAdapter.a(items);
                    recyclerRoadWorkContent.scrollToPosition(0);
                }
            }

            @Override
            public void againRequest() {
                // Retries with the same type, so a retried first load still goes through
                // setupViews.
                loadOrder(type);
            }
        });
    }

    /**
     * 绑定每个项目的点击事件
     */
    private void bindContentClicks() {
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only items whose status is "0" ask for confirmation; taps on any other status do
                // nothing.
                if (items.get(position).getStatus().equals("0")) {
                    PublicMethodUtils.showSureDialog(RoadworkActivity.this, "确认当前项目已完成?", new PublicMethodUtils.SureDialog() {
                        @Override
                        public void sureDialog() {
                            LinkedHashMap<String, String> parmasMap = new LinkedHashMap<>();
                            // The item id is read from items when the user confirms, not when the
                            // dialog opens.
                            parmasMap.put("item_id", items.get(position).getId());//项目 id
                            completeItem(parmasMap);
                        }
                    });
                }
            }
        });
    }

    /**
     * 工单完成某个项目
     */
    private void completeItem(LinkedHashMap parmasMap) {
        // Failure is silent here; on success the whole order is reloaded so the completed item
        // shows its new status.
        OkGoUtil.post("https://api.service.example/v1/order/completeItem", parmasMap, new DialogCallBack() {
            @Override
            public void myFailure(String errorMsg) {
            }

            @Override
            public void mySuccess(String response) {
                loadOrder("refresh");
            }

            @Override
            public void againRequest() {
                completeItem(parmasMap);
            }
        });
    }

    private void setupViews() {
        // The adapter starts with the list from the first load; it needs orderInfo and items to be
        // set already.
        contentAdapter = new RoadWorkContentAdapter(items);
        View headview = LayoutInflater.from(this).inflate(R.layout.headview_road_work, null);

        GlideUtil.loadNormalImg(this, orderInfo.getOrderinfo().getLogo_image(), (ImageView) headview.findViewById(R.id.iv_roadWork_ico), R.drawable.no_carmode_ico);
        ((TextView) headview.findViewById(R.id.tv_roadWork_numberPlate)).setText(orderInfo.getOrderinfo().getCar_name());
        ((TextView) headview.findViewById(R.id.tv_roadWork_msg)).setText(orderInfo.getOrderinfo().getBrand_name() + orderInfo.getOrderinfo().getCar_model());
        headview.findViewById(R.id.linear_roadWork_model).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        contentAdapter.b(headview);

        View footview = LayoutInflater.from(this).inflate(R.layout.footerview_road_work, null);
        footview.findViewById(R.id.tv_roadWork_changeOrAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "changeOrAdd" and "back" pick the dialog text and the destination in
                // showBackDialog.
                showBackDialog("changeOrAdd");
            }
        });
        footview.findViewById(R.id.tv_roadWork_back).setOnClickListener(new View.OnClickListener() {//挂单返回
            @Override
            public void onClick(View view) {
                showBackDialog("back");
            }
        });
        footview.findViewById(R.id.tv_roadWork_allOver).setOnClickListener(new View.OnClickListener() {//全部完工
            @Override
            public void onClick(View view) {
                confirmAllOver();
            }
        });
        proofRecyclerView = (RecyclerView) footview.findViewById(R.id.recycler_roadWork_proof);
        // The "add" tile goes in first so restored photos can be inserted in front of it.
        proofs.add(new RoadWorkProofBean("", "", "add"));
        proofAdapter = new RoadWorkProofAdapter(proofs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proofRecyclerView.setLayoutManager(linearLayoutManager);
        proofRecyclerView.setAdapter(proofAdapter);
        // Restores photos saved for this order. For example, "u1,u2," loses its trailing comma to
        // become "u1,u2", splits into u1 and u2, and leaves proofs as [u1, u2, add].
        String getImgs = (String) SPUtil.get(App.getContext(), getIntent().getStringExtra("order_id"), "");
        if (getImgs.length() > 0) {
            String s1 = getImgs.substring(0, getImgs.length() - 1);
            String[] split = s1.split(",");
            for (String anInt : split) {
                proofs.add(proofs.size() - 1, new RoadWorkProofBean(anInt, "", "img"));
                proofAdapter.a(proofs);
            }
            // Scrolls to the last entry, which is the "add" tile.
            proofRecyclerView.scrollToPosition(proofAdapter.getItemCount() - 1);
        }
        proofAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_roadWorkProof_delete_item:
                        PublicMethodUtils.showSureDialog(RoadworkActivity.this, "您确定要删除这张照片吗?", new PublicMethodUtils.SureDialog() {
                            @Override
                            public void sureDialog() {
                                // After removal, the saved string is rebuilt from the remaining
                                // "img" entries. For example, deleting u1 from [u1, u2, add] saves
                                // "u2,", and deleting the only photo from [u1, add] leaves size 1,
                                // so the saved string becomes empty.
                                proofs.remove(position);
                                proofAdapter.a(proofs);
                                if (proofs.size() > 1) {
                                    String imgs = "";
                                    for (RoadWorkProofBean proofBean : proofs) {
                                        if (proofBean.getType().equals("img")) {
                                            imgs = imgs + proofBean.getImgPath() + ",";
                                        }
                                    }
                                    SPUtil.put(App.getContext(), getIntent().getStringExtra("order_id"), imgs);
                                } else {
                                    SPUtil.put(App.getContext(), getIntent().getStringExtra("order_id"), "");
                                }
                            }
                        });
                        break;
                    case R.id.relative_roadWorkProof_add_item:
                        // Only the "add" tile starts the permission request and picker; tapping a
                        // photo tile's add area does nothing.
                        if (proofs.get(position).getType().equals("add")) {
                            requestPermissions();
                        }
                        break;
                }
            }
        });
        // The footer is attached before the adapter is set on the list.
        contentAdapter.d(footview);
        recyclerRoadWorkContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerRoadWorkContent.setAdapter(contentAdapter);
        // The jump back to the header is posted to run 200 ms after setup returns, not right after
        // setAdapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerRoadWorkContent.scrollToPosition(0);
            }
        }, 200);
    }

    /**
     * 确认全部完工
     */
    private void confirmAllOver() {
        PublicMethodUtils.showSureDialog(this, "确认全部完工?", new PublicMethodUtils.SureDialog() {
            @Override
            public void sureDialog() {
                // Drops the trailing comma from the saved list, so "u1,u2," is sent as "u1,u2"; an
                // empty string is sent unchanged when no photos were added.
                String getImgs = (String) SPUtil.get(App.getContext(), getIntent().getStringExtra("order_id"), "");
                String pImg;
                if (getImgs.length() > 0) {
                    pImg = getImgs.substring(0, getImgs.length() - 1);
                } else {
                    pImg = getImgs;
                }
                LinkedHashMap<String, String> parmasMap = new LinkedHashMap<>();
                parmasMap.put("order_id", getIntent().getStringExtra("order_id"));
                parmasMap.put("order_pic", pImg);
                parmasMap.put("skipall", "0");
                completeOrder(parmasMap);
            }
        });
    }

    /**
     * 完工
     */
    private void completeOrder(LinkedHashMap parmasMap) {
        // Unlike the other requests here, this callback is built with the activity.
        OkGoUtil.post("https://api.service.example/v1/order/completeOrder", parmasMap, new DialogCallBack(this) {
            @Override
            public void myFailure(String errorMsg) {
            }

            @Override
            public void mySuccess(String response) {
                // Clears the saved photo list for this order once completion succeeds, so no stale
                // URLs stay under that order id.
                SPUtil.put(App.getContext(), getIntent().getStringExtra("order_id"), "");
                // The raw response is handed to AllOverActivity as "fillData", along with the car
                // name.
                startActivity(new Intent(RoadworkActivity.this, AllOverActivity.class).putExtra("carName", orderInfo.getOrderinfo().getCar_name()).putExtra("fillData", response));
            }

            @Override
            public void againRequest() {
                completeOrder(parmasMap);
            }
        });
    }


    /**
     * Shows a cancelable confirm dialog whose text and confirm action depend on type: "back"
     * returns to MainActivity, and any other value reopens ExportDepotActivity for this order.
     */
    private void showBackDialog(final String type) {
        View dialog_hangUp = getLayoutInflater().inflate(R.layout.dialog_roadwork, null);
        if (type.equals("back")) {
            ((TextView) dialog_hangUp.findViewById(R.id.tv_roadWork_content_dialog)).setText("您需要保存进度回到接单页吗？如需回到此页面，请在首页点击“我的工单”");
        } else {
            ((TextView) dialog_hangUp.findViewById(R.id.tv_roadWork_content_dialog)).setText("您确定要返回调件出库界面，增删工单内容吗？");
        }
        final MyDialog myDialog = new MyDialog(this, dialog_hangUp);
        myDialog.setCancelable(true);
        myDialog.show();
        dialog_hangUp.findViewById(R.id.tv_roadWork_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        dialog_hangUp.findViewById(R.id.tv_roadWork_sure_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                if (type.equals("back")) {
                    startActivity(MainActivity.class);
                } else {
                    // oper "2" and the car info JSON go with the order id so ExportDepotActivity
                    // can edit this order.
                    startActivity(new Intent(RoadworkActivity.this, ExportDepotActivity.class).putExtra("order_id", getIntent().getStringExtra("order_id")).putExtra("carInfo", carInfoJson).putExtra("oper", "2"));
                }
            }
        });
    }

    @OnClick({R.id.relative_top_cancel})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel://返回
                // When opened with type "workOrder", the screen just finishes back to its caller;
                // otherwise it opens MainActivity.
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("workOrder")) {
                    finish();
                } else {
                    startActivity(MainActivity.class);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the top cancel button and returns true so the default back handling never runs
        // for the back key's down event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("workOrder")) {
                finish();
            } else {
                startActivity(MainActivity.class);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // Storage and camera are both requested because both camera capture and gallery picking
        // can lead to a photo upload.
        requestRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        j.b("所有权限授权成功", new Object[0]);
                        // Only the all-granted callback opens the picker; a partial grant just
                        // logs the granted names.
                        selectImage();
                    }

                    @Override
                    public void onGranted(List<String> grantedList) {
                        for (String s : grantedList) {
                            j.b(s + "权限请求成功-----", new Object[0]);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        for (String s : deniedList) {
                            j.b(s + "权限请求失败++++++", new Object[0]);
                        }
                        // Any denial or rejection shows the same toast and never opens the picker.
                        ToastUtils.show("请给予必要的权限用以上传图片!");
                    }

                    @Override
                    public void onReject() {
                        j.b("用户拒绝但为点击不再提示++++++", new Object[0]);
                        ToastUtils.show("请给予必要的权限用以上传图片!");
                    }
                });
    }

    /**
     * 选择照片
     */
    private void selectImage() {
        PublicMethodUtils.showSelectImgDialog(this, new PublicMethodUtils.SelectImgType() {//打开相机相册
            @Override
            public void selectImgType(String type) {
                // "take" opens the camera and "photo" opens a single-choice gallery; any other
                // type does nothing.
                if (type.equals("take")) {
                    // Camera and gallery both use the same request code, so onActivityResult handles
                    // them in one branch.
                    PictureSelector.create(RoadworkActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .enableCrop(false)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .minimumCompressSize(800)// 小于800kb的图片不压缩
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .imageFormat(".png")// 拍照保存图片格式后缀
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                            .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                } else if (type.equals("photo")) {
                    PictureSelector.create(RoadworkActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)// 最大图片选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .previewImage(false)// 是否可预览图片 true or false
                            .isCamera(false)// 是否显示拍照按钮 true or false
                            .enableCrop(false)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .minimumCompressSize(800)// 小于800kb的图片不压缩
                            .isGif(false)// 是否显示gif图片 true or false
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                            .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    final String picPath;
                    // Picks the cropped path first, then the compressed path, and falls back to
                    // the original path.
                    if (selectList.get(0).isCut()) {
                        picPath = selectList.get(0).getCutPath();
                    } else if (selectList.get(0).isCompressed()) {
                        picPath = selectList.get(0).getCompressPath();
                        j.b("未压缩的文件大小: " + FileSizeUtil.getAutoFileOrFilesSize(selectList.get(0).getPath()), new Object[0]);
                        j.b("压缩后的文件大小: " + FileSizeUtil.getAutoFileOrFilesSize(selectList.get(0).getCompressPath()), new Object[0]);
                    } else {
                        picPath = selectList.get(0).getPath();
                    }
                    // Shows a non-cancelable wait dialog for the length of the upload.
                    ensureWaitDialog();
                    if (waitDialog != null && !waitDialog.isShowing()) {
                        waitDialog.show();
                    }
                    PublicMethodUtils.OSSUpdata(picPath, new PublicMethodUtils.OSSUpdataResul() {
                        @Override
                        public void onSuccess(final String imgUrl) {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                                waitDialog = null;
                            }
                            // List and adapter changes run through runOnUiThread, whichever thread
                            // delivers the upload callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String getImgs = (String) SPUtil.get(App.getContext(), getIntent().getStringExtra("order_id"), "");
                                    // Appends the new URL with a trailing comma, which keeps the
                                    // format that setupViews and confirmAllOver trim.
                                    SPUtil.put(App.getContext(), getIntent().getStringExtra("order_id"), getImgs + imgUrl + ",");

                                    // Inserted before the "add" tile so that tile stays last.
                                    proofs.add(proofs.size() - 1, new RoadWorkProofBean(imgUrl, ImgEscapeUtils.bitmapToString(picPath).trim(), "img"));
                                    proofAdapter.a(proofs);
                                    proofRecyclerView.scrollToPosition(proofAdapter.getItemCount() - 1);
                                    // Clears the picture library's cache directory once the upload
                                    // has been recorded.
                                    PictureFileUtils.deleteCacheDirFile(RoadworkActivity.this);
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            // On failure the dialog is closed, and no photo is added or saved.
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                                waitDialog = null;
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Builds the wait dialog only when none exists; back presses and outside touches cannot
     * dismiss it.
     */
    private void ensureWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
            waitDialog.setCancelable(false);
            waitDialog.setCanceledOnTouchOutside(false);
        }
    }
}
