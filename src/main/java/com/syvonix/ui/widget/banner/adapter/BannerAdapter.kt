package com.syvonix.ui.widget.banner.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The page adapter of this banner fork: the public banner library's BannerAdapter
 * (io.github.youth5201314:banner). A page adapter makes its pages in onCreateHolder (or
 * onCreateViewHolder) and binds them in onBindHolder (or the library's onBindView).
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(dataList: List<T>?) :
    com.youth.banner.adapter.BannerAdapter<T, VH>(dataList) {

    open fun onBindHolder(holder: VH, data: T, position: Int, size: Int) {}

    override fun onBindView(holder: VH, data: T, position: Int, size: Int) = onBindHolder(holder, data, position, size)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, viewType)
}
