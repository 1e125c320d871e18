/*
 * Models a check response that uses only the base RPC result fields.
 */
package com.syvonix.send_money.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class CheckResult : BaseRpcNetworkResult()
