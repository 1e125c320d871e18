/*
 * Declares the KYC RPC contract. It has two signed operations, one applying for KYC and one
 * running OCR on a document, and each is routed by its operation type string.
 */
package com.syvonix.lib.jsapi.kyc.facade

import com.syvonix.lib.jsapi.kyc.bean.request.ApplyKycRequest
import com.syvonix.lib.jsapi.kyc.bean.request.DocumentOcrRequest
import com.syvonix.lib.jsapi.kyc.bean.result.ApplyKycResult
import com.syvonix.lib.jsapi.kyc.bean.result.DocumentOrcResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface KycRpcFacade {

    @SignCheck
    @OperationType("ap.mobile.user.kyc.applyKyc")
    fun applyKyc(request: ApplyKycRequest): ApplyKycResult

    @SignCheck
    @OperationType("ap.mobile.user.kyc.documentOcr")
    fun documentOcr(request: DocumentOcrRequest): DocumentOrcResult
}
