package com.syvonix.wallet.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
 * ap.mobile.restore.originalurl: the short link to restore, the user's role (CONSUMER or BUSINESS) and, when a
 * merchant app opened it, that app's id and signature.
 */
class RestoreOriginalURLRequest(
    val shortUrl: String,
    val role: String,
    val applicationId: String?,
    val applicationSignature: String?
) : BaseRpcNetworkRequest()
