/*
 * Acts as a bound, mutable property reference to the activity's saveidcard. get and set read and
 * write the field on the given activity. name, owner and signature describe the property to Kotlin
 * reflection.
 */
package com.garvorix.max_library.business_license

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.opencv.core.Rect

//saveidcard 属性的可变引用
internal class BusinessLicenseActivityGetXYClosure(activity: BusinessLicenseActivity)
    : MutablePropertyReference0(activity) {

    override fun get(): Any? {
        return (receiver as BusinessLicenseActivity).saveidcard
    }

    /**
     * A value that is not a Rect, including null, makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as BusinessLicenseActivity).saveidcard = value as Rect
    }

    override val name: String
        get() = "saveidcard"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BusinessLicenseActivity::class.java)
    }

    /**
     * JVM descriptor of the getter: no arguments, returns Rect.
     */
    override fun getSignature(): String {
        return "getSaveidcard()Lorg/opencv/core/Rect;"
    }
}
