/*
 * Bridges the wallet CodeService to ScannerManager: scan opens a scanner on the current top
 * activity and reports the outcome through the caller's callback, while image generation produces
 * no bitmap.
 */
package com.syvonix.cscanb.acl

import android.graphics.Bitmap
import com.syvonix.util.LogUtil
import com.alibaba.fastjson.JSON
import com.alibaba.griver.base.common.env.GriverEnv
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.foundation.code.CodeImageOption
import com.alipay.iap.android.wallet.foundation.code.CodeService
import com.alipay.iap.android.wallet.foundation.code.ScannerOption
import com.alipay.iap.android.wallet.foundation.code.ScannerResult

class CodeServiceImpl : CodeService {


    override fun generateCodeImage(
        imageOption: CodeImageOption?,
        apiContext: APIContext?
    ): Bitmap? {
        return null
    }

    override fun scan(option: ScannerOption?, apiContext: APIContext?, callback: Callback<ScannerResult>?) {
        val jsonString = JSON.toJSONString(option)
        val type = option?.type?.toString()
        val isHideAlbum = option?.isHideAlbum
        // Debug trace only; the scan below reads the option again rather than using these locals.
        LogUtil.logDebug("===",jsonString + type + "    " + isHideAlbum)
        // The type falls back to "QRCODE" and the album flag to false when the option or either
        // field is null.
        ScannerManager.getInstance().startScan(
            GriverEnv.getTopActivity().get(),
            option?.type?.toString() ?: "QRCODE",
            option?.isHideAlbum ?: false,
            object : ScannerListener {
                override fun onResult(codeValue: String) {
                    callback?.result(ScannerResult(codeValue))
                }

                override fun onCancel() {
                    // Cancellation reaches the caller as a null result, so callers must treat null
                    // as the user backing out.
                    callback?.result(null)
                }
            })
    }
}
