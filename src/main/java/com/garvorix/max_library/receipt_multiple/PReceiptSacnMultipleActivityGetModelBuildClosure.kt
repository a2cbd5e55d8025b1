/*
 * Handles the reply to a model request. The JSON is parsed into a ModelBean, and a successful
 * reply's data goes to ModelDownLoadHelper, which gets a callback built around this closure. A
 * failed reply or a request error is shown to the user as a toast.
 */
package com.garvorix.max_library.receipt_multiple

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import jmvp.utils.ToastUtils

class PReceiptSacnMultipleActivityGetModelBuildClosure(internal val activity: PReceiptSacnMultipleActivity) : HttpClientUtils.OnRequestCallBack {
    override fun onSuccess(json: String?) {
        // Gson returns null for a null or empty body, so the bean?.apply block then does nothing
        // at all.
        val bean: ModelBean? = Gson().fromJson(json, ModelBean::class.java)
        bean?.apply {
            if (success) {
                ModelDownLoadHelper(
                    PReceiptSacnMultipleActivityGetModelBuildOnSuccessInlinedLetLambda1x1(this@PReceiptSacnMultipleActivityGetModelBuildClosure),
                    activity.getV() as BaseActivity<*>?
                ).handlerModelVersion(data)
            } else {
                // The server reported failure, so its own message is what the user sees.
                ToastUtils.Toast(activity.getV() as Context?, message)
            }
        }
    }

    override fun onError(errorMsg: String?) {
        ToastUtils.Toast(activity.getV() as Context?, errorMsg)
        // Besides the toast, the error is also logged.
        Log.e("数据获取失败", errorMsg)
    }


}
