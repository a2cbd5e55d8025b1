/*
 * Wraps the activity's rectidcard property reference; reads and writes delegate to it.
 */
package com.garvorix.max_library.idcard

import org.opencv.core.Rect
import kotlin.reflect.KMutableProperty0

internal class IdCardActivityRunModeClosure(activity: IdCardActivity) :
    KMutableProperty0<Rect> by activity::rectidcard
