/*
 * Contract for a view generic over its presenter type, supplying layout and menu ids, a presenter
 * factory, and setup from a possibly null saved Bundle.
 */
package jmvp.mvp

import android.os.Bundle

interface IView<P> {
    /**
     * 获取资源文件
     */
    fun getLayoutId(): Int

    /**
     * 创建Presenter对象
     */
    fun newP(): P

    /**
     * 操作菜单id
     */
    fun getOptionsMenuId(): Int

    /**
     * 初始化数据
     */
    fun initData(savedInstanceState: Bundle?)
}
