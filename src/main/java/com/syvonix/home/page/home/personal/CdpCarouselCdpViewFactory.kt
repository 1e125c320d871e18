/*
 * Builds the carousel view for a CDP space, with its interval turned from seconds into
 * milliseconds and its own indicators hidden. Each page change is reported through
 * itemChangeCallback.
 */
package com.syvonix.home.page.home.personal

import android.content.Context
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import com.alipay.plus.android.cdp.ui.ICdpView
import com.alipay.plus.android.cdp.ui.ICdpViewFactory
import com.alipay.plus.android.cdp.ui.view.carousel.CarouselCdpView

class CdpCarouselCdpViewFactory: ICdpViewFactory {

    /**回调给 ui 数量，索引*/
    var itemChangeCallback: ((Int, Int) -> Unit)? = null

    override fun createCdpView(context: Context, spaceInfo: CdpSpaceInfo): ICdpView {
        // The count is read once here, and each page change reports it with the new index, e.g.
        // (3, 1).
        val total = spaceInfo.cdpContentInfos.size
        val carouselCdpView = CarouselCdpView(context, spaceInfo)
        // For example, a carouselTime of 5 becomes 5000 ms.
        carouselCdpView.carouselTime = spaceInfo.carouselTime * 1000L

        carouselCdpView.indicatorsShow = false
        carouselCdpView.addOnItemChangeListener { index, _ ->
            itemChangeCallback?.invoke(total, index)
        }

        return carouselCdpView
    }
}
