/*
 * Listens for a model download to finish, logs the path and code under the presenter's TAG, and
 * passes the path to the view's modelHaveDone when a view is attached.
 */
package com.garvorix.max_library.receipt_multiple

import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper

class PReceiptSacnMultipleActivityGetModelBuildOnSuccessInlinedLetLambda1x1 internal constructor(
    private val callBack: PReceiptSacnMultipleActivityGetModelBuildClosure
) : ModelDownLoadHelper.ModelStateListener {


    override fun modelIsDone(path: String?, code: String) {
        LogUtil.e(callBack.activity.TAG, "发票模型下载成功 path=$path code=$code")
        callBack.activity.getVInternal()?.modelHaveDone(path)
    }


}
