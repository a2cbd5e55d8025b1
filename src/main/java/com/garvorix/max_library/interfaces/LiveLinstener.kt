package com.garvorix.max_library.interfaces

/**
 * The result is passed as a raw String; a failure comes with its code and message.
 */
interface LiveLinstener {
    fun onSuccess(data:String)

    fun onError(code:Int, msg:String)
}
