package com.garvorix.max_library.adapter

/**
 * A tap on a list item: its position and the item.
 */
interface OnItemclickListener<T> {
    fun onItemclickListener(i: Int, item: T)
}
