/*
 * KYC apply result that holds only what the base result class holds.
 */
package com.syvonix.kyc.etb.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class ApplyKycResult : BaseRpcNetworkResult() {
}
