/*
 * Gives MVP fragments a loading dialog, created on first use, that shows a message.
 */
package com.garvorix.max_library.base

import com.garvorix.max_library.view.dialog.LoadingDialog
import jmvp.mvp.IPresent
import jmvp.mvp.JFragment

/**
 *      Fragment基础类
 */
abstract class BaseFragment<P:IPresent<*>>: JFragment<P>() {
    /**
     * activity!! throws if the fragment has no activity when first used.
     */
    private val loadingDialog by lazy { LoadingDialog(activity!!) }

    fun showLoading(msg: String = "加载中...") {
        loadingDialog.show(msg)
    }

    fun stopLoading() {
        loadingDialog.dismiss()
    }
}
