/*
 * Bound property reference that forwards get and set to the given activity's minRect and reports
 * that property's name, owner and getter signature for reflection.
 */
package com.garvorix.max_library.car_plate

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.opencv.core.Rect

// Bound reference to CarPlateActivity.minRect
internal class CarPlateActivityRunModeClosure2(private val activity: CarPlateActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return activity.minRect
    }

    override fun set(value: Any?) {
        // Only an OpenCV Rect is accepted here; null or other types fail at the cast.
        activity.minRect = value as Rect
    }

    override val name: String
        get() = "minRect"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CarPlateActivity::class.java)
    }

    override fun getSignature(): String {
        return "getMinRect()Lorg/opencv/core/Rect;"
    }
}
