/*
 * Feeds promotion content items to the home banner widget, inflating one view binding per page and
 * reporting page taps to an optional callback.
 */
package com.syvonix.home.promotion.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.bean.data.promotion.ContentInfoDTO
import com.syvonix.home.databinding.ItemHomeBannerLayoutBinding
import com.syvonix.ui.widget.banner.adapter.BannerAdapter

//首页banner适配器
class HomeBannerAdapter(
    private val datas: MutableList<ContentInfoDTO>? = null,
    private val actionCallback: ((url: String, adjustToken: String) -> Unit)? = null,
) :
    BannerAdapter<ContentInfoDTO, HomeBannerHolder>(dataList = datas) {

    /**
     * Inflated with attachToParent false, as RecyclerView item views must be, so the list attaches
     * it.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): HomeBannerHolder {
        val binding =
            ItemHomeBannerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeBannerHolder(binding)
    }

    override fun onBindHolder(
        holder: HomeBannerHolder,
        data: ContentInfoDTO,
        position: Int,
        size: Int
    ) {
        holder.binding.root.applyBrandLayoutDirection()
        holder.bindData(data)
        // A tap passes the item's redirect link and adjust token, each turned into an empty string
        // when null; with no callback the tap does nothing.
        holder.binding.root.setOnClickWithDelay(listener = {
            actionCallback?.invoke(data.contentRedirectLink ?: "", data.adjustToken ?: "")
        })
    }


}
