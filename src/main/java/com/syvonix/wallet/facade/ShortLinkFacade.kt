/*
 * Declares the remote operation that sends a short-link request and returns the original URL
 * result, through the operation type given below.
 */
package com.syvonix.wallet.facade

import com.syvonix.wallet.bean.result.RestoreOriginalURLRequest
import com.syvonix.wallet.bean.result.RestoreOriginalURLResult
import com.alipay.mobile.framework.service.annotation.OperationType

/**
 * short link
 *
 */
interface ShortLinkFacade {
    @OperationType("ap.mobile.restore.originalurl")
    fun restoreOriginalUrl(request: RestoreOriginalURLRequest): RestoreOriginalURLResult
}
