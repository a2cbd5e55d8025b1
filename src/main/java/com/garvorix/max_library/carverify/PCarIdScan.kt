/*
 * Presenter for CarIdScanActivity that sends HTTP requests through HttpClientUtils and reports the
 * results back through callbacks on the view v. getModel fetches model data for a product code and
 * passes it to ModelDownLoadHelper. OCR works in two steps. getOcrNo uploads an image and gets
 * back a number. getOcrResult then queries with that number, retrying while the server reports the
 * result is not ready. Each built call is handed to v.addNetCall, and every request carries the
 * GarvoRixMax token in its header.
 */
package com.garvorix.max_library.carverify

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.bean.ModelDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import jmvp.utils.ToastUtils
import java.io.File

class PCarIdScan : BaseActivityP<CarIdScanActivity>() {

    val TAG = "PCarIdScan"


    /**
     * Sends no request when the token is empty and only shows a toast. A response that parses to
     * null is ignored with no feedback. On success, the data list goes to handlerModelVersion, and
     * the listener forwards each finished path and code to v.modelHaveDone.
     */
    fun getModel(modelId: String) {
        if (!TextUtils.isEmpty(GarvoRixMax.getToken())) {
            val build = HttpClientUtils()
                .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.getToken())
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(s: String?) {
                        val bean: ModelBean? = Gson().fromJson<ModelBean>(s, ModelBean::class.java)
                        if (bean != null) {
                            if (bean.success) {
                                val data: List<ModelDataBean> = bean.data
                                ModelDownLoadHelper(
                                    object : ModelDownLoadHelper.ModelStateListener {
                                        override fun modelIsDone(path: String?, code: String) {
                                            v?.modelHaveDone(path, code)
                                        }
                                    },
                                    v
                                ).handlerModelVersion(data)
                            } else {
                                // The server reported failure, so its message is shown to the user
                                // as a toast.
                                ToastUtils.Toast(v, bean.message)
                            }
                        }
                    }

                    override fun onError(s: String?) {
                        ToastUtils.Toast(v, s)
                        Log.e("数据获取失败", s)
                    }
                }).build()
            v?.addNetCall(build)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }
    }

    /**
     * reqData is the JSON of OcRequestDataBean, built from the outside number and the current time
     * in milliseconds as a string. The image is sent as a multipart file field next to the plain
     * parameters.
     */
    fun getOcrNo(serviceName: String, platformNo: String, image: File, type: String) {
        val bean = OcRequestDataBean(GarvoRixMax.getOutside_no(),System.currentTimeMillis().toString())
        val reqData = Gson().toJson(bean)
        val build = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/vrc_ocr_sdk.json")
            .setHead("token", GarvoRixMax.getToken())
            .setHead("Content-Type", "multipart/form-data")
            .addParameter("serviceName", serviceName)
            .addParameter("platformNo", platformNo)
            .addParameter("reqData", reqData)
            .addParameter("type", type)
            .addFile("image", image)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(s: String?) {
                    val bean =
                        Gson().fromJson<OcrNoResultBean>(s, OcrNoResultBean::class.java)
                    if (bean.success) {
                        // On success the returned data is used as the task number, so this call
                        // leads straight into the result query.
                        getOcrResult(bean.data)
                    } else {
                        v?.onOcrError(bean.error_code,bean.message)
                    }
                }

                override fun onError(s: String?) {
                    // Transport failures always reach the view with code "0", which keeps them
                    // apart from server error codes.
                    v?.onOcrError("0", "服务器异常")
                    Log.e("数据获取失败", s)
                }
            }).build()
        v?.addNetCall(build)
    }

    /**
     * The no argument comes from getOcrNo, and platformNo is read from GarvoRixMax on every call.
     */
    fun getOcrResult(no: String) {
        val build = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/vrc_ocr/finalResult.json")
            .setHead("token", GarvoRixMax.getToken())
            .addParameter("no", no)
            .addParameter("platformNo", GarvoRixMax.getPlatformNo())
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(s: String?) {
                    val result = Gson().fromJson<CarOcrResult>(
                        s,
                        CarOcrResult::class.java
                    )
                    if (result.success) {
                        // Converting result.data back to JSON and parsing it as Data turns
                        // whatever Gson built for that field into the typed Data the view expects.
                        val s1: String = Gson().toJson(result.data)
                        val data: Data = Gson().fromJson<Data>(s1, Data::class.java)
                        v?.queryResultSuccess(data)
                    } else {
                        val data = result.data
                        // Only a data string exactly equal to this server message starts another
                        // try. Any other failure goes to onOcrError.
                        if (TextUtils.equals(data?.toString(),"无效的编号或正在处理")) {
                            // result not ready yet: poll again after 3 seconds
                            AppExecutors.getInstance()
                                .networkIO().execute( Runnable {
                                    // The three-second sleep runs on the networkIO executor, not
                                    // the callback thread. It then sends a new request with the
                                    // same number, which repeats for as long as the server keeps
                                    // returning that message.
                                    Thread.sleep(3000)
                                    getOcrResult(no)
                                })
                        } else {
                            v?.onOcrError(result.error_code.toString(),result.message)
                        }
                    }


                }

                override fun onError(s: String?) {
                    v.onOcrError("0", "服务器异常")
                }
            }).build()
        v?.addNetCall(build)
    }


}
