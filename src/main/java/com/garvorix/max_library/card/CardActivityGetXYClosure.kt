/*
 * get and set forward to the rectidcard field of the CardActivity bound as receiver. name, owner
 * and signature describe that property to Kotlin reflection, and set throws on null or a non-Rect
 * value because of its cast.
 */
package com.garvorix.max_library.card

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.opencv.core.Rect

// Mutable reference to CardActivity.rectidcard
internal class CardActivityGetXYClosure(receiver: CardActivity) :
    MutablePropertyReference0(receiver) {
    override val name: String
        get() = "rectidcard"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CardActivity::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the property's getter: no parameters, returns org.opencv.core.Rect.
        return "getRectidcard()Lorg/opencv/core/Rect;"
    }

    override fun get(): Any? {
        return (receiver as CardActivity).rectidcard
    }

    override fun set(o: Any?) {
        (receiver as CardActivity).rectidcard = o as Rect
    }
}
