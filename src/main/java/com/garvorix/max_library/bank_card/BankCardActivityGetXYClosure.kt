/*
 * A mutable property reference bound to one BankCardActivity: get and set read and write its
 * rectidcard field, and name, owner and signature describe that property for reflection.
 */
package com.garvorix.max_library.bank_card

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.opencv.core.Rect

internal class BankCardActivityGetXYClosure(activity: BankCardActivity) :
    MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as BankCardActivity).rectidcard
    }

    /**
     * The cast throws if value is null or not a Rect.
     */
    override fun set(value: Any?) {
        (receiver as BankCardActivity).rectidcard = value as Rect
    }

    override val name: String
        get() = "rectidcard"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BankCardActivity::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter: its name plus a Rect return type.
        return "getRectidcard()Lorg/opencv/core/Rect;"
    }
}
