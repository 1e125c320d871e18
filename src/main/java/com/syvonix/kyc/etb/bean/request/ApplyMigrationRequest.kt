/*
 * Request data for a migration call; only safeVerifySession can change after construction.
 */
package com.syvonix.kyc.etb.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class ApplyMigrationRequest(
    val photo: String? = null,
    val entryType: String? = null,
    var safeVerifySession: String? = null
) : BaseRpcNetworkRequest()
