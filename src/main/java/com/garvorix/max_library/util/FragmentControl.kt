/*
 * Keeps a keyed set of fragments for one container layout and switches which one is visible.
 * Subclasses register fragments with addFragment inside initFragment, and initControl runs that;
 * when isLay is false it then adds every registered fragment and shows one of them.
 * selectOrAddFrame records the current key, adds a fragment to the container the first time it is
 * selected, hides all added fragments and shows the chosen one, calling lifecycle methods directly
 * on the previous and the reshown fragment. removeFragment and clearFragments undo both the
 * transaction and the bookkeeping. Only the secondary constructor sets ftManager, which
 * initControl and removeFragment read.
 */
package com.garvorix.max_library.util

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.util.Log

abstract class FragmentControl(private var contentLayoutRes: Int) {
    private val mapFragment: MutableMap<String, Fragment> = HashMap()
    /**
     * Keys whose fragment has already been added to the container; a HashSet, so iteration order
     * is not insertion order.
     */
    private val keySet: MutableSet<String> = HashSet()
    /**
     * Key of the fragment shown last; null before the first selection and after that fragment is
     * removed or cleared.
     */
    private var currentFragment: String? = null
    /**
     * When true, initControl only runs initFragment and adds nothing to the container.
     */
    private var isLay = true
    private lateinit var ftManager: FragmentManager

    abstract fun initFragment()
    abstract fun selectedChange(key: String?)

    fun getFragments(): Map<String, Fragment> {
        return mapFragment
    }

    constructor(contentLayoutRes: Int, isLay: Boolean, ftManager: FragmentManager) : this(contentLayoutRes) {
        this.isLay = isLay
        this.contentLayoutRes = contentLayoutRes
        this.ftManager = ftManager
    }

    fun initControl() {
        initFragment()
        if (!isLay) {
            for ((key, value) in mapFragment) {
                selectOrAddFrame(ftManager, key)
            }
            // Every fragment was shown in turn above; this re-selects whichever key the HashSet
            // iterator yields first, which is not necessarily the first one registered.
            if (keySet.size > 0) {
                selectOrAddFrame(ftManager, keySet.iterator().next())
            }
        }
    }

    /**
     * 添加一个Fragment
     */
    fun addFragment(fragment: Fragment?, key: String?) {
        // A key made only of whitespace or control characters (all chars <= ' ') counts as empty.
        if (fragment == null || key == null || key.trim { it <= ' ' }.isEmpty()) throw NullPointerException("Fragment和key都不能为空!")
        // Replacing a key first removes the old fragment from the container and from keySet, so
        // the new one is added on its next selection.
        if (mapFragment.containsKey(key)) {
            removeFragment(key)
        }
        mapFragment[key] = fragment
    }

    /**
     * 单独add 或者切换显示FrameLayout中的子Fragment
     */
    fun selectOrAddFrame(fragmentManager: FragmentManager, key: String) {
        if (!mapFragment.containsKey(key)) throw NullPointerException("key不存在!")
        if (mapFragment[key] == null) throw NullPointerException("Map中的key不存在对应的Fragment值!")
        val beforeKey: String? = currentFragment
        // The previous fragment is paused and stopped by hand only if the manager already holds
        // fragments and an earlier key exists.
        if (fragmentManager.fragments != null && fragmentManager.fragments.size > 0 && beforeKey != null) {
            // 手动让上一个Fragment进入暂停、停止状态
            if (beforeKey.trim { it <= ' ' }.isNotEmpty() && mapFragment[beforeKey] != null) {
                mapFragment[beforeKey]!!.onPause()
                mapFragment[beforeKey]!!.onStop()
            }
        }
        currentFragment = key
        selectedChange(currentFragment)

        /*开启事务*/
        val ft = fragmentManager.beginTransaction()
        if (!keySet.contains(key)) {
            keySet.add(key)//存入已经添加的Fragment集合
            ft.add(contentLayoutRes, mapFragment[key]!!)//添加Fragment
        } else {
            // A key already in keySet is not added again; its fragment instead gets onStart and
            // onResume called directly, mirroring the onPause and onStop above.
            if (currentFragment != null) {
                try {
                    mapFragment[currentFragment]!!.onStart()
                    mapFragment[currentFragment]!!.onResume()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // Hides every added fragment, the current one included, and the show below then leaves
        // only the current one visible within the same transaction.
        val keys: Iterator<String> = keySet.iterator()
        while (keys.hasNext()) {
            ft.hide(mapFragment[keys.next()]!!)
        }
        ft.show(mapFragment[currentFragment]!!)
        try {
            // Commit failures are logged rather than rethrown, so the bookkeeping above stays
            // updated even if the switch fails.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            Log.e("切换fragment出错", e.message)

        }
    }

    /**
     * 移除Fragment
     */
    fun removeFragment(key: String?) {
        if (key == null || key.trim { it <= ' ' }.isEmpty()) throw NullPointerException("key不能为空!")
        val ft: FragmentTransaction = ftManager.beginTransaction()
        mapFragment[key]?.let { ft.remove(it) }
        ft.commitAllowingStateLoss()
        // Clearing the current key stops the next selectOrAddFrame from pausing a fragment that is
        // no longer managed.
        if (key == currentFragment) currentFragment = null
        mapFragment.remove(key)
        keySet.remove(key)
    }

    /**
     * 删除所有的Fragments
     */
    fun clearFragments() {
        // The transaction is skipped when nothing was added or no manager was set, but the maps
        // are cleared either way.
        if (keySet.isNotEmpty() && ::ftManager.isInitialized) {
            val ft: FragmentTransaction = ftManager.beginTransaction()
            for (key in keySet) {
                mapFragment[key]?.let { ft.remove(it) }
            }
            ft.commitAllowingStateLoss()
        }
        currentFragment = null
        mapFragment.clear()
        keySet.clear()
    }
}
