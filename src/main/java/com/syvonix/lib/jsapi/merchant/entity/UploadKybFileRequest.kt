/*
 * Request body for uploading a KYB file, holding its type and its content.
 */
package com.syvonix.lib.jsapi.merchant.entity

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class UploadKybFileRequest : BaseRpcNetworkRequest() {
    var fileType: String? = null
    var fileContent: String? = null
}
