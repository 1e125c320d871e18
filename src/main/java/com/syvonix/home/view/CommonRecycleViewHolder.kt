/*
 * Holder pairing a row's view binding with the callback that fills it.
 */
package com.syvonix.home.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class CommonRecycleViewHolder<B : ViewBinding, D>(
    val binding: B,
    val fillUx: ((B, D) -> Unit)?
) :
    RecyclerView.ViewHolder(binding.root)
