/*
 * Cached KYC result with a bank account number that stays null until set.
 */
package com.syvonix.kyc.etb.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class KycCacheResult : BaseRpcNetworkResult() {
    var bankAccountNumber: String? = null
}
