/*
 * Kotlin mutable property reference bound to one CarPlateActivity instance. Its get and set read
 * and write that activity's tensorflowUtils. It also reports the property name, the owning class
 * and the JVM getter signature for reflection.
 */
package com.garvorix.max_library.car_plate

import com.shargoodata.tf.TensorflowUtils
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to CarPlateActivity.tensorflowUtils
internal class CarPlateActivityModelHaveDoneClosure1x1(private val activity: CarPlateActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return activity.tensorflowUtils
    }

    override fun set(value: Any?) {
        // The cast fails on null or on any value that is not a TensorflowUtils.
        activity.tensorflowUtils = value as TensorflowUtils
    }

    override val name: String
        get() = "tensorflowUtils"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CarPlateActivity::class.java)
    }

    override fun getSignature(): String {
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;"
    }
}
