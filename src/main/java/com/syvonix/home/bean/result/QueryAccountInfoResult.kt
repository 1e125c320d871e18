/*
 * RPC result that carries the account balances as AccountBalanceDTO entries, read from the
 * sortedAccountBalanceList key, and stays null when that key is absent.
 */
package com.syvonix.home.bean.result

import com.syvonix.home.bean.data.AccountBalanceDTO
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class QueryAccountInfoResult : BaseRpcNetworkResult() {

    @JSONField(name = "sortedAccountBalanceList")
    var sortedAccountBalanceList: List<AccountBalanceDTO>? = null
}
