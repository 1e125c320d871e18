/*
 * Shows the CDP layout when stored space info exists, and sets its height so it keeps that space's
 * aspect ratio at the layout's current width.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.base.ext.setVisible
import com.syvonix.home.databinding.FragmentHomePersonalBinding
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.util.LogUtil
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.component.LocalStorageComponent

// CDP有数据时显示布局，并按宽高比设置高度
internal fun HomePersonalFragment.updateCdpLayoutHeight() {
    val component: LocalStorageComponent? =
        CdpDataManager.getInstance().getComponent(LocalStorageComponent::class.java)
    // Without a LocalStorageComponent nothing happens, and the layout keeps its current visibility
    // and size.
    if (component != null) {
        val spaceInfo = component.getSpaceInfo(
            cdpSpaceCode,
            UserInfoHelper.getDefaultUserId(),
            CdpDataManager.getInstance().locale
        )
        LogUtil.logVerbose(TAG, "spaceInfo: $spaceInfo ")
        // Returns when the binding or its cdpLayout is absent, so the layout is never touched
        // without a view.
        val homePersonalBinding = binding as FragmentHomePersonalBinding?
        if (homePersonalBinding == null || homePersonalBinding.cdpLayout == null) {
            return
        }
        if (spaceInfo != null) {
            val cdpLayout = homePersonalBinding.cdpLayout
            cdpLayout.setVisible()
            // A 1080-px-wide layout with a 750×300 space gets 1080*300/750 = 432; a layout not yet
            // measured has width 0 and gets height 0.
            val contentHeight = cdpLayout.width * spaceInfo.height / spaceInfo.width
            val params = cdpLayout.layoutParams
            params.height = contentHeight
            // Assigning layoutParams back is what applies the new height and requests a new
            // layout.
            cdpLayout.layoutParams = params
        }
    }
}
