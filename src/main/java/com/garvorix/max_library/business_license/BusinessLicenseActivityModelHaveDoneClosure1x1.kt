/*
 * Exposes the tensorflowUtils field of one BusinessLicenseActivity as a mutable property
 * reference. Reads and writes go straight to that activity, and the remaining overrides give the
 * property's name, class and getter signature for reflection.
 */
package com.garvorix.max_library.business_license

import com.shargoodata.tf.TensorflowUtils
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

//tensorflowUtils 属性的可变引用
internal class BusinessLicenseActivityModelHaveDoneClosure1x1(activity: BusinessLicenseActivity)
    : MutablePropertyReference0(activity) {

    override fun get(): Any? {
        return (receiver as BusinessLicenseActivity).tensorflowUtils
    }

    /**
     * Throws on a null or non-TensorflowUtils value because of the cast.
     */
    override fun set(value: Any?) {
        (receiver as BusinessLicenseActivity).tensorflowUtils = value as TensorflowUtils
    }

    override val name: String
        get() = "tensorflowUtils"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BusinessLicenseActivity::class.java)
    }

    override fun getSignature(): String {
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;"
    }
}
