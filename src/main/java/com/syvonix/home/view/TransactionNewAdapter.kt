/*
 * Holds the transaction list and an isPersonal flag, and creates a TransactionNewHolder for each
 * row from an inflated item binding. Each bind passes the holder the item, the flag and whether
 * the row is the last one. updateItems replaces both the list and the flag and redraws every row,
 * and clicks hand the bound item to an optional listener.
 */
package com.syvonix.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.bean.result.TransactionListItemResult
import com.syvonix.home.databinding.TransactionItemNewLayoutBinding

class TransactionNewAdapter :
    RecyclerView.Adapter<TransactionNewHolder>() {

    /**
     * When this is null, clicks on a row do nothing.
     */
    var listener: ((TransactionListItemResult) -> Unit)? =
        null

    val items = mutableListOf<TransactionListItemResult>()
    var isPersonal: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionNewHolder {
        val binding = TransactionItemNewLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransactionNewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionNewHolder, position: Int) {
        // The layout direction and click handler are reapplied on every bind because row views are
        // recycled.
        holder.itemView.applyBrandLayoutDirection()
        holder.itemView.setOnClickWithDelay {
            listener?.invoke(items[position])
        }
        // The last argument is true only for the final row; with 5 items, that is position 4.
        holder.bind(items[position], isPersonal, itemCount == position + 1)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The flag is set before notifyDataSetChanged, so every rebind sees the new mode together with
     * the new items.
     */
    fun updateItems(newItems: List<TransactionListItemResult>, isPersonal: Boolean) {
        this.isPersonal = isPersonal
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((TransactionListItemResult) -> Unit)?) {
        this.listener = listener
    }

}
