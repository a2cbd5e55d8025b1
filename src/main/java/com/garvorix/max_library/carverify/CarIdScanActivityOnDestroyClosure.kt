/*
 * Bound mutable property reference to the activity's tensorflowUtils field; get and set go through
 * the held receiver, and getOwner, name and getSignature report the property to Kotlin reflection.
 */
package com.garvorix.max_library.carverify

import com.shargoodata.tf.TensorflowUtils
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CarIdScanActivityOnDestroyClosure(activity: CarIdScanActivity) : MutablePropertyReference0(activity) {
    override fun get() = (receiver as CarIdScanActivity).tensorflowUtils

    /**
     * A null value or any other type fails the cast to TensorflowUtils.
     */
    override fun set(value: Any?) {
        (receiver as CarIdScanActivity).tensorflowUtils = value as TensorflowUtils
    }

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(CarIdScanActivity::class.java)

    override val name: String
        get() = "tensorflowUtils"

    override fun getSignature(): String = "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;"
}
