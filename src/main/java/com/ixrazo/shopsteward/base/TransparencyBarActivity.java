/*
 * Base activity that gives every screen a transparent status bar through ImmersionBar. By default
 * the status bar text is light, and setBarColor can switch it to dark text. The activity also
 * registers itself as a global layout listener on the decor view and removes itself in onDestroy.
 */
package com.ixrazo.shopsteward.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewTreeObserver;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 自定义状态栏activity
 */
public class TransparencyBarActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {


    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statusBarConfig only builds the settings, so init() must be called on its result for
        // them to take effect.
        statusBarConfig().init(); //初始化，默认透明状态栏
    }

    //默认透明状态栏，状态栏字体为亮色
    private ImmersionBar statusBarConfig() {
        // The configured bar is kept in mImmersionBar; setBarColor does not update this field.
        mImmersionBar = ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏
                .keyboardEnable(true) //解决软键盘与底部输入框冲突问题，默认为false
                .statusBarDarkFont(false);//状态栏字体为亮色
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    /**
     * Nothing runs on layout changes.
     */
    @Override
    public void onGlobalLayout() {

    }

    /**
     * true text - dark
     */
    public void setBarColor(boolean darkFont) {
        // Each call builds and applies a new configuration and registers the listener again.
        ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏
                .keyboardEnable(true) //解决软键盘与底部输入框冲突问题，默认为false
                .statusBarDarkFont(darkFont)
                .init();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16, so the call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this); // 取消全局布局监听
        }
    }



}
