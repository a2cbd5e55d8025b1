/*
 * Keeps local model files in step with a server list of models. For each entry,
 * handlerModelVersion reads the saved path and version from shared preferences, under the model
 * code plus "_path" or "_version". It then either reports the cached file through
 * ModelStateListener or calls startDownLoadModel. The download runs on the network executor and
 * writes a ".pb" file into the external cache directory. On success it saves the new path and
 * version, then notifies the listener; on failure it resets both keys to empty, so the next check
 * downloads again.
 */
package com.garvorix.max_library.util

import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelDataBean
import com.garvorix.max_library.interfaces.inside.DownloadListener
import jmvp.utils.AppSharePreferenceMgr
import java.io.File

class ModelDownLoadHelper {
    var stateListener: ModelStateListener? = null
    var activity: BaseActivity<*>? = null
    val TAG = "ModelDownLoadHelper"

    constructor(
        stateListener: ModelStateListener? = null,
        activity: BaseActivity<*>? = null
    ) {
        this.stateListener = stateListener
        this.activity = activity
    }

    /**
     * 处理版本更新
     */
    fun handlerModelVersion(dataList: List<ModelDataBean>) {
        // Entries are handled in list order, and downloads are only started here, not awaited, so
        // modelIsDone for downloaded models comes later than for cached ones.
        dataList.forEach { item ->
            if (item.modelCode.contains("ios")) {
                // return@forEach skips just this entry, like continue, so codes containing "ios"
                // are never checked or downloaded.
                return@forEach
            }
            //第一步：查询模型的存储地址
            val cachePath =
                AppSharePreferenceMgr.get(
                    GarvoRixMax.application,
                    item.modelCode + "_path",
                    ""
                ) as String
            //2.1：存储地址为空，则本地没有本模型，需要重新下载
            if (cachePath == "") {
                startDownLoadModel(item.modelCode, item.url, item.version)
            } else {
                //2.2：存储路径不为空，首先判断文件是不是在，如果不在，则需要重新下载
                val cachePath = AppSharePreferenceMgr.get(
                    GarvoRixMax.application,
                    item.modelCode + "_path",
                    ""
                ) as String
                val modelFile = File(cachePath)
                if (modelFile.exists()) {
                    //2.3:文件存在，需要判断版本号，如果两者不同时，需要进行重新下载
                    val version = AppSharePreferenceMgr.get(
                        GarvoRixMax.application,
                        item.modelCode + "_version",
                        "")
                    // Any mismatch counts, not only a newer server version: a stored "1.1" against
                    // a server "1.0" still deletes the file and downloads again.
                    val flag = version == item.version
                    //2.4: 版本号没有变化，模型也已下载，则无需下载直接通知
                    if (flag) {
                        // A cached, current model is reported at once on the calling thread, with
                        // no loading indicator shown.
                        stateListener?.modelIsDone(cachePath, item.modelCode)
                    } else {
                        //2.5:重新下载，需要删除上一次下载的文件，然后进行重新下载操作
                        if (modelFile.exists() && cachePath.isNotEmpty()) {
                            // The old file is removed before the download starts, so a failed
                            // download leaves no model and, with the cleared keys, forces a retry
                            // next time.
                            modelFile.delete()
                        }
                        startDownLoadModel(item.modelCode, item.url, item.version)
                    }
                } else {
                    //文件不在，重新下载
                    startDownLoadModel(item.modelCode, item.url, item.version)
                }
            }
        }
    }

    /**
     * 模型下载
     */
    private fun startDownLoadModel(modelCode: String, url: String, version: String) {
        activity?.showLoading("加载数据...")
        val parentDir =
            if (activity == null) GarvoRixMax.application?.externalCacheDir else (activity!!).externalCacheDir
        AppExecutors.getInstance().networkIO().execute {
            // For example, model code "face" maps to "face.pb" in the cache directory, so each
            // code has one fixed file that a new download overwrites.
            val filePath = parentDir?.absolutePath + File.separator + modelCode + ".pb"
            //加载数据
            DownloadHttpUtils.downloadFile(url, filePath, object : DownloadListener {
                override fun onStart() {
                    LogUtil.i(TAG, "开始下载")
                }

                // The listener is not told about a failure; only the log and the cleared keys
                // record it.
                override fun onFail(errorInfo: String?) {
                    activity?.stopLoading()
                    AppSharePreferenceMgr.put(
                        GarvoRixMax.application,
                        modelCode + "_path",
                        ""
                    )
                    AppSharePreferenceMgr.put(
                        GarvoRixMax.application,
                        modelCode + "_version",
                        ""
                    )
                    LogUtil.e(TAG, "下载出错" + errorInfo)
                }

                override fun onFinish(path: String?) {
                    LogUtil.i(TAG, "下载完成taskEnd,realCause=" + path)
                    // The path this helper built is saved, while the listener receives the path
                    // that the downloader reports.
                    AppSharePreferenceMgr.put(
                        GarvoRixMax.application,
                        modelCode + "_path",
                        filePath
                    )
                    AppSharePreferenceMgr.put(
                        GarvoRixMax.application,
                        modelCode + "_version",
                        version
                    )
                    activity?.stopLoading()
                    stateListener?.modelIsDone(path, modelCode)
                }

                override fun onProgress(progress: Int) {
                    LogUtil.i(TAG, "progress,进度:" + progress + "%")
                    // Calling showLoading on each progress tick keeps the indicator visible for
                    // the whole download.
                    activity?.showLoading("加载数据...")
                }
            }
            )
        }
    }

    /**
     * Called with the model's file path and code, whether the file came from cache or from a
     * finished download.
     */
    interface ModelStateListener {
        fun modelIsDone(path: String?, modelCode: String)
    }
}
