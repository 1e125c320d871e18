/*
 * Binds each FetchApps item to an item_service_info row. The icon loads through GlideUtils,
 * showing the miniprogram placeholder while loading and on failure. Glide caches the source data
 * on disk. The app name goes into the text view.
 */
package com.syvonix.home.adapter

import android.widget.ImageView

import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.home.R
import com.syvonix.home.bean.data.FetchApps
import com.syvonix.util.GlideUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ServiceListAdapter :
    BaseQuickAdapter<FetchApps, BaseViewHolder>(R.layout.item_service_info) {

    override fun convert(holder: BaseViewHolder, item: FetchApps) {
        GlideUtils.loadImageWithOptions(
            holder.getView<ImageView>(R.id.service_img), // ImageView
            item.iconUrl, // 图片地址
            RequestOptions()
                .placeholder(R.drawable.ic_miniprogram_placeholder) // 加载中显示的默认图片
                .error(R.drawable.ic_miniprogram_placeholder) // 加载失败显示的默认图片
                .diskCacheStrategy(DiskCacheStrategy.DATA) // 设置磁盘缓存策略
        )
        holder.setText(R.id.service_name, item.appName)
        // Runs on every bind, so a recycled row view gets the brand layout direction again.
        holder.itemView.apply {
            applyBrandLayoutDirection()
        }
    }
}
