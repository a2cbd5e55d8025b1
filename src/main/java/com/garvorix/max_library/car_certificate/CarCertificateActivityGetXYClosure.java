/*
 * Exposes one activity's saveidcard field as a mutable Kotlin property reference bound to that
 * instance. get reads the field directly and set casts the value to an OpenCV Rect before storing
 * it, so null is stored as is and any other type throws ClassCastException. The name, owner and
 * getter signature let Kotlin reflection identify the property.
 */
package com.garvorix.max_library.car_certificate;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.opencv.core.Rect;

// Property reference to CarCertificateActivity.saveidcard
final class CarCertificateActivityGetXYClosure extends MutablePropertyReference0 {
    CarCertificateActivityGetXYClosure(CarCertificateActivity carCertificateActivity) {
        super(carCertificateActivity);
    }

    @Nullable
    public Object get() {
        return ((CarCertificateActivity) this.receiver).saveidcard;
    }

    public void set(@Nullable Object obj) {
        ((CarCertificateActivity) this.receiver).saveidcard = (Rect) obj;
    }

    @NotNull
    public String getName() {
        return "saveidcard";
    }

    @NotNull
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CarCertificateActivity.class);
    }

    @NotNull
    public String getSignature() {
        return "getSaveidcard()Lorg/opencv/core/Rect;";
    }
}
