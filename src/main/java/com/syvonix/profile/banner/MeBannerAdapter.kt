/*
 * Supplies banner pages to the carousel. onCreateHolder inflates the item layout without attaching
 * it to the parent, and onBindView sets the layout direction, lets MeBannerHolder load the image
 * and attaches a click handler through setOnClickWithDelay.
 */
package com.syvonix.profile.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.profile.bean.promotion.ContentInfoDTO
import com.syvonix.profile.databinding.ItemMeBannerLayoutBinding
import com.syvonix.ui.widget.banner.adapter.BannerAdapter

class MeBannerAdapter(
    val items: MutableList<ContentInfoDTO>? = null,
    val actionCallback: ((redirectUrl: String, adjustToken: String?) -> Unit)
? = null
) : BannerAdapter<ContentInfoDTO, MeBannerHolder>(items) {

    override fun onBindView(
        holder: MeBannerHolder,
        data: ContentInfoDTO,
        position: Int,
        size: Int
    ) {
        holder.binding.root.applyBrandLayoutDirection()
        holder.bindData(data)
        holder.binding.root.setOnClickWithDelay {
            // A missing redirect link is sent as an empty string, a null adjust token is passed
            // through as null, and with no callback set the click does nothing.
            actionCallback?.invoke(data.contentRedirectLink.orEmpty(), data.adjustToken)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): MeBannerHolder {
        val binding = ItemMeBannerLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MeBannerHolder(binding)
    }
}
