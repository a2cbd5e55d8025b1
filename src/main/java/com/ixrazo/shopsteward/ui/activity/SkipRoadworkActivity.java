/*
 * Lets a technician finish an order that used no stock or service items: it shows the car from the
 * order details, collects photo proofs, and submits completion. Each proof image is uploaded, and
 * the result string is appended, followed by a comma, to a SPUtil value keyed by the order_id
 * extra. That same value rebuilds the proof strip when the page reopens, is rewritten on deletion,
 * and is sent as order_pic when the order is completed. The cancel path can only forward the
 * selected parts after requestOrderInfo has filled orderInfo.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixrazo.shopsteward.adapter.RoadWorkProofAdapter;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.PermissionListener;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.base.WaitDialog;
import com.ixrazo.shopsteward.bean.CarBasicsInfoBean;
import com.ixrazo.shopsteward.bean.ExportDepoTopShowBean;
import com.ixrazo.shopsteward.bean.OrderInfoBean;
import com.ixrazo.shopsteward.bean.RoadWorkProofBean;
import com.ixrazo.shopsteward.utils.FileSizeUtil;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.ImgEscapeUtils;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.SPUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SkipRoadworkActivity extends TransparencyBarActivity {

    @BindView(R.id.iv_skipRoadWork_ico)         ImageView       ivSkipRoadWorkIco;
    @BindView(R.id.linear_skipRoadWork_model)   LinearLayout    linearSkipRoadWorkModel;
    @BindView(R.id.tv_skipRoadWork_numberPlate) TextView        tvSkipRoadWorkNumberPlate;
    @BindView(R.id.tv_skipRoadWork_msg)         TextView        tvSkipRoadWorkMsg;
    @BindView(R.id.tv_skipRoadWork_warning)     TextView        tvSkipRoadWorkWarning;
    @BindView(R.id.recycler_skipRoadWork_proof) RecyclerView    recyclerSkipRoadWorkProof;
    @BindView(R.id.tv_skipRoadWork_back)        TextView        tvSkipRoadWorkBack;
    @BindView(R.id.tv_skipRoadWork_allOver)     TextView        tvSkipRoadWorkAllOver;

    @BindView(R.id.tv_top_title)    TextView        tvTopTitle;
    @BindView(R.id.relative_top_cancel) RelativeLayout  relativeTopCancel;


    /**
     * Backing list for proofAdapter; it starts with a single "add" placeholder, and every "img"
     * entry is inserted just before the last slot, so images keep their order ahead of the
     * placeholder.
     */
    private List<RoadWorkProofBean> proofList = new ArrayList<>();
    private RoadWorkProofAdapter    proofAdapter;

    /**
     * Stays null until the getInfo request succeeds; the cancel dialog checks it before reading
     * parts.
     */
    private OrderInfoBean orderInfo;//订单信息
    /**
     * Created lazily by ensureWaitDialog and set back to null when an upload ends, so the next
     * upload builds a fresh dialog.
     */
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_skip_roadwork);

        ButterKnife.bind(this);

        tvTopTitle.setText("完工交付");

        // Must run before initWarningAndProofs, which inserts at proofList.size()-1 and calls
        // proofAdapter; without the placeholder and adapter in place, that index would be -1 and
        // the adapter null.
        initProofRecyclerView();
        initWarningAndProofs();
    }

    /**
     * 设置警告信息和缓存的凭证
     */
    private void initWarningAndProofs() {
        // The warning is built from HTML font spans so two role names show in a highlight colour
        // and the rest in dark grey.
        tvSkipRoadWorkWarning.setText(Html.fromHtml("<font color=\"#333333\">由于您并未调取库存及服务项目，系统无法为您计算服务费用。特别提醒您，请通知</font>" +
                "<font color=\"#FEA700\">财务人员</font><font color=\"#333333\">您的具体服务内容，并通知</font>" +
                "<font color=\"#FEA700\">仓库管理员</font><font color=\"#333333\">您使用的配件！感谢您的服务，祝您工作愉快！</font>"));

        // A raw LinkedHashMap keeps the parameters in insertion order; item_status is sent as "-1"
        // together with the order id.
        LinkedHashMap map = new LinkedHashMap();
        map.put("order_id",getIntent().getStringExtra("order_id"));
        map.put("item_status","-1");

        // The request is asynchronous, so the header views stay empty until mySuccess runs.
        requestOrderInfo(map);

        //取出该订单缓存的凭证图片，以逗号分隔
        String cachePics  = (String) SPUtil.get(App.getContext(), getIntent().getStringExtra("order_id"), "");

        // The cached value has the form "p1,p2,": the trailing comma is cut before splitting, so
        // "a,b," gives ["a","b"], and inserting each at size()-1 turns [add] into [a, add] and
        // then [a, b, add].
        if(cachePics.length()>0){
            cachePics = cachePics.substring(0,cachePics.length()-1);
            String[] strings = cachePics.split(",");
            for (String string : strings) {
                proofList.add(proofList.size()-1,new RoadWorkProofBean(string,"","img"));
                proofAdapter.a(proofList);
            }
            // Scrolls to the last item, which is the add placeholder, so the newest image sits
            // beside it.
            recyclerSkipRoadWorkProof.scrollToPosition(proofAdapter.getItemCount()-1);

        }

    }


    /**
     * 请求订单信息，点击取消时用它返回已选择的配件
     */
    private void requestOrderInfo(LinkedHashMap map) {
        // On success the JSON is parsed into orderInfo; the logo falls back to a default drawable,
        // and brand and model are joined with no separator. Failure does nothing, which leaves
        // orderInfo null, while againRequest re-posts the same map.
        OkGoUtil.post("http://api.carshop.example/v1/order/getInfo", map, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                orderInfo = new Gson().fromJson(result,OrderInfoBean.class);

                GlideUtil.loadNormalImg(SkipRoadworkActivity.this,orderInfo.getOrderinfo().getLogo_image(),ivSkipRoadWorkIco, R.drawable.no_carmode_ico);
                tvSkipRoadWorkNumberPlate.setText(orderInfo.getOrderinfo().getCar_name());
                tvSkipRoadWorkMsg.setText(orderInfo.getOrderinfo().getBrand_name()+orderInfo.getOrderinfo().getCar_model());

            }

            @Override
            public void myFailure(String result) {

            }

            @Override
            public void againRequest() {
                requestOrderInfo(map);
            }
        });
    }


    /**
     * 初始化图片集合
     */
    private void initProofRecyclerView() {
        // The placeholder is added first so that it stays last as images are inserted before it.
        proofList.add(new RoadWorkProofBean("","","add"));
        proofAdapter  = new RoadWorkProofAdapter(proofList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerSkipRoadWorkProof.setLayoutManager(layoutManager);
        recyclerSkipRoadWorkProof.setAdapter(proofAdapter);
        proofAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_roadWorkProof_delete_item:
                        // Deletion asks for confirmation first; the list change and cache rewrite
                        // happen only in the confirm callback.
                        PublicMethodUtils.showSureDialog(SkipRoadworkActivity.this, "您确定要删除这张照片吗?", new PublicMethodUtils.SureDialog() {
                            @Override
                            public void sureDialog() {
                                // Uses the position from the click; after removal the cache is
                                // rebuilt from the remaining "img" entries in the same
                                // comma-terminated format that initWarningAndProofs parses.
                                proofList.remove(position);
                                proofAdapter.a(proofList);

                                // A size above one means at least one image remains beside the
                                // placeholder, e.g. [a, b, add] minus a leaves [b, add] and stores
                                // "b,"; with only the placeholder left the cache is cleared to "".
                                if(proofList.size()>1){
                                    String s = "";
                                    for (RoadWorkProofBean roadWorkProofBean : proofList) {
                                        if(roadWorkProofBean.getType().equals("img")){
                                            s = s+ roadWorkProofBean.getImgPath()+",";
                                        }
                                    }

                                    SPUtil.put(App.getContext(),getIntent().getStringExtra("order_id"),s);
                                }else {
                                    SPUtil.put(App.getContext(),getIntent().getStringExtra("order_id"),"");
                                }

                            }
                        });
                        break;
                    case R.id.relative_roadWorkProof_add_item:

                        // Only the placeholder tile starts the permission and picker flow; tapping
                        // an image tile does nothing here.
                        if(proofList.get(position).getType().equals("add")){
                            requestCameraPermission();
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The model layout is bound here but has no case of its own, so its clicks fall through to
     * default.
     */
    @OnClick({R.id.relative_top_cancel, R.id.linear_skipRoadWork_model, R.id.tv_skipRoadWork_back, R.id.tv_skipRoadWork_allOver})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                PublicMethodUtils.showSureDialog(SkipRoadworkActivity.this, "是否返回调件出库页面选择配件?", new PublicMethodUtils.SureDialog() {
                    @Override
                    public void sureDialog() {
                        //订单信息尚未加载时无法返回已选择的配件
                        if (orderInfo == null) {
                            return;
                        }
                        String part_name = "";
                        List<ExportDepoTopShowBean> selectData = new ArrayList<>();
                        // Builds one ExportDepoTopShowBean per category, joining its sub-item
                        // names with "、" and dropping the trailing separator: subs "A" and "B"
                        // give "A、B、" then "A、B"; an empty sublist gives "".
                        for (OrderInfoBean.OrderinfoBean.CategoryBean categoryBean : orderInfo.getOrderinfo().getCategory()) {
                            part_name = "";
                            for (OrderInfoBean.OrderinfoBean.CategoryBean.SublistBean sub : categoryBean.getSublist()) {
                                part_name += sub.getName() + "、";
                            }
                            if(part_name.length()>0){
                                part_name = part_name.substring(0,part_name.length()-1);
                            }

                            selectData.add(new ExportDepoTopShowBean(categoryBean.getName(),part_name));
                        }

                        // The car header is passed as JSON so the next page can show logo, plate
                        // and brand plus model without fetching them again.
                        String carInfo = new Gson().toJson(new CarBasicsInfoBean(orderInfo.getOrderinfo().getLogo_image(),
                                orderInfo.getOrderinfo().getCar_name(), orderInfo.getOrderinfo().getBrand_name() +
                                orderInfo.getOrderinfo().getCar_model()));
                        // Opens the parts page with the same order id, the prebuilt selection, the
                        // car JSON and oper "1".
                        startActivity(new Intent(SkipRoadworkActivity.this,ExportDepotActivity.class).putExtra("order_id",getIntent().getStringExtra("order_id"))
                                .putExtra("selectData", (Serializable) selectData).putExtra("carInfo",carInfo).putExtra("oper","1"));
                    }
                });


                break;
            case R.id.tv_skipRoadWork_back:
                // The back button shows a custom cancelable dialog; cancel only dismisses it,
                // while confirm dismisses it and opens MainActivity through the base class helper.
                final View view1 = getLayoutInflater().inflate(R.layout.dialog_roadwork, null);
                TextView textView = view1.findViewById(R.id.tv_roadWork_content_dialog);
                textView.setText("您需要保存进度回到接单页吗？如需回到此页面，请在首页点击“我的工单”");

                MyDialog dialog = new MyDialog(this,view1);
                dialog.setCancelable(true);
                dialog.show();

                view1.findViewById(R.id.tv_roadWork_cancel_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                view1.findViewById(R.id.tv_roadWork_sure_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        startActivity(MainActivity.class);
                    }
                });



                break;
            case R.id.tv_skipRoadWork_allOver:
                // Completion runs only after the confirmation inside confirmCompleteAll.
                confirmCompleteAll();
                break;
            default:
                break;
        }
    }

    /**
     * 确认全部完工
     */
    private void confirmCompleteAll() {
        PublicMethodUtils.showSureDialog(SkipRoadworkActivity.this, "确认全部完工?", new PublicMethodUtils.SureDialog() {
            @Override
            public void sureDialog() {

                // Reads the cached proofs and cuts the trailing comma, so "a,b," is sent as "a,b";
                // with no proofs order_pic is sent as "".
                String cachePics  = (String) SPUtil.get(App.getContext(), getIntent().getStringExtra("order_id"), "");
                if(cachePics.length()>0){
                    cachePics = cachePics.substring(0,cachePics.length()-1);
                }

                LinkedHashMap hashMap = new LinkedHashMap();
                hashMap.put("order_id",getIntent().getStringExtra("order_id"));
                hashMap.put("order_pic",cachePics);
                // skipall "1" goes along with order_id and order_pic in the completion request.
                hashMap.put("skipall","1");
                requestCompleteOrder(hashMap);
            }
        });
    }

    /**
     * 请求完成订单，完工交付
     */
    private void requestCompleteOrder(LinkedHashMap hashMap) {
        // On success the plate text, or "" when it is blank, and the raw response are handed to
        // AllOverActivity; againRequest resends the same map.
        OkGoUtil.post("http://api.carshop.example/v1/order/completeOrder", hashMap, new DialogCallBack(this) {
            @Override
            public void mySuccess(String result) {
                String car_name = "";
                if(tvSkipRoadWorkNumberPlate.getText()!=null&&tvSkipRoadWorkNumberPlate.getText().toString().length()!=0){
                    car_name = tvSkipRoadWorkNumberPlate.getText().toString();
                }

                //请求成功清除缓存的照片凭证
                SPUtil.put(App.getContext(),getIntent().getStringExtra("order_id"),"");

                startActivity(new Intent(SkipRoadworkActivity.this,AllOverActivity.class).putExtra("carName",car_name).putExtra("fillData",result));
            }

            @Override
            public void myFailure(String result) {

            }

            @Override
            public void againRequest() {
                requestCompleteOrder(hashMap);
            }
        });
    }

    /**
     * 监听物理按键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches super: a "workOrder" type extra just
        // closes this page, any other value or none opens MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("workOrder")){
                finish();
            }else {
                startActivity(MainActivity.class);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // Needs storage read and write plus camera; only the no-argument onGranted opens the image
        // source dialog, while the per-permission callback just logs each name.
        requestRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                j.b("所有权限授权成功",new Object[0]);
                showImageSourceDialog();
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
                for (String s : grantedPermission) {
                    j.b(s+"权限请求成功-----",new Object[0]);

                }
            }

            // Both denial paths show the same toast and leave the proof list unchanged.
            @Override
            public void onDenied(List<String> deniedPermission) {
                for (String s : deniedPermission) {
                    j.b(s+"权限请求失败++++++",new Object[0]);
                }
                ToastUtils.show("请给予必要的权限用以上传图片!");
            }

            @Override
            public void onReject() {
                j.b("用户拒绝但为点击不再提示++++++",new Object[0]);
                ToastUtils.show("请给予必要的权限用以上传图片!");
            }
        });
    }

    /**
     *  显示获取图片数据源，从相册获取还是打开相机拍摄获得图片
     */
    private void showImageSourceDialog() {
        PublicMethodUtils.showSelectImgDialog(SkipRoadworkActivity.this, new PublicMethodUtils.SelectImgType() {
            @Override
            public void selectImgType(String type) {
                // Camera and gallery both compress, take a single image, and share CHOOSE_REQUEST,
                // so onActivityResult handles either source the same way.
                if (type.equals("take")) {
                    PictureSelector.create(SkipRoadworkActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .enableCrop(false)
                            .compress(true)
                            .minimumCompressSize(800)
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(false)
                            .openClickSound(false)
                            .imageFormat(".png")
                            .scaleEnabled(false)
                            .rotateEnabled(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (type.equals("photo")) {
                    PictureSelector.create(SkipRoadworkActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(false)
                            .isCamera(false)
                            .enableCrop(false)
                            .compress(true)
                            .minimumCompressSize(800)
                            .isGif(false)
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(false)
                            .openClickSound(false)
                            .scaleEnabled(false)
                            .rotateEnabled(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
    }

    /**
     * Only RESULT_OK with CHOOSE_REQUEST is handled; an empty or null selection returns before any
     * dialog or upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList == null || selectList.size() == 0){
                        return;
                    }
                    String path = "";
                    // Path priority is crop output, then compressed output, then the original
                    // path; the compressed branch also logs the file size before and after
                    // compression.
                    if (selectList.get(0).isCut()) {
                        path = selectList.get(0).getCutPath();
                    } else if (selectList.get(0).isCompressed()) {
                        path = selectList.get(0).getCompressPath();
                        //文件没有压缩之前的大小
                        String autoFileOrFilesSize1 = FileSizeUtil.getAutoFileOrFilesSize(selectList.get(0).getPath());
                        j.b("未压缩的文件大小: " + autoFileOrFilesSize1,new Object[0]);
                        //文件压缩之后的大小
                        String autoFileOrFilesSize2 = FileSizeUtil.getAutoFileOrFilesSize(selectList.get(0).getCompressPath());
                        j.b("压缩后的文件大小: " + autoFileOrFilesSize2,new Object[0]);
                    } else {
                        path = selectList.get(0).getPath();
                    }
                    // The wait dialog is shown before the upload and stays up until one of the
                    // upload callbacks dismisses it.
                    ensureWaitDialog();
                    if (waitDialog != null && !waitDialog.isShowing()) {
                        waitDialog.show();
                    }

                    // Captured as final so the callback can still read the local file after
                    // upload.
                    final String imagePath = path;
                    PublicMethodUtils.OSSUpdata(path, new PublicMethodUtils.OSSUpdataResul() {
                        @Override
                        public void onSuccess(String result) {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                                waitDialog = null;
                            }

                            // The preference write, list insert and adapter update are posted to
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    String cachePics  = (String) SPUtil.get(App.getContext(), getIntent().getStringExtra("order_id"), "");

                                    // Appends the upload result and a comma, keeping the format
                                    // that the restore, delete and completion paths split on.
                                    SPUtil.put(App.getContext(),getIntent().getStringExtra("order_id"),cachePics+result+",");

                                    // The new image goes just before the placeholder; its second
                                    // field is ImgEscapeUtils.bitmapToString of the local file,
                                    // trimmed.
                                    proofList.add(proofList.size()-1,new RoadWorkProofBean(result, ImgEscapeUtils.bitmapToString(imagePath).trim(),"img"));
                                    proofAdapter.a(proofList);
                                    recyclerSkipRoadWorkProof.scrollToPosition(proofAdapter.getItemCount()-1);

                                    // Clears the picker's cache directory only after the local
                                    // file has been read into the new entry.
                                    PictureFileUtils.deleteCacheDirFile(SkipRoadworkActivity.this);

                                }
                            });
                        }

                        // On failure the dialog is dismissed and nothing is added to the list or
                        // the cache.
                        @Override
                        public void onFailure() {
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
     * 确保此页面只有一个等待对话框
     */
    private void ensureWaitDialog() {
        // Reuses an existing dialog and builds one only when none is held; the dialog blocks back
        // presses and outside touches so an upload cannot be dismissed midway.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
            waitDialog.setCancelable(false);
            waitDialog.setCanceledOnTouchOutside(false);
        }
    }




}
