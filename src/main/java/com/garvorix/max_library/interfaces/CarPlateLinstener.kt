/*
 * Callback whose single method receives a successful result as a String.
 */
package com.garvorix.max_library.interfaces

interface CarPlateLinstener {
    fun onSuccess(data:String)
}
