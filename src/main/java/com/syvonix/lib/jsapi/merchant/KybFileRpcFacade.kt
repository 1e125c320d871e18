/*
 * RPC interface for KYB file download and upload, proxied by KybLicenseRepository. Each method is
 * bound to the remote operation named in its OperationType annotation and is marked with
 * SignCheck.
 */
package com.syvonix.lib.jsapi.merchant

import com.syvonix.lib.jsapi.merchant.entity.DownloadKybFileRequest
import com.syvonix.lib.jsapi.merchant.entity.DownloadKybFileResult
import com.syvonix.lib.jsapi.merchant.entity.UploadKybFileRequest
import com.syvonix.lib.jsapi.merchant.entity.UploadKybFileResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface KybFileRpcFacade {
    @OperationType("ap.mobile.merchant.kyb.downloadKybFile")
    @SignCheck
    fun downloadKybFile(request: DownloadKybFileRequest): DownloadKybFileResult

    @OperationType("ap.mobile.merchant.kyb.uploadKybFile")
    @SignCheck
    fun uploadKybFile(request: UploadKybFileRequest): UploadKybFileResult
}
