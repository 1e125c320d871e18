/*
 * Upload result holding the stored file path and a maximum file size.
 */
package com.syvonix.lib.jsapi.merchant.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class UploadKybFileResult : BaseRpcNetworkResult() {
    val maxFileSize: String? = null
    var filePath: String? = null
}
