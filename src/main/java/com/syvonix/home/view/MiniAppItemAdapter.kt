/*
 * Binds each mini app to an icon-and-title cell, loading the icon with a placeholder and routing
 * clicks through a replaceable listener.
 */
package com.syvonix.home.view

import android.widget.ImageView
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R
import com.syvonix.home.bean.data.MiniAppInfos
import com.syvonix.util.GlideUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MiniAppItemAdapter(
    itemClickAction: ((item: MiniAppInfos) -> Unit)? = null
) :
    BaseQuickAdapter<MiniAppInfos, BaseViewHolder>(
        R.layout.home_mini_app_item,
        ArrayList(),
    ) {

    /**
     * Starts as the constructor action; setItemClickAction replaces it.
     */
    var itemClickListener: ((item: MiniAppInfos) -> Unit)? = itemClickAction

    override fun convert(holder: BaseViewHolder, item: MiniAppInfos) {
        holder.itemView.applyBrandLayoutDirection()
        (holder.getView<ImageView>(R.id.icon)).apply {
            // Clears any background color so only the loaded image shows.
            setBackgroundColor(0)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The placeholder shows while loading and on failure, and DATA disk caching keeps the
            // fetched source data.
            GlideUtils.loadImageWithOptions(
                this, item.iconURL, RequestOptions()
                    .placeholder(R.drawable.ic_miniprogram_placeholder)
                    .error(R.drawable.ic_miniprogram_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            )
        }
        holder.setText(R.id.title, item.name)
        // The listener is read at click time, so replacing it also applies to cells already bound.
        holder.itemView.setOnClickWithDelay {
            itemClickListener?.invoke(item)
        }
    }

    fun setItemClickAction(l: ((item: MiniAppInfos) -> Unit)?) {
        itemClickListener = l
    }
}
