/*
 * Binds a mutable Kotlin property reference to one activity's tensorflowUtils, reading and writing
 * it through getTensorflowUtils and setTensorflowUtils. Kotlin reflection identifies it by the
 * name, owner class and getter signature returned below.
 */
package com.garvorix.max_library.car_certificate;

import com.shargoodata.tf.TensorflowUtils;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Property reference to CarCertificateActivity.tensorflowUtils
final class CarCertificateActivityOnDestroyClosure extends MutablePropertyReference0 {
    CarCertificateActivityOnDestroyClosure(CarCertificateActivity carCertificateActivity) {
        // The activity becomes the receiver that get and set cast back to CarCertificateActivity.
        super(carCertificateActivity);
    }

    @Nullable
    public Object get() {
        return ((CarCertificateActivity) this.receiver).getTensorflowUtils();
    }

    /**
     * The cast lets null through but throws ClassCastException for any object that is not a
     * TensorflowUtils.
     */
    public void set(@Nullable Object obj) {
        ((CarCertificateActivity) this.receiver).setTensorflowUtils((TensorflowUtils) obj);
    }

    @NotNull
    public String getName() {
        return "tensorflowUtils";
    }

    @NotNull
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CarCertificateActivity.class);
    }

    @NotNull
    public String getSignature() {
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
    }
}
