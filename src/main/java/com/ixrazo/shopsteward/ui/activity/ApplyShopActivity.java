/*
 * Collects a shop-owner application (contact name, shop name, phone, a province/city/district
 * picked from a three-level picker, street address, an optional invite code and uploaded proof
 * photos) and posts it to the server. When the screen is created, the handler starts a background
 * thread that reads province.json into three index-aligned lists. Once that load reports success,
 * the handler marks the picker as usable. Proof photos go from a permission request through an
 * image-source dialog and PictureSelector into onActivityResult. That method uploads the file and
 * records the returned path in both applicationImages and proofList. submitApplication checks the
 * fields in a fixed order and hands a parameter map to postApplication.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.ixrazo.shopsteward.adapter.ApplyShopAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.PermissionListener;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.base.WaitDialog;
import com.ixrazo.shopsteward.bean.AddressJsonBean;
import com.ixrazo.shopsteward.bean.RoadWorkProofBean;
import com.ixrazo.shopsteward.utils.FileSizeUtil;
import com.ixrazo.shopsteward.utils.GetJsonDataUtil;
import com.ixrazo.shopsteward.utils.ImgEscapeUtils;
import com.ixrazo.shopsteward.utils.KeyboardUtils;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * The screen's state lives in instance fields that the click handlers, the handler and the upload
 * callbacks all share, so every path reads and writes the same lists and strings.
 */
public class ApplyShopActivity extends TransparencyBarActivity {

    @BindView(R.id.et_applyShop_address)
    EditText etApplyShopAddress;
    @BindView(R.id.et_applyShop_inviteCode)
    EditText etApplyShopInviteCode;
    @BindView(R.id.et_applyShop_name)
    EditText etApplyShopName;
    @BindView(R.id.et_applyShop_phone)
    EditText etApplyShopPhone;
    @BindView(R.id.et_applyShop_shopName)
    EditText etApplyShopShopName;
    @BindView(R.id.iv_applyShop_agree)
    ImageView ivApplyShopAgree;
    @BindView(R.id.linear_applyShop_selectCity)
    LinearLayout linearApplyShopSelectCity;
    @BindView(R.id.recycler_applyShop_proof)
    RecyclerView recyclerApplyShopProof;
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_applyShop_city)
    TextView tvApplyShopCity;
    @BindView(R.id.tv_applyShop_commit)
    TextView tvApplyShopCommit;
    @BindView(R.id.tv_applyShop_privacy)
    TextView tvApplyShopPrivacy;
    @BindView(R.id.tv_applyShop_user)
    TextView tvApplyShopUser;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * This flag belongs to each instance, so it reflects only this instance's own load.
     * It is set only on MSG_LOAD_SUCCESS, never on failure.
     */
    private boolean addressDataLoaded;
    private        WaitDialog      waitDialog;

    /**
     * Tiles for the horizontal proof strip. It starts with one "add" placeholder, and each upload
     * is inserted just before that placeholder, so the placeholder stays at the end.
     */
    private List<RoadWorkProofBean> proofList = new ArrayList<>();
    private ApplyShopAdapter        adapter;

    /**
     * Uploaded image paths joined with commas, each followed by a trailing comma, e.g.
     * "a.png,b.png,". submitApplication drops the final comma before sending.
     */
    private String applicationImages = "";

    /**
     * These three lists are aligned by index: provinceList[i] has cities cityNames[i][c], and that
     * city has districts areaNames[i][c][a]. The picker depends on this alignment.
     */
    private List<AddressJsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    /**
     * Message codes handled by the handler field: start the load, load finished, parse failed.
     */
    private static final int MSG_LOAD_ADDRESS = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILURE = 0x0003;

    private String pickedProvince = "";
    private String pickedCity = "";
    private String pickedArea = "";

    /**
     * Must be true before submitApplication sends anything; only the agree icon toggles it.
     */
    private boolean agreed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop);
        ButterKnife.bind(this);
        tvTopTitle.setText("申请店掌柜");

        // A fresh instance has agreed false, so the unchecked icon is shown; the branch keeps the
        // icon in step with the flag.
        if (agreed) {
            ivApplyShopAgree.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
        } else {
            ivApplyShopAgree.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Queues the address load before the list is set up; the handler runs the JSON parsing on
        // a new thread, away from the UI thread.
        handler.sendEmptyMessage(MSG_LOAD_ADDRESS);

        // The placeholder's type "add" is what the click listener checks to decide whether a tap
        // opens the photo flow.
        proofList.add(new RoadWorkProofBean("", "", "add"));
        adapter = new ApplyShopAdapter(proofList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerApplyShopProof.setLayoutManager(linearLayoutManager);
        recyclerApplyShopProof.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.relative_applyShop_add_item:
                        // Only a tap on the "add" tile starts the permission and photo flow; the
                        // same view on an image tile does nothing.
                        if (proofList.get(position).getType().equals("add")) {
                            requestStoragePermission();
                        }
                        break;

                    case R.id.iv_applyShop_delete_item:
                        PublicMethodUtils.showSureDialog(ApplyShopActivity.this, "您确定要删除这张照片吗?", new PublicMethodUtils.SureDialog() {
                            @Override
                            public void sureDialog() {
                                // position is the index captured when the delete icon was tapped;
                                // it is removed once the user confirms.
                                proofList.remove(position);
                                ApplyShopActivity.this.adapter.setNewData(proofList);
                                // Rebuilds applicationImages from the remaining "img" tiles. A
                                // size above 1 means something besides the placeholder is left.
                                // Example: [img a, img b, add] minus a gives [img b, add] and
                                // names "b,". If only the placeholder remains, the string is
                                // cleared.
                                if (proofList.size() > 1) {
                                    String names = "";
                                    for (RoadWorkProofBean bean : proofList) {
                                        if (bean.getType().equals("img")) {
                                            // getImgPath returns the first constructor value,
                                            // which onActivityResult sets to the uploaded path, so
                                            // names matches what was sent up.
                                            names = names + bean.getImgPath() + ",";
                                        }
                                    }
                                    applicationImages = names;
                                } else {
                                    applicationImages = "";
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.iv_applyShop_agree, R.id.tv_applyShop_privacy, R.id.tv_applyShop_user, R.id.linear_applyShop_selectCity, R.id.relative_top_cancel, R.id.tv_applyShop_commit})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;

            case R.id.iv_applyShop_agree:
                // Flips the consent flag and swaps the icon to match.
                agreed = !agreed;
                if (agreed) {
                    ivApplyShopAgree.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                } else {
                    ivApplyShopAgree.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                }
                break;

            case R.id.tv_applyShop_privacy:
                // The page URL comes from the launching intent's "privacy_url" extra; if that
                // extra is absent, WebActivity receives null.
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("webTitle", "隐私政策")
                        .putExtra("webUrl", getIntent().getStringExtra("privacy_url")));
                break;

            case R.id.tv_applyShop_user:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("webTitle", "用户协议")
                        .putExtra("webUrl", getIntent().getStringExtra("agreement_url")));
                break;

            case R.id.linear_applyShop_selectCity:
                // The picker opens only after MSG_LOAD_SUCCESS has set the flag; before that a
                // toast asks the user to wait. The keyboard is hidden first so it does not cover
                // the picker.
                if (addressDataLoaded) {
                    KeyboardUtils.hideSoftKeyboard(this);
                    showCityPicker();
                } else {
                    ToastUtils.show("正在加载城市数据,请稍后");
                }
                break;

            case R.id.tv_applyShop_commit:
                submitApplication();
                break;

        }
    }

    /**
     * 弹出城市选择器
     */
    private void showCityPicker() {
        // The callback receives one index per level and turns them into names through the three
        // aligned lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = provinceList.size() > 0 ?
                        provinceList.get(options1).getPickerViewText() : "";

                // Each level falls back to "" when its list is empty, so a province with no cities
                // yields "" for the city.
                String city = cityNames.size() > 0
                        && cityNames.get(options1).size() > 0 ?
                        cityNames.get(options1).get(options2) : "";

                String area = cityNames.size() > 0
                        && areaNames.get(options1).size() > 0
                        && areaNames.get(options1).get(options2).size() > 0 ?
                        areaNames.get(options1).get(options2).get(options3) : "";

                // Keeps the last selection in fields, separate from the displayed text.
                pickedProvince = province;
                pickedCity = city;
                pickedArea = area;

                tvApplyShopCity.setTextColor(ApplyShopActivity.this.getResources().getColor(R.color.black));
                // The label becomes "province,city,area", e.g. "P,C,A". This replaces the "请选择"
                // placeholder that submitApplication checks for, and submitApplication prefixes
                // this text to the street address.
                tvApplyShopCity.setText(province + "," + city + "," + area);
            }
        }).a(getResources().getColor(R.color.blue_327))
                .b(getResources().getColor(R.color.gray9))
                .h(16)
                .k(getResources().getColor(R.color.gray_ddd))
                .l(Color.BLACK)
                .j(20)
                .a();

        // The three lists must stay index-aligned as built in loadAddressData, or selections map
        // to the wrong names.
        pvOptions.a(provinceList, cityNames, areaNames);//三级选择器
        pvOptions.d();
    }

    /**
     * 读取assets目录下的省市区数据
     */
    private void loadAddressData() {
        //  获取assets目录下的json文件数据
        String jsonData = new GetJsonDataUtil().getJson(this, "province.json");

        //  通过Gson将json数据转成javabean
        ArrayList<AddressJsonBean> jsonBean = parseAddressJson(jsonData);
        // Replaces the province list wholesale; cityNames and areaNames are then appended to in
        // the same order.
        provinceList = jsonBean;

        // For each province i, builds its city names and a district list per city, both in city
        // order c, so areaList[c] belongs to cityList[c].
        for (int i = 0; i < jsonBean.size(); i++) {
            //遍历省份,得到所有省级单位的名字
            ArrayList<String> cityList = new ArrayList<>();

            ArrayList<ArrayList<String>> areaList = new ArrayList<>();   //用来实现三级联动的地级单位集合

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {
                //遍历市区,得到所有的区县级单位名字
                String cityName = jsonBean.get(i).getCity().get(c).getName();
                cityList.add(cityName);  //添加市县单位

                ArrayList<String> area = new ArrayList<>();
                // Copies the district names into a new list rather than sharing the bean's list.
                area.addAll(jsonBean.get(i).getCity().get(c).getArea());
                areaList.add(area);
            }
            cityNames.add(cityList);  //市级单位数据加入
            areaNames.add(areaList);  //将本省份的地级单位集合加入最大集合中,根据三级联动,最大集合的位置将对应本省数据
        }
        // Reports through the handler. The handler was created on the main thread, so the flag is
        // set there and not on this worker thread.
        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * 通过gson 将JSONArray 解析成 List<AddressJsonBean>集合
     *
     * @param result json字符串
     * @return ArrayList<AddressJsonBean>省市区三级数据
     */
    public ArrayList<AddressJsonBean> parseAddressJson(String result) {
        // Returns an empty list if parsing fails from the start. If it fails midway, the entries
        // parsed before the error stay in the list, and MSG_LOAD_FAILURE is also posted.
        ArrayList<AddressJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the toString
                // call then throws, and the catch below handles it.
                AddressJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.sendEmptyMessage(MSG_LOAD_FAILURE);
        }
        return detail;
    }

    /**
     * Both storage permissions and the camera permission are requested together, since a photo may
     * come from either the gallery or the camera.
     */
    private void requestStoragePermission() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // Of these callbacks, only the no-argument onGranted continues to the image-source dialog;
        // the list variant only logs each permission.
        requestRunTimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                j.b("所有权限授权成功", new Object[0]);
                showImageSourceDialog();
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
                for (String permission : grantedPermission) {
                    j.b(permission + "权限请求成功-----", new Object[0]);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                for (String permission : deniedPermission) {
                    j.b(permission + "权限请求失败++++++", new Object[0]);
                }
                // Denial leaves the tile list unchanged and only shows a toast.
                ToastUtils.show("请给予必要的权限用以上传图片!");
            }

            @Override
            public void onReject() {
                j.b("用户拒绝但为点击不再提示++++++", new Object[0]);
                ToastUtils.show("请给予必要的权限用以上传图片!");
            }
        });
    }

    private void showImageSourceDialog() {
        PublicMethodUtils.showSelectImgDialog(this, new PublicMethodUtils.SelectImgType() {
            @Override
            public void selectImgType(String type) {
                // "take" opens the camera and "photo" opens a single-image gallery. Both use
                // CHOOSE_REQUEST, so onActivityResult handles both the same way.
                if (type.equals("take")) {
                    PictureSelector.create(ApplyShopActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .enableCrop(false)
                            .compress(true)
                            .minimumCompressSize(800)
                            .freeStyleCropEnabled(false)   //剪切框裁剪是否可以拖动
                            .circleDimmedLayer(false)      //是否圆形裁剪
                            .openClickSound(false)
                            .imageFormat(".png")
                            .scaleEnabled(false)
                            .rotateEnabled(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (type.equals("photo")) {
                    PictureSelector.create(ApplyShopActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)      //最大图片选择数量
                            .imageSpanCount(4)    //列表每行个数
                            .selectionMode(PictureConfig.SINGLE)   //多选 or 单选
                            .previewImage(false)  //是否可预览图片
                            .isCamera(false)      //是否显示拍照按钮
                            .enableCrop(false)    //是否裁剪
                            .compress(true)      //是否压缩
                            .minimumCompressSize(800)   //小于800kb的图片不压缩
                            .isGif(false)            //是否显示gif图片
                            .freeStyleCropEnabled(false)   //剪切框裁剪是否可以拖动
                            .circleDimmedLayer(false)      //是否圆形裁剪
                            .openClickSound(false)
                            .scaleEnabled(false)
                            .rotateEnabled(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and other request codes.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // Only the first returned image is used. The upload path prefers the cropped file,
            // then the compressed file, then the original.
            if (images != null && images.size() != 0) {
                String originalPath;  // 要上传的图片路径

                // 已裁剪
                if (images.get(0).isCut()) {
                    originalPath = images.get(0).getCutPath();
                }
                // 已压缩
                else if (images.get(0).isCompressed()) {
                    originalPath = images.get(0).getCompressPath();
                    j.b("未压缩的文件大小: " + FileSizeUtil.getAutoFileOrFilesSize(images.get(0).getPath()), new Object[0]);
                    j.b("压缩后的文件大小: " + FileSizeUtil.getAutoFileOrFilesSize(images.get(0).getCompressPath()), new Object[0]);
                }
                // 原图
                else {
                    originalPath = images.get(0).getPath();
                }
                // showWaitDialog only creates the dialog when none exists; the next lines show it
                // if it isn't already visible.
                showWaitDialog();
                if (waitDialog != null && !waitDialog.isShowing()) {
                    waitDialog.show();
                }

                // A final copy so the anonymous callback can read the local path and build the
                // thumbnail from the file on the device.
                final String filePath = originalPath;
                // The file is uploaded first; the tile and the path string are added only if the
                // upload succeeds.
                PublicMethodUtils.OSSUpdata(originalPath, new PublicMethodUtils.OSSUpdataResul() {
                    @Override
                    public void onSuccess(final String imageScalePath) {
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                            // Clearing the reference makes the next upload create a fresh dialog
                            // through showWaitDialog.
                            waitDialog = null;
                        }
                        // The list and adapter changes are posted to the UI thread, because views
                        // may only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                applicationImages = applicationImages + imageScalePath + ",";
                                // Inserting at size - 1 puts the image before the "add"
                                // placeholder. Example: [add] has size 1, so the image goes to
                                // index 0 and the list becomes [img, add].
                                proofList.add(proofList.size() - 1, new RoadWorkProofBean(imageScalePath, ImgEscapeUtils.bitmapToString(filePath).trim(), "img"));
                                adapter.setNewData(proofList);
                                recyclerApplyShopProof.scrollToPosition(adapter.getItemCount() - 1);
                                // The picker's cache is cleared only after the thumbnail has been
                                // read from filePath.
                                PictureFileUtils.deleteCacheDirFile(ApplyShopActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        // On failure the dialog is dismissed and nothing else changes, so no tile
                        // or path is added.
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                            waitDialog = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates the dialog lazily and makes it non-cancelable, so the user cannot dismiss it while
     * an upload is in progress.
     */
    private void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
            waitDialog.setCancelable(false);
            waitDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it. Here that is the
     * activity's construction thread, so every case runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_ADDRESS:
                    // Parsing runs on its own thread; loadAddressData posts the outcome back
                    // through this handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadAddressData();
                        }
                    }).start();
                    break;

                case MSG_LOAD_SUCCESS:
                    j.b("省市区数据源加载完成", new Object[0]);
                    // Gates the city picker in mClick.
                    addressDataLoaded = true;
                    break;

                case MSG_LOAD_FAILURE:
                    // Failure only shows a toast; the flag is left untouched.
                    ToastUtils.show("省市区数据源加载失败");
                    j.b("省市区数据源加载失败", new Object[0]);
                    break;
            }
        }
    };

    /**
     * Checks run in a fixed order and stop at the first problem with a toast: consent, name, shop
     * name, phone, region, street address.
     */
    private void submitApplication() {
        if (!agreed) {
            ToastUtils.show("请阅读并同意户协议和隐私政策");
            return;
        }
        if (etApplyShopName.getText() == null || etApplyShopName.getText().toString().length() == 0) {
            ToastUtils.show("请输入称呼");
            return;
        }
        if (etApplyShopShopName.getText() == null || etApplyShopShopName.getText().toString().length() == 0) {
            ToastUtils.show("请输入店名");
            return;
        }
        if (etApplyShopPhone.getText() == null || etApplyShopPhone.getText().toString().length() == 0) {
            ToastUtils.show("请输入电话");
            return;
        }

        // The city label still reading "请选择" means no region has been picked yet.
        if (tvApplyShopCity.getText() == null ||
                (tvApplyShopCity.getText() != null && tvApplyShopCity.getText().toString().equals("请选择"))
        ) {
            ToastUtils.show("请选择所在地区");
            return;
        }

        if (etApplyShopAddress.getText() == null || etApplyShopAddress.getText().toString().length() == 0) {
            ToastUtils.show("请输入门店地址");
            return;
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("name", etApplyShopName.getText().toString());
        params.put("merchants_name", etApplyShopShopName.getText().toString());
        params.put("mobile", etApplyShopPhone.getText().toString());
        // The region text and the street text are joined with no separator, e.g. "P,C,A" +
        // "street".
        params.put("address", tvApplyShopCity.getText().toString() + etApplyShopAddress.getText().toString());

        // When no image has been uploaded, the application_images key is left out of the map
        // entirely.
        if (applicationImages.length() > 0) {
            // 去掉末尾的逗号,字段本身保持不变以便再次提交
            String images = applicationImages.substring(0, applicationImages.length() - 1);
            params.put("application_images", images);
        }
        // The channel code is always sent; the invite code is sent only when the field is not
        // empty.
        params.put("from_channellist", PublicMethodUtils.getChannelCode());
        if (etApplyShopInviteCode.getText() != null && etApplyShopInviteCode.getText().toString().length() > 0) {
            params.put("invitecode", etApplyShopInviteCode.getText().toString());
        }

        postApplication(params);
    }

    /**
     * 提交申请
     */
    private void postApplication(final LinkedHashMap<String, String> params) {
        // DialogCallBack receives this activity, and its callbacks below handle the response.
        OkGoUtil.post("https://api.shop.example/v1/user/userapplication", params, new DialogCallBack(this) {
            @Override
            public void mySuccess(String response) {
                // The success dialog cannot be cancelled, so only its confirm button closes it,
                // and that button also finishes the activity.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_maintain_record, null);
                ((TextView) dialogView.findViewById(R.id.tv_maintainRecord_content_dialog)).setText("提交成功,我们会在一到两个工作日内完成审核,请保持电话畅通,届时会有示例网的工作人员联系您");
                final MyDialog todayDialog = new MyDialog(ApplyShopActivity.this, dialogView);
                todayDialog.setCancelable(false);
                todayDialog.show();
                dialogView.findViewById(R.id.tv_maintainRecord_sure_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        todayDialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void againRequest() {
                // A retry resends the same params map that was captured for the first request.
                postApplication(params);
            }

            @Override
            public void myFailure(String exception) {

            }
        });

    }
}
