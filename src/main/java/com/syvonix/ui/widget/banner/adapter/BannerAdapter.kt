package com.syvonix.ui.widget.banner.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The page adapter of this banner fork: the public banner library's BannerAdapter
 * (io.github.youth5201314:banner); pages are made in onCreateHolder and bound in onBindHolder.
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(dataList: List<T>?) :
    com.youth.banner.adapter.BannerAdapter<T, VH>(dataList)
