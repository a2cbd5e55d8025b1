package com.garvorix.max_library.bank_receipt

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Spacing of the slip strip: a gap of 8dp after each image.
 */
class RecyclerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = (8 * view.resources.displayMetrics.density).toInt()
    }
}
