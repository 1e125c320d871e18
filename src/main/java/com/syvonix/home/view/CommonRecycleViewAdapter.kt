/*
 * A generic RecyclerView adapter that inflates a binding of type B through ViewBindingUtil for
 * each holder. It fills each row from an item of type D using the fillUx callback passed in.
 * setData replaces the whole list and refreshes every row.
 */
package com.syvonix.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.syvonix.base.basemvvm.ViewBindingUtil
import com.syvonix.base.ext.applyBrandLayoutDirection

abstract class CommonRecycleViewAdapter<B : ViewBinding, D>(
    private val fillUx: ((B, D) -> Unit)?
) : RecyclerView.Adapter<CommonRecycleViewHolder<B, D>>() {

    private val items = mutableListOf<D>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonRecycleViewHolder<B, D> {
        val bind = ViewBindingUtil.inflateFragmentBinding<B>(this, LayoutInflater.from(parent.context), parent, false)
        return CommonRecycleViewHolder(bind, fillUx)
    }

    override fun onBindViewHolder(holder: CommonRecycleViewHolder<B, D>, position: Int) {
        holder.binding.root.applyBrandLayoutDirection()
        // Layout direction is applied before filling. A null fillUx leaves the row unfilled.
        holder.fillUx?.invoke(holder.binding, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(data: List<D>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
