/*
 * Gives a mutable property reference bound to one CarDrivingActivity that reads and writes its
 * tensorflowUtils property.
 */
package com.garvorix.max_library.driving

import com.shargoodata.tf.TensorflowUtils
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

/* synthetic class */ internal class CarDrivingActivityRunModeClosure(receiver: CarDrivingActivity) : MutablePropertyReference0(receiver) {
   
   override val name = "tensorflowUtils"

   override fun getOwner() = Reflection.getOrCreateKotlinClass(CarDrivingActivity::class.java)

   override fun getSignature() = "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;"

   override fun get() = (receiver as CarDrivingActivity).tensorflowUtils

   /**
    * The value is cast to TensorflowUtils before it is assigned.
    */
   override fun set(value: Any?) { (receiver as CarDrivingActivity).tensorflowUtils = value as TensorflowUtils }
}
