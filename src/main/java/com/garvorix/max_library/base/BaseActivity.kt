/*
 * Serves as a base for MVP activities: it keeps the screen on, locks portrait, sets the status bar
 * and lazily creates one loading dialog. It tracks the countdown timers and HttpURLBuild requests
 * it starts in two lists, and onDestroy cancels and clears both lists and then dismisses the
 * dialog. Permission checks go through the PermissionsUtils singleton, which gets the system
 * result back through onRequestPermissionsResult.
 */
package com.garvorix.max_library.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import com.gyf.barlibrary.f
import com.garvorix.max_library.util.HttpURLBuild
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.util.PermissionsUtils.IPermissionsResult
import com.garvorix.max_library.view.dialog.LoadingDialog2
import jmvp.mvp.IPresent
import jmvp.mvp.JActivity

/**
 *      activity基础类
 */
abstract class BaseActivity<P:IPresent<*>>: JActivity<P>() {

    private val loadingDialog by lazy { LoadingDialog2(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen stays on for the activity's whole life unless cancelKeepSCreen clears this
        // flag.
        window.addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON )
        super.onCreate(savedInstanceState)
        initStatusBar()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 取消保持屏幕常亮
     */
    fun cancelKeepSCreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 顶部状态栏
     */
    private fun initStatusBar() {
        f.a(this)  //默认状态透明
                .e(android.R.color.white)
                .b(true)
                .a(android.R.color.white)
                .c(true)
                .f(true)
                .a(false)
                .r(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .f()
    }

    /**
     * startDonwTime adds each timer here and onFinish removes it, so onDestroy only has to cancel
     * timers that are still running.
     */
    var countDownTimeListener: ArrayList<CountDownTimer> = ArrayList()

    /**
     * 创建一个倒计时
     * 时间毫秒
     * second 多少秒
     */
    fun startDonwTime(second: Float, listener: ((millisUntilFinished: Long, isFinish: Boolean) -> Unit)): CountDownTimer = object : CountDownTimer((second * 1000).toLong(), 1000) {

        // The length is second*1000 truncated to a Long, so 2.5 gives 2500 ms with 1000 ms ticks,
        // and the listener ends with (0, true).
        override fun onFinish() {
            listener.invoke(0, true)
            cancel()
            countDownTimeListener.remove(this)
        }

        // Passes the remaining milliseconds with isFinish false, so callers can tell a tick from
        // the final call.
        override fun onTick(millisUntilFinished: Long) {
            listener.invoke(millisUntilFinished, false)
        }

    }.start().also { countDownTimeListener.add(it) }

    /** 权限是否全部被授权  */
    fun requestPermissionsBase(
            listener: IPermissionsResult, permissionName: Array<String>
    ) {
        // An empty array returns at once, so the listener gets neither callback.
        if (permissionName.isEmpty()) return
        PermissionsUtils.getInstance().chekPermissions(this, permissionName, listener)
    }

    /** 权限是否全部被授权  */
    fun requestPermissionsBase(
            passPermissons: (() -> Unit),
            forbitPermissons: (() -> Unit), vararg permissionName: String
    ) {
        // Wraps the two lambdas in an IPermissionsResult and passes the vararg array straight
        // through.
        PermissionsUtils.getInstance().chekPermissions(this, permissionName, object : IPermissionsResult {
            override fun passPermissons() {
                passPermissons()
            }

            override fun forbitPermissons() {
                forbitPermissons()
            }
        })
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The system result must be forwarded here, or PermissionsUtils cannot tell the listener
        // whether access was granted.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelAllBuild()
        if (countDownTimeListener.size > 0) { //移除所有倒计时
            for (i in 0..countDownTimeListener.size - 1) {
                countDownTimeListener.get(i).cancel()
                LogUtil.e("取消倒计时 ", "取消并移除倒计时")
            }
            countDownTimeListener.clear()
        }
        loadingDialog?.dismiss()
    }

    interface DonwTimeListener {
        fun onDonwTimeFinish()
    }

    /**
     * 网络请求过程码管理
     */
    var netBuilderList = ArrayList<HttpURLBuild>()

    /**
     * Adding a request here means cancelAllBuild, run from onDestroy, cancels it.
     */
    fun addNetCall(build: HttpURLBuild) {
        netBuilderList.add(build)
    }

    fun cancelAllBuild() {
        if (netBuilderList.size > 0) {
            for (i in 0..netBuilderList.size - 1) {
                netBuilderList.get(i).cancel()
            }
            netBuilderList.clear()
        }
    }

    fun showLoading(msg: String = "加载中...") {
        // Uses the UI thread, so it can be called from a background thread; while the dialog is
        // showing, later calls keep the first message.
        runOnUiThread {
            if (!loadingDialog.isShowing) {
                loadingDialog.setMsg(msg)
                loadingDialog.show()
            }
        }
    }

    fun stopLoading() {
        runOnUiThread {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }
}
