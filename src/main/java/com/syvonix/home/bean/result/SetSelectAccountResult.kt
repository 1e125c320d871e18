package com.syvonix.home.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

/**
 * 设置选中new
 */
class SetSelectAccountResult : BaseRpcNetworkResult()
