/*
 * Hands over a success result as a raw String; unlike the other listeners, it has no error
 * callback.
 */
package com.garvorix.max_library.interfaces

interface IdCardLinstener {
    fun onSuccess(data:String)
}
