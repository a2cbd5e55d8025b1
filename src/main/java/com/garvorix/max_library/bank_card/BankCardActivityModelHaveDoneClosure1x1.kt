/*
 * A mutable property reference bound to one BankCardActivity: get and set read and write its
 * tensorflowUtils field, and name, owner and signature describe that property for reflection.
 */
package com.garvorix.max_library.bank_card

import com.shargoodata.tf.TensorflowUtils
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BankCardActivityModelHaveDoneClosure1x1(activity: BankCardActivity) :
    MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as BankCardActivity).tensorflowUtils
    }

    /**
     * The cast throws if value is null or not a TensorflowUtils.
     */
    override fun set(value: Any?) {
        (receiver as BankCardActivity).tensorflowUtils = value as TensorflowUtils
    }

    override val name: String
        get() = "tensorflowUtils"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BankCardActivity::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter, with TensorflowUtils as its return type.
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;"
    }
}
