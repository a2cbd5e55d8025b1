package jmvp.mvp

/**
 * Present基接口
 */
interface IPresent<V> {

    /**
     * 将View注入给Presenter
     */
    fun attachV(view: V)

    /**
     * 解除View绑定
     */
    fun detachV()
}
