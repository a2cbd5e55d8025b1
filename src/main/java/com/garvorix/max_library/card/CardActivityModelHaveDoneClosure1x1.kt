/*
 * get and set forward to the tensorflowUtils field of the CardActivity bound as receiver. name,
 * owner and signature describe that property to Kotlin reflection. set throws on null or on any
 * value that is not a TensorflowUtils, because of its cast.
 */
package com.garvorix.max_library.card

import com.shargoodata.tf.TensorflowUtils
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Mutable reference to CardActivity.tensorflowUtils
internal class CardActivityModelHaveDoneClosure1x1(receiver: CardActivity) :
    MutablePropertyReference0(receiver) {
    override val name: String
        get() = "tensorflowUtils"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CardActivity::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter, returning com.shargoodata.tf.TensorflowUtils.
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;"
    }

    override fun get(): Any? {
        return (receiver as CardActivity).tensorflowUtils
    }

    override fun set(o: Any?) {
        (receiver as CardActivity).tensorflowUtils = o as TensorflowUtils
    }
}
