/*
 * Declares one remote operation that takes a short-URL restore request and returns its result,
 * with the operation type string and SignCheck given as annotations.
 */
package com.syvonix.payment

import com.syvonix.payment.request.RestoreOriginalUrlRequest
import com.syvonix.payment.result.RestoreOriginalUrlResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface PayFacade {

    @OperationType("alipayplus.mobilewallet.restore.originalurl")
    @SignCheck
    fun restoreOriginalUrl(request: RestoreOriginalUrlRequest): RestoreOriginalUrlResult
}
