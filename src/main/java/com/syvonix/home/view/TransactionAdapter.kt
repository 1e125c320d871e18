/*
 * Supplies transaction rows to a RecyclerView from its own copy of a list, with one personal flag
 * that applies to every row. setItems replaces the copy and the flag and then redraws all rows.
 * onBindViewHolder passes each item and the flag to TransactionHolder.bind and attaches a click
 * handler that hands the item to itemClickListener.
 */
package com.syvonix.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.bean.result.TransactionListItemResult
import com.syvonix.home.databinding.TransactionItemLayoutBinding

class TransactionAdapter : RecyclerView.Adapter<TransactionHolder>() {

    /**
     * Owned by the adapter; setItems copies the caller's elements into it, so later changes to the
     * caller's list do not reach the rows until setItems runs again.
     */
    private val items = mutableListOf<TransactionListItemResult>()
    private var isPersonal = true
    var itemClickListener: ((data: TransactionListItemResult) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TransactionHolder {
        val binding =
            TransactionItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionHolder, position: Int) {
        // Reapplied on every bind because holders are recycled between rows.
        holder.itemView.applyBrandLayoutDirection()
        // The handler indexes items with the position captured at bind, but reads both
        // itemClickListener and items only when the click happens.
        holder.itemView.setOnClickWithDelay {
            itemClickListener?.invoke(items[position])
        }
        holder.bind(items[position], isPersonal)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<TransactionListItemResult>, isPersonal: Boolean) {
        this.isPersonal = isPersonal
        this.items.clear()
        this.items.addAll(items)
        // Rebinds every row, since the whole list and the flag may have changed.
        notifyDataSetChanged()
    }

}
