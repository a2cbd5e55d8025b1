/*
 * A Runnable that passes the captured JSON string to the activity's onSuccerData when run.
 */
package com.garvorix.max_library.car_driver

internal class CarDriverActivityRunModeClosure2(private val activity: CarDriverActivity, private  val json: String): Runnable{
    override fun run() {
        activity.onSuccerData(json)
    }

}
