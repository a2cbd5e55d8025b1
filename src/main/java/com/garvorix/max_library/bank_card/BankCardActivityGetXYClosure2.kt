/*
 * A mutable property reference bound to one BankCardActivity: get and set read and write its
 * saveidcard field, and name, owner and signature describe that property for reflection.
 */
package com.garvorix.max_library.bank_card

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.opencv.core.Rect

internal class BankCardActivityGetXYClosure2(activity: BankCardActivity) :
    MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as BankCardActivity).saveidcard
    }

    /**
     * The cast throws if value is null or not a Rect.
     */
    override fun set(value: Any?) {
        (receiver as BankCardActivity).saveidcard = value as Rect
    }

    override val name: String
        get() = "saveidcard"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BankCardActivity::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter, with Rect as its return type.
        return "getSaveidcard()Lorg/opencv/core/Rect;"
    }
}
