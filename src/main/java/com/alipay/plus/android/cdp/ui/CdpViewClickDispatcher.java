package com.alipay.plus.android.cdp.ui;

import com.alipay.plus.android.cdp.model.CdpContentInfo;

/**
 * A static helper for delivering clicks to a CdpLayout click listener.
 */
public final class CdpViewClickDispatcher {

    /**
     * Forwards to the three-argument callback; the content info is not passed on
     */
    public static void dispatchClick(CdpLayout.OnCdpViewClickListener viewClickListener, String spaceCode,
        String viewType, String actionCode, CdpContentInfo contentInfo) {
        // viewClickListener must not be null. The four-argument onClick is never called from here.
        viewClickListener.onClick(spaceCode, viewType, actionCode);
    }

}
