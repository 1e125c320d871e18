package com.alipay.plus.android.cdp.ui.delegate;

import android.content.Context;

import com.alipay.plus.android.cdp.model.CdpContentInfo;

/**
 * A service to dispatch view click for Cdp Layout.
 *
 */
public interface ClickService {

    /**
     * Cdp Layout notify the click event
     *
     * @param context    The Context of CdpLayout
     * @param spaceCode  The space code of the view
     * @param actionCode The action code of the view
     * @param extra      The extra data of the view
     */
    void onClick(Context context, String spaceCode, String actionCode, String extra);

    /**
     * Cdp Layout notify the click event
     *
     * @param context     The Context of CdpLayout
     * @param spaceCode   The space code of the view
     * @param actionCode  The action code of the view
     * @param extra       The extra data of the view
     * @param contentInfo the content info of the view
     */
    void onClick(Context context, String spaceCode, String actionCode, String extra, CdpContentInfo contentInfo);

}
