/*
 * Marks a recent-transfers query that adds no fields to the base RPC request.
 */
package com.syvonix.send_money.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class RecentTransferRequest : BaseRpcNetworkRequest()
