/*
 * Bound mutable property reference to rect4 on one CarIdScanActivity, reading and writing the
 * field through the held receiver and describing it to Kotlin reflection.
 */
package com.garvorix.max_library.carverify

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.opencv.core.Rect

internal class CarIdScanActivityReSizeMatClosure4(activity: CarIdScanActivity) : MutablePropertyReference0(activity) {
    override fun get() = (receiver as CarIdScanActivity).rect4

    /**
     * Only a non-null Rect passes the cast.
     */
    override fun set(value: Any?) {
        (receiver as CarIdScanActivity).rect4 = value as Rect
    }

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(CarIdScanActivity::class.java)

    override val name: String
        get() = "rect4"

    override fun getSignature(): String = "getRect4()Lorg/opencv/core/Rect;"
}
