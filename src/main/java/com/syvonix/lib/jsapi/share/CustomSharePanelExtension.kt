/*
 * Supplies Griver's share panel: it offers no custom share items, passes the share to the system
 * text chooser, and builds a wallet deep link for the mini app.
 */
package com.syvonix.lib.jsapi.share

import android.net.Uri
import com.syvonix.common.utils.ShareUtils
import com.alibaba.griver.api.ui.share.BaseShareItem
import com.alibaba.griver.api.ui.share.GriverSharePanelExtension
import com.alibaba.griver.api.ui.share.ShareParam
import com.alibaba.griver.api.ui.share.ShareResultListener

class CustomSharePanelExtension: GriverSharePanelExtension {
    override fun getSharesItems(appId: String?): MutableList<BaseShareItem>? {
        return null
    }

    /**
     * Always returns true, and the listener is never called.
     */
    override fun showPanel(param: ShareParam?, items: MutableList<BaseShareItem>?, listener: ShareResultListener?): Boolean {
        ShareUtils.shareTextChooser(param?.activity, param?.title, param?.desc, param?.url)
        return true
    }

    override fun getShareLink(params: MutableMap<String, String>?): String {
        return Uri.parse("examplewallet://wallet.example/deeplink.htm?action=miniapp").buildUpon()
                .appendQueryParameter("miniappId", params?.get("_ariver_appid"))
                .build().toString()
    }


}
