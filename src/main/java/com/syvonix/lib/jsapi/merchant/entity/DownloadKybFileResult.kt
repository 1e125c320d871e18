/*
 * Result object carrying a downloaded KYB file's path and its Base64 content.
 */
package com.syvonix.lib.jsapi.merchant.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class DownloadKybFileResult : BaseRpcNetworkResult() {
    var filePath: String? = null
    var base64FileContent: String? = null
}
