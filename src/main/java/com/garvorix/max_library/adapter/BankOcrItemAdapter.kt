package com.garvorix.max_library.adapter

import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.garvorix.max_library.R
import com.garvorix.max_library.bank_receipt.BankOcrReciptBean

/**
 * The strip of collected bank-slip images: each shows its image (the shown one selected) with a
 * delete button; the item whose path is "add" is the add button. A tap on an item goes to the item
 * listener, a tap on its delete button to the child listener.
 */
class BankOcrItemAdapter(private val list: ArrayList<BankOcrReciptBean>) : RecyclerView.Adapter<BankOcrItemAdapter.Holder>() {

    private var itemListener: OnItemclickListener<BankOcrReciptBean>? = null
    private var childListener: OnItemChildClickListener? = null

    /** A tap on a child view (the delete button) of the item at the position. */
    interface OnItemChildClickListener {
        fun onItemChildClick(view: View, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_img)
        val delete: View = view.findViewById(R.id.iv_delete)
    }

    fun setOnClickItemListener(listener: OnItemclickListener<BankOcrReciptBean>) {
        itemListener = listener
    }

    fun setOnClickItemChildListener(listener: OnItemChildClickListener) {
        childListener = listener
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bank_ocr, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val isAdd = "add" == item.imgPath
        if (isAdd) {
            holder.image.setImageResource(android.R.drawable.ic_input_add)
        } else {
            holder.image.setImageBitmap(BitmapFactory.decodeFile(item.imgPath))
        }
        holder.itemView.isSelected = item.isSelect
        holder.delete.visibility = if (isAdd) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { itemListener?.onItemclickListener(holder.adapterPosition, item) }
        holder.delete.setOnClickListener { childListener?.onItemChildClick(it, holder.adapterPosition) }
    }
}
