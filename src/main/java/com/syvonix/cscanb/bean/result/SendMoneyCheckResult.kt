/*
 * Empty RPC result type; all its fields come from BaseRpcNetworkResult.
 */
package com.syvonix.cscanb.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class SendMoneyCheckResult() : BaseRpcNetworkResult() {

}
