package com.syvonix.lib.jsapi.merchant.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
 * The stored file's key (filePath), as the upload returned it.
 */
class DownloadKybFileRequest : BaseRpcNetworkRequest() {
    var filePath: String? = null
}
