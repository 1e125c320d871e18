/*
 * Models a response whose userInfos JSON array is read into NormalUser objects; the list stays
 * null when the key is absent.
 */
package com.syvonix.send_money.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class GetUserListResult : BaseRpcNetworkResult() {

    @JSONField(name = "userInfos")
    var userInfos: List<NormalUser>? = null
}
