/*
 * Wraps the activity's tensorflowUtils property reference; every KMutableProperty0 call delegates
 * to it.
 */
package com.garvorix.max_library.idcard

import com.shargoodata.tf.TensorflowUtils
import kotlin.reflect.KMutableProperty0

internal class IdCardActivityModelHaveDoneClosure1x1(activity: IdCardActivity) :
    KMutableProperty0<TensorflowUtils> by activity::tensorflowUtils
