/*
 * get and set forward to the saveidcard field of the CardActivity bound as receiver. name, owner
 * and signature describe that property to Kotlin reflection, and set throws on null or a non-Rect
 * value because of its cast.
 */
package com.garvorix.max_library.card

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.opencv.core.Rect

// Mutable reference to CardActivity.saveidcard
internal class CardActivityGetXYClosure2(receiver: CardActivity) :
    MutablePropertyReference0(receiver) {
    override val name: String
        get() = "saveidcard"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CardActivity::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the property's getter: no parameters, returns org.opencv.core.Rect.
        return "getSaveidcard()Lorg/opencv/core/Rect;"
    }

    override fun get(): Any? {
        return (receiver as CardActivity).saveidcard
    }

    override fun set(o: Any?) {
        (receiver as CardActivity).saveidcard = o as Rect
    }
}
