/*
 * Bound mutable property reference to saveRect on one CarIdScanActivity; get and set read and
 * write the field through the held receiver, and the remaining members describe it to Kotlin
 * reflection.
 */
package com.garvorix.max_library.carverify

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.opencv.core.Rect

internal class CarIdScanActivityImgJumpNextClosure(activity: CarIdScanActivity) : MutablePropertyReference0(activity) {
    override fun get() = (receiver as CarIdScanActivity).saveRect

    /**
     * The value must be a non-null Rect or the cast throws.
     */
    override fun set(value: Any?) {
        (receiver as CarIdScanActivity).saveRect = value as Rect
    }

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(CarIdScanActivity::class.java)

    override val name: String
        get() = "saveRect"

    override fun getSignature(): String = "getSaveRect()Lorg/opencv/core/Rect;"
}
