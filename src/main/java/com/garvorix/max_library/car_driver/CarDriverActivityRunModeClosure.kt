/*
 * Acts as a bound mutable property reference to a CarDriverActivity's tensorflowUtils field. get
 * and set read and replace that field on the captured receiver, and the name, owner and signature
 * identify the property through Kotlin reflection.
 */
package com.garvorix.max_library.car_driver

import com.shargoodata.tf.TensorflowUtils
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CarDriverActivityRunModeClosure(activity: CarDriverActivity): MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (this.receiver as CarDriverActivity).tensorflowUtils
    }

    override val name: String get() {
        return "tensorflowUtils"
    }

    override fun getOwner(): KDeclarationContainer? {
        return Reflection.getOrCreateKotlinClass(CarDriverActivity::class.java)
    }

    override fun getSignature(): String? {
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;"
    }


    /**
     * The unchecked cast throws on null or on any non-TensorflowUtils value rather than storing
     * it.
     */
    override fun set(value: Any?) {
        (this.receiver as CarDriverActivity).tensorflowUtils = value as TensorflowUtils
    }
}
