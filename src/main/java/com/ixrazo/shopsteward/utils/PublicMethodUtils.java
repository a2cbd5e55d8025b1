/*
 * Static helpers that show the app's dialogs and bottom sheets, call backend endpoints through
 * OkGoUtil, and return results through the small single-method interfaces declared alongside them.
 * Several flows chain two steps. A token, STS credential or package list is fetched first, and
 * only that request's success callback starts plate or VIN recognition, the OSS upload, or the
 * WeChat payment. In every network callback except the survey submission, againRequest calls the
 * same method again with the same arguments. The people picker keeps its page counter in the
 * static mPage, and the points dialog keeps its rows in the static jifenList, so at most one
 * instance of each should be open at a time.
 */
package com.ixrazo.shopsteward.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.IntegralAdapter;
import com.ixrazo.shopsteward.adapter.PutsStorageSelectAdapter;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.CommonCallBack;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyBottomDialog;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.AliOSSParamBean;
import com.ixrazo.shopsteward.bean.BasicsSettingBean;
import com.ixrazo.shopsteward.bean.BuyReNewListBean;
import com.ixrazo.shopsteward.bean.SelectPeopleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.CarPlateLinstener;
import com.garvorix.max_library.interfaces.CarVinLinstener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 公共方法模块
 */
@SuppressWarnings("ALL")
public class PublicMethodUtils {

    //选择人员弹窗
    public static void showSelectPop(Activity activity, SelectPeople selectPeople) {
        // mPage is static and shared with showSelectPopRequest, so it is reset here; otherwise a
        // second popup would start paging where the last one stopped.
        mPage = 1;
        // This list belongs to this popup only. The adapter, the load-more closure, the request
        // callbacks and the item-click handler all read or append to this same instance.
        List<SelectPeopleBean.ListBean> list = new ArrayList<>();
        PutsStorageSelectAdapter adapter = new PutsStorageSelectAdapter(list);

        View inflate = activity.getLayoutInflater().inflate(R.layout.pop_puts_storage_select, null);
        final MyBottomDialog mMyDialog = new MyBottomDialog(activity, inflate);
        WindowManager.LayoutParams params = mMyDialog.getWindow().getAttributes();
        // The bottom dialog is widened to the full screen width after it is created and before it
        // is shown.
        params.width = DensityUtil.getScreenWidth(activity);
        mMyDialog.getWindow().setAttributes(params);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        RecyclerView recycler_putsStorageSelect_pop = inflate.findViewById(R.id.recycler_putsStorageSelect_pop);
        recycler_putsStorageSelect_pop.setLayoutManager(new LinearLayoutManager(activity));
        recycler_putsStorageSelect_pop.setAdapter(adapter);
        RelativeLayout relative_noData = inflate.findViewById(R.id.relative_noData);

        SmartRefreshLayout sr_putsStorageSelect_pop = inflate.findViewById(R.id.sr_putsStorageSelect_pop);
        sr_putsStorageSelect_pop.c(false);
        // The page parameter is read from mPage each time more rows are requested. For example,
        // after two successful loads mPage is 3, so the next request sends page "3".
        sr_putsStorageSelect_pop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("page", mPage + "");
                showSelectPopRequest(linkedHashMap, sr_putsStorageSelect_pop, relative_noData, list, adapter);
            }
        });
        sr_putsStorageSelect_pop.l();

        // position is used as an index into list, which works because the adapter is built from
        // and refreshed with that same list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback gets the row's id and nickname and may be null. The popup closes
                // either way.
                if (selectPeople != null) {
                    selectPeople.selectPeople(list.get(position).getId(), list.get(position).getNickname());
                }
                mMyDialog.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_putsStorageSelect_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * Posts one page request for the people picker. On success it appends the rows and advances
     * mPage. On failure mPage is unchanged, so the next load-more asks for the same page again.
     */
    private static void showSelectPopRequest(LinkedHashMap linkedHashMap, SmartRefreshLayout sr_putsStorageSelect_pop,
                                     RelativeLayout relative_noData, List<SelectPeopleBean.ListBean> list, PutsStorageSelectAdapter adapter) {
        OkGoUtil.post("https://api.carshop.example/v1/tradeadmin/getlist", linkedHashMap, new DialogCallBack() {
            @Override
            public void mySuccess(String response) {
                // mPage advances as soon as a response arrives, even when that page turns out to
                // be empty. For example, page 1 returning 10 rows leaves mPage at 2.
                mPage++;
                sr_putsStorageSelect_pop.h();
                SelectPeopleBean bean = new Gson().fromJson(response, SelectPeopleBean.class);
                // New rows are appended to the shared list and the whole list is handed back to
                // the adapter, so earlier pages stay visible.
                if (bean.getList().size() > 0) {
                    relative_noData.setVisibility(View.GONE);
                    list.addAll(bean.getList());
                    adapter.a(list);
                } else {
                    //尚未加载到任何数据时显示空页面
                    if (list.size() == 0) {
                        relative_noData.setVisibility(View.VISIBLE);
                    }
                    sr_putsStorageSelect_pop.i();
                }
            }

            @Override
            public void myFailure(String error) {
                sr_putsStorageSelect_pop.h();
                // A failure shows the no-data view only while no rows are loaded.
                if (list.size() == 0) {
                    relative_noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // The retry reuses the original map, so it asks for the page value captured when
                // load-more fired, not the current mPage.
                showSelectPopRequest(linkedHashMap, sr_putsStorageSelect_pop, relative_noData, list, adapter);
            }
        });
    }

    //确认弹窗
    public static void showSureDialog(Activity activity, String content, SureDialog sureDialog) {
        // Shows a cancelable confirm dialog with the given text. Only the confirm button runs the
        // callback; cancel, back and outside touches just close it.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_roadwork, null);
        TextView tv_roadWork_content_dialog = inflate.findViewById(R.id.tv_roadWork_content_dialog);
        tv_roadWork_content_dialog.setText(content);

        final MyDialog mMyDialog = new MyDialog(activity, inflate);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        inflate.findViewById(R.id.tv_roadWork_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_roadWork_sure_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so the callback always runs with
                // the dialog already gone.
                mMyDialog.dismiss();
                if (sureDialog != null) {
                    sureDialog.sureDialog();
                }
            }
        });
    }

    //带标题的确认弹窗
    public static void showTitleSureDialog(Activity activity, String title, String content, TitleSureDialog titleSureDialog) {
        // Same shape as showSureDialog, with a title line. Here the dialog is not cancelable, so
        // only its two buttons can close it.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_puts_storage_sure, null);
        TextView tv_putsStorageSure_title_dialog = inflate.findViewById(R.id.tv_putsStorageSure_title_dialog);
        tv_putsStorageSure_title_dialog.setText(title);
        TextView tv_putsStorageSure_content_dialog = inflate.findViewById(R.id.tv_putsStorageSure_content_dialog);
        tv_putsStorageSure_content_dialog.setText(content);

        final MyDialog mMyDialog = new MyDialog(activity, inflate);
        mMyDialog.setCancelable(false);
        mMyDialog.show();

        inflate.findViewById(R.id.tv_putsStorageSure_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_putsStorageSure_sure_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                if (titleSureDialog != null) {
                    titleSureDialog.titleSureDialog();
                }
            }
        });
    }

    //仅含确认按钮的提示弹窗
    public static void showNoCallDialog(Activity activity, String content) {
        // A notice with a single button that only closes it. There is no callback, so the caller
        // is not told when it is dismissed.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_maintain_record, null);
        TextView tv_maintainRecord_content_dialog = inflate.findViewById(R.id.tv_maintainRecord_content_dialog);
        tv_maintainRecord_content_dialog.setText(content);

        final MyDialog mMyDialog = new MyDialog(activity, inflate);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        inflate.findViewById(R.id.tv_maintainRecord_sure_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
    }

    //修改密码弹窗
    public static void showChangePwdDialog(Activity activity) {
        // Password dialog that the back key and outside touches cannot close. It closes only
        // through cancel or after a successful validation.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_changepwd, null);
        final MyDialog mMyDialog = new MyDialog(activity, inflate);
        mMyDialog.setCancelable(false);
        mMyDialog.show();

        inflate.findViewById(R.id.tv_changePwd_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_changePwd_sure_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: old password, new password, confirmation, then whether
                // the two new values match. The first failure shows a toast and leaves the dialog
                // open so the user can correct it.
                if (((EditText) inflate.findViewById(R.id.et_changePwd_oldPwd_dialog)).getText() == null
                        || ((EditText) inflate.findViewById(R.id.et_changePwd_oldPwd_dialog)).getText().toString().trim().length() == 0) {
                    ToastUtils.show("请输入原密码");
                } else if (((EditText) inflate.findViewById(R.id.et_changePwd_newPwd_dialog)).getText() == null
                        || ((EditText) inflate.findViewById(R.id.et_changePwd_newPwd_dialog)).getText().toString().trim().length() == 0) {
                    ToastUtils.show("请输入新密码");
                } else if (((EditText) inflate.findViewById(R.id.et_changePwd_verifyPwd_dialog)).getText() == null
                        || ((EditText) inflate.findViewById(R.id.et_changePwd_verifyPwd_dialog)).getText().toString().trim().length() == 0) {
                    ToastUtils.show("请确认新密码");
                } else if (!((EditText) inflate.findViewById(R.id.et_changePwd_newPwd_dialog)).getText().toString().trim()
                        .equals(((EditText) inflate.findViewById(R.id.et_changePwd_verifyPwd_dialog))
                                .getText().toString().trim())) {
                    ToastUtils.show("两次新密码输入不一致");
                } else {
                    // The dialog closes before the request is sent. The request uses
                    // DialogCallBack(activity), and its result is reported only by a toast.
                    mMyDialog.dismiss();

                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put("oldpassword", ((EditText) inflate.findViewById(R.id.et_changePwd_oldPwd_dialog)).getText().toString().trim());
                    // newpassword is read from the confirmation field. After the equality check
                    // above it holds the same trimmed value as the new-password field.
                    linkedHashMap.put("newpassword", ((EditText) inflate.findViewById(R.id.et_changePwd_verifyPwd_dialog))
                            .getText().toString().trim());
                    showChangePwdDialogRequest(linkedHashMap, activity);
                }
            }
        });
    }

    /**
     * Sends the password change. A success toast is shown here, failure adds nothing beyond what
     * DialogCallBack does, and a retry resends the same map.
     */
    private static void showChangePwdDialogRequest(LinkedHashMap linkedHashMap, Activity activity) {
        OkGoUtil.post("https://api.carshop.example/v1/user/updatePassword", linkedHashMap, new DialogCallBack(activity) {
            @Override
            public void mySuccess(String response) {
                ToastUtils.show("修改成功");
            }

            @Override
            public void myFailure(String error) {

            }

            @Override
            public void againRequest() {
                showChangePwdDialogRequest(linkedHashMap, activity);
            }
        });
    }



    /**
     * Callback for showSureDialog, called only when confirm is tapped.
     */
    public interface SureDialog {
        void sureDialog();
    }

    /**
     * Callback for showTitleSureDialog, called only when confirm is tapped.
     */
    public interface TitleSureDialog {
        void titleSureDialog();
    }

    /**
     * Receives the id and nickname of the row tapped in showSelectPop.
     */
    public interface SelectPeople {
        void selectPeople(String staffId, String staffName);
    }

    //扫描车牌号
    public static void ScanPlate(Activity activity, Plate plate) {
        // Plate recognition has two steps. First a token is fetched from the backend, and only
        // inside its success callback is GarvoRixMax configured and started. If the token request
        // fails, recognition never starts.
        OkGoUtil.post("https://api.carshop.example/v1/garvorix/getToken", new LinkedHashMap<>(), new DialogCallBack(activity) {
            @Override
            public void mySuccess(String response) {
                try {
                    // Scan tag in the form "<millis>u<uid>". It is handed to GarvoRixMax and later
                    // appended to the result in the log entry, tying that entry to this scan.
                    final String outSide = System.currentTimeMillis() + "u" + UserCache.getUid();
                    // The token from the server has to be set before the scan starts. A response
                    // without "token" throws JSONException; the scan is then never started and a
                    // failure toast is shown.
                    GarvoRixMax.updateToken(new JSONObject(response).getString("token"));
                    GarvoRixMax.upOutside(outSide);
                    GarvoRixMax.startCarPlate();
                    GarvoRixMax.setCarPlate(new CarPlateLinstener() {
                        @Override
                        public void onSuccess(@NotNull String garvoRixResult) {
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            linkedHashMap.put("action", "garvorix");
                            // The log content is the recognized text, a comma, then the scan tag,
                            // e.g. "<plate>,<millis>u<uid>".
                            linkedHashMap.put("content", garvoRixResult + "," + outSide);
                            // The log post runs alongside the caller's callback. Its outcome is
                            // not reported back, and the plate is passed on whether or not logging
                            // succeeds.
                            updataMsg(linkedHashMap);
                            com.e.a.j.b("学谷识别车牌结果: " + garvoRixResult, new Object[0]);
                            if (plate != null) {
                                plate.plate(garvoRixResult);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("获取商户ID失败,请稍后再试");
                }
            }

            @Override
            public void myFailure(String error) {

            }

            @Override
            public void againRequest() {
                ScanPlate(activity, plate);
            }
        });
    }

    //反馈到云端
    private static void updataMsg(LinkedHashMap linkedHashMap) {
        OkGoUtil.post("https://api.carshop.example/v1/garvorix/log", linkedHashMap, new CommonCallBack() {
            @Override
            public void mySuccess(String response) {

            }

            @Override
            public void myFailure(String error) {

            }

            @Override
            public void againRequest() {
                updataMsg(linkedHashMap);
            }
        });
    }

    /**
     * Receives the recognized plate text from ScanPlate.
     */
    public interface Plate {
        void plate(String plate);
    }

    //扫描VIN
    public static void ScanVin(Activity activity, Vin vin) {
        // Same two-step flow as ScanPlate, but starts VIN recognition. The token, scan tag and
        // logging are handled the same way.
        OkGoUtil.post("https://api.carshop.example/v1/garvorix/getToken", new LinkedHashMap<>(), new DialogCallBack(activity) {
            @Override
            public void mySuccess(String response) {
                try {
                    final String outSide = System.currentTimeMillis() + "u" + UserCache.getUid();
                    // A response without a "token" field throws JSONException. The catch then
                    // shows a toast, and VIN recognition is never started.
                    GarvoRixMax.updateToken(new JSONObject(response).getString("token"));
                    GarvoRixMax.upOutside(outSide);
                    GarvoRixMax.startCarVin();
                    GarvoRixMax.setCarVin(new CarVinLinstener() {
                        @Override
                        public void onSuccess(@NotNull String garvoRixResult) {
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            linkedHashMap.put("action", "garvorix");
                            linkedHashMap.put("content", garvoRixResult + "," + outSide);
                            updataMsg(linkedHashMap);
                            com.e.a.j.b("学谷识别VIN结果: " + garvoRixResult, new Object[0]);
                            if (vin != null) {
                                vin.vin(garvoRixResult);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("获取商户ID失败,请稍后再试");
                }
            }

            @Override
            public void myFailure(String error) {

            }

            @Override
            public void againRequest() {
                ScanVin(activity, vin);
            }
        });
    }

    /**
     * Receives the recognized VIN text from ScanVin.
     */
    public interface Vin {
        void vin(String vin);
    }

    //扫描条形码
    public static void ScanBarCode(Activity activity, BarCode barCode) {
        //扫码界面配置
        QrConfig options = new QrConfig.Builder()
                .a("请将方框对准商品条形码")
                .d(true)
                .b(true)
                .b("扫描库存商品")
                .a(true)
                .c(false)
                .e(false)
                .c(Color.parseColor("#3276FF"))
                .b(Color.parseColor("#3276FF"))
                .a(2000)
                .g(2)
                .i(2)
                .h(57)
                .f(true)
                .g(true)
                .e(Color.parseColor("#343434"))
                .f(-1)
                .h(false)
                .i(false)
                .j(true)
                .k(false)
                .k(3)
                .c("选择要识别的图片")
                .l(false)
                .l(5000)
                .m(2)
                .m(true)
                .n(true)
                .a();

        // The scanner starts with the options built above. Only a successful scan reaches this
        // callback, and only the content string is passed on; the type is just logged.
        QrManager.getInstance().init(options).startScan(activity, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                com.e.a.j.b("识别内容: " + result.getContent() + "  类型: " + result.getType(), new Object[0]);
                if (barCode != null) {
                    barCode.barCode(result.getContent());
                }
            }
        });
    }

    /**
     * Receives the decoded barcode content from ScanBarCode.
     */
    public interface BarCode {
        void barCode(String barCode);
    }

    //阿里云OSS上传图片
    public static void OSSUpdata(final String imgPath, OSSUpdataResul ossUpdataResul) {
        // The upload has two stages. First temporary STS credentials and the endpoint and bucket
        // are fetched from the backend, then the file at imgPath is put to OSS. The caller gets
        // onFailure if either stage fails.
        OkGoUtil.post("https://api.carshop.example/v1/upload/getSts", new LinkedHashMap<String, String>(), new CommonCallBack() {
            @Override
            public void mySuccess(String response) {
                // Endpoint, bucket and the three credential parts all come from this response,
                // nested under result and result.auth.
                AliOSSParamBean bean = new Gson().fromJson(response, AliOSSParamBean.class);
                //上传到阿里云OSS参数
                final String endpoint = bean.getResult().getEndpoint();
                final String bucketName = bean.getResult().getBucket();

                //使用自己的获取的STSToken.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        bean.getResult().getAuth().getAccessKeyId(),
                        bean.getResult().getAuth().getAccessKeySecret(),
                        bean.getResult().getAuth().getSecurityToken());

                // Each upload gets its own client settings: 15-second connect and socket timeouts,
                // at most 5 concurrent requests, and up to 2 retries after an error.
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

                // The OSS client and the put request are built on a new thread rather than inside
                // the network callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OSS oss = new OSSClient(App.getContext(), endpoint, credentialProvider, conf);
                        // The object key is "<uid>_<millis>" with no extension, so two uploads by
                        // the same user only collide if they start in the same millisecond.
                        final String imgName = UserCache.getUid() + "_" + System.currentTimeMillis();
                        // 构造上传请求
                        PutObjectRequest put = new PutObjectRequest(bucketName, imgName, imgPath);
                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });

                        // The put runs asynchronously. onSuccess and onFailure below are the only
                        // places the caller's interface is notified after this point.
                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Log.d("PutObject", "UploadSuccess");
                                Log.d("ETag", result.getETag());
                                Log.d("RequestId", result.getRequestId());

                                //获取上传图片路径
                                String img = oss.presignPublicObjectURL(bucketName, imgName);
                                com.e.a.j.b("阿里云保存的图片路径: " + img, new Object[0]);

                                if (ossUpdataResul != null) {
                                    ossUpdataResul.onSuccess(img);
                                }
                            }

                            // Client and service errors are logged separately, and either or both
                            // may be null. In every failure case the caller gets onFailure and the
                            // user sees a toast.
                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // 请求异常
                                if (clientExcepion != null) {
                                    // 本地异常，如网络异常等
                                    clientExcepion.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    Log.e("ErrorCode", serviceException.getErrorCode());
                                    Log.e("RequestId", serviceException.getRequestId());
                                    Log.e("HostId", serviceException.getHostId());
                                    Log.e("RawMessage", serviceException.getRawMessage());
                                }
                                if (ossUpdataResul != null) {
                                    ossUpdataResul.onFailure();
                                }
                                ToastUtils.show("上传失败");
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void myFailure(String error) {
                // A failed STS request also ends in onFailure, so callers need to handle only one
                // failure signal for both stages.
                if (ossUpdataResul != null) {
                    ossUpdataResul.onFailure();
                }
            }

            @Override
            public void againRequest() {
                OSSUpdata(imgPath, ossUpdataResul);
            }
        });
    }

    /**
     * Result of OSSUpdata. onSuccess receives the public URL of the uploaded object.
     */
    public interface OSSUpdataResul {
        void onSuccess(String imgPath);

        void onFailure();
    }

    /**
     * Page counter shared by showSelectPop and showSelectPopRequest. It holds the next page to
     * request.
     */
    static int mPage;
    //积分设置弹窗
    static List<BasicsSettingBean.CfgBean.JifenBean> jifenList = new ArrayList<>();
    /**
     * Loads the points configuration and opens a dialog only when at least one option exists;
     * otherwise it shows a toast. Selected flags are sent to the survey endpoint when the user
     * confirms.
     */
    public static void showIntegralPop(Activity activity) {
        OkGoUtil.post("https://api.carshop.example/v1/config/getcfg", new LinkedHashMap<>(), new DialogCallBack(activity) {
            @Override
            public void mySuccess(String response) {
                BasicsSettingBean bean = new Gson().fromJson(response, BasicsSettingBean.class);
                // A null cfg or an empty option list means there is nothing to show, so the else
                // branch shows a toast instead.
                if (bean.getCfg() != null && bean.getCfg().getJifen().size() > 0) {
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.pop_manage_integral, null);
                    final MyDialog mMyDialog = new MyDialog(activity, inflate);
                    mMyDialog.setCancelable(true);
                    mMyDialog.show();

                    RecyclerView recycler_integral_pop = inflate.findViewById(R.id.recycler_integral_pop);
                    // The static list is replaced by the server's list, and the selection state
                    // lives on each bean. Both the item handler and the confirm handler read it
                    // through this field.
                    jifenList = bean.getCfg().getJifen();
                    IntegralAdapter adapter = new IntegralAdapter(jifenList);
                    recycler_integral_pop.setLayoutManager(new LinearLayoutManager(activity));
                    recycler_integral_pop.setAdapter(adapter);

                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.linear_integral_item:
                                    // Tapping a row flips its selected flag, and the same list is
                                    // handed back to the adapter.
                                    jifenList.get(position).setSelect(!jifenList.get(position).isSelect());
                                    adapter.a(jifenList);
                                    break;
                            }
                        }
                    });

                    inflate.findViewById(R.id.tv_integral_sure_pop).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selected flags are joined with commas. For example, with flags 1
                            // and 3 selected the loop builds "1,3,".
                            String flagList = "";
                            for (BasicsSettingBean.CfgBean.JifenBean jifenBean : jifenList) {
                                if (jifenBean.isSelect()) {
                                    flagList = flagList + jifenBean.getFlag() + ",";
                                }
                            }

                            // Nothing is selected, so a toast is shown and the dialog stays open.
                            if (flagList.length() == 0) {
                                ToastUtils.show("皇上，臣妾在等您御笔朱批呀！");
                            } else {
                                // Drops the trailing comma, turning "1,3," into "1,3".
                                String s = flagList.substring(0, flagList.length() - 1);

                                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                                linkedHashMap.put("items", s);

                                OkGoUtil.post("https://api.carshop.example/v1/score/diaocha", linkedHashMap, new DialogCallBack(activity) {
                                    @Override
                                    public void mySuccess(String response) {
                                        // The dialog closes only when the submission succeeds. On
                                        // failure it stays open for another try.
                                        mMyDialog.dismiss();
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // optString with a null fallback tells a missing "tip"
                                            // apart from a present one. When it is missing, a
                                            // default message is shown.
                                            if (jsonObject.optString("tip", null) != null) {
                                                ToastUtils.show(jsonObject.getString("tip"));
                                            } else {
                                                ToastUtils.show("敬请期待！很快会上线哦！");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void myFailure(String error) {

                                    }

                                    // This retry hook is empty, so a failed submission is not
                                    // resent automatically.
                                    @Override
                                    public void againRequest() {

                                    }
                                });
                            }
                        }
                    });
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void myFailure(String error) {

            }

            @Override
            public void againRequest() {
                showIntegralPop(activity);
            }
        });
    }

    //选择照片来源, 拍照/相册
    public static void showSelectImgDialog(Context context, SelectImgType selectImgType) {
        // Full-width bottom sheet that reports the user's choice as one of "take", "photo" or
        // "cancel". Each button closes the sheet before calling back.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_select_img, null);
        final MyBottomDialog mMyDialog = new MyBottomDialog(context, inflate);
        WindowManager.LayoutParams params = mMyDialog.getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(context);
        mMyDialog.getWindow().setAttributes(params);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        inflate.findViewById(R.id.tv_selectImgType_takePhotos_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                if (selectImgType != null) {
                    selectImgType.selectImgType("take");
                }
            }
        });

        inflate.findViewById(R.id.tv_selectImgType_photo_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                if (selectImgType != null) {
                    selectImgType.selectImgType("photo");
                }
            }
        });

        inflate.findViewById(R.id.tv_selectImgType_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                if (selectImgType != null) {
                    selectImgType.selectImgType("cancel");
                }
            }
        });
    }

    public interface SelectImgType {
        void selectImgType(String type);
    }

    //可自定义标题、内容及按钮文字的弹窗
    public static void showInDataDialog(Activity activity, String title, String content, String cancelText, String sureText, InDataDialog inDataDialog) {
        // All four texts, including both button labels, come from the caller. The dialog is not
        // cancelable, and only the right-hand button runs the callback.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_indata, null);
        ((TextView) inflate.findViewById(R.id.tv_inData_title_dialog)).setText(title);
        ((TextView) inflate.findViewById(R.id.tv_inData_content_dialog)).setText(content);
        ((TextView) inflate.findViewById(R.id.tv_inData_cancel_dialog)).setText(cancelText);
        ((TextView) inflate.findViewById(R.id.tv_inData_sure_dialog)).setText(sureText);

        final MyDialog mMyDialog = new MyDialog(activity, inflate);
        mMyDialog.setCancelable(false);
        mMyDialog.show();

        inflate.findViewById(R.id.tv_inData_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_inData_sure_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                if (inDataDialog != null) {
                    inDataDialog.inDataDialog();
                }
            }
        });
    }

    /**
     * Callback for showInDataDialog, called only when the sure button is tapped.
     */
    public interface InDataDialog {
        void inDataDialog();
    }



    //判断指定Activity是否在栈顶显示
    public static boolean isForeground(Activity activity) {
        // Checks this activity's own fully qualified class name.
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * 判断某一Activity是否在前台显示
     *
     * @param className 某一Activity的类名
     */
    public static boolean isForeground(Context context, String className) {
        // A null context or an empty class name returns false without querying the system.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost running task is requested. On newer Android versions getRunningTasks
        // reports only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // The class name must match the top activity's fully qualified name exactly.
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * WeChat API handle. wxPay replaces it on every call, and the pay thread reads it.
     */
    private static IWXAPI api;

    /**
     * Created on first use by getWxPayData and reused afterwards.
     */
    private static Gson mGson;
    //微信支付准备
    public static void getWxPayData(Context context) {
        // With no WeChat client installed, no request is sent and only a toast is shown.
        if (isWeixinAvilible(context)) {
            if (mGson == null) {
                mGson = new Gson();
            }
            OkGoUtil.post("https://api.carshop.example/v1/user/getAccountPackageList", new LinkedHashMap<>(), new DialogCallBack(context) {
                @Override
                public void mySuccess(String response) {
                    BuyReNewListBean buyReNewListBean = mGson.fromJson(response, BuyReNewListBean.class);
                    // The first package in the returned list is always the one bought. An empty
                    // list stops the flow with a toast.
                    if (buyReNewListBean.getList().size() > 0) {
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        linkedHashMap.put("pay_type", "wechat");
                        linkedHashMap.put("trade_package_id", buyReNewListBean.getList().get(0).getId());

                        getWxPayDataRequest(linkedHashMap, context);
                    } else {
                        ToastUtils.show("支付列表数据获取失败");
                    }
                }

                @Override
                public void myFailure(String error) {

                }

                @Override
                public void againRequest() {
                    getWxPayData(context);
                }
            });
        } else {
            ToastUtils.show("请安装微信客户端后再试");
        }
    }

    //接口获取微信支付信息
    private static void getWxPayDataRequest(LinkedHashMap linkedHashMap, Context context) {
        OkGoUtil.post("https://api.carshop.example/v1/user/buyPackage", linkedHashMap, new DialogCallBack(context) {
            @Override
            public void mySuccess(String response) {
                com.e.a.j.b("微信支付参数: " + response, new Object[0]);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // payinfo arrives as a JSON string inside the response and is parsed a second
                    // time. If any of the seven keys is missing, JSONException leads to the error
                    // toast and no payment request.
                    JSONObject payinfo = new JSONObject(jsonObject.getString("payinfo"));
                    wxPay(context, payinfo.getString("appid"), payinfo.getString("partnerid"), payinfo.getString("prepayid"),
                            payinfo.getString("noncestr"), payinfo.getString("timestamp"), payinfo.getString("sign"), payinfo.getString("package"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("微信支付错误");
                }
            }

            @Override
            public void myFailure(String error) {

            }

            @Override
            public void againRequest() {
                getWxPayDataRequest(linkedHashMap, context);
            }
        });
    }

    //微信支付
    public static void wxPay(Context context, String appid, String partnerId, String prepayId, String nonceStr,
                             String timeStamp, String sign, String packageValue) {
        // The app id from the order is stored on App and registered before the pay request is
        // built.
        App.setWxAppId(appid);
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appid);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = appid;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                req.packageValue = packageValue;
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.sign = sign;

                // The request is sent from a background thread created for each payment.
                api.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //判断是否安装了微信客户端
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the WeChat package name and returns true on the first
        // match.
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    //判断是否安装了阿里支付
    public static boolean isAliPayInstalled(Context context) {
        // True when some installed activity can handle this alipays: URI. Nothing is launched.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /*
     * @ 将view转换成图片
     */
    public static Bitmap viewConversionBitmap(View v) {
        // The bitmap uses the view's current size. A view that has not been measured has width or
        // height 0, and Bitmap.createBitmap then throws IllegalArgumentException.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The view is laid out at the origin with its own size, so it draws into the bitmap from
        // the top-left corner.
        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }

    /**
     * 保存图片到图库
     */
    public static int saveImageToGallery(Context context, Bitmap bmp) {
        // Returns -1 when saving fails and 2 when it succeeds. Callers compare against these two
        // values.
        int result = -1;// -1为保存失败
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Images go into the "dzg_share" folder under the external storage root, and the folder is
        // created when missing.
        File appDir = new File(storePath, "dzg_share");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // 文件路径（sd卡下）
        long dateTaken = System.currentTimeMillis();
        //名称日期转换
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(dateTaken);
        // The file name has one-second resolution, so two saves in the same second write to the
        // same file and the later one replaces the earlier.
        String imgName = format.format(date) + ".jpg";
        File file = new File(appDir, imgName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //把位图输出到指定的文件中
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The broadcast asks the media scanner to index the new file so it appears in the
            // gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file.getPath()))));
            // Reached only when the stream opens and flush and broadcast throw nothing; any
            // exception leaves -1.
            result = 2;// 2为保存成功
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            // The stream is closed on every path, and an error while closing is only printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 查看是否具有全部权限
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // This returns true only when every permission is granted. An empty array returns true.
        boolean allGranted = true;
        // Stops at the first missing permission. An empty array never enters the loop, so it
        // returns true.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    private static boolean lacksPermission(Context context, String permission) {
        // Only an explicit PERMISSION_DENIED counts as missing.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    //获取渠道号
    public static String getChannelCode() {
        // Returns an empty string when the UMENG_CHANNEL meta-data entry is absent or the package
        // lookup fails.
        String channel = "";
        try {
            //通过ApplicationInfo读取清单文件里设置的meta数据
            Object channelObj = App.getContext().getPackageManager().getApplicationInfo(App.getContext().getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL");
            // The meta-data value may be stored as a non-string, such as a number, so it is
            // converted with toString.
            if (channelObj != null) {
                channel = channelObj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

}
