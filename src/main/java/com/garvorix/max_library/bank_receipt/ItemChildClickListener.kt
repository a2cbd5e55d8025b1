package com.garvorix.max_library.bank_receipt

import android.view.View
import com.garvorix.max_library.adapter.BankOcrItemAdapter

/**
 * Deletes a collected slip when its delete button is tapped: the image leaves the list and its
 * fragment leaves the page.
 */
class ItemChildClickListener(private val activity: BankReciptDisplayActivity) : BankOcrItemAdapter.OnItemChildClickListener {
    override fun onItemChildClick(view: View, position: Int) {
        val item = activity.mAdapterData.removeAt(position)
        activity.fragmentControl.removeFragment(item.imgPath)
        activity.mAdapter.notifyDataSetChanged()
    }
}
