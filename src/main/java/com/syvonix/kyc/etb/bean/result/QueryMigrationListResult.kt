/*
 * Migration list query result giving a status and the list of accounts.
 */
package com.syvonix.kyc.etb.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

/**
 * 查询升级列表
 */
class QueryMigrationListResult : BaseRpcNetworkResult() {
    var migrateStatus: String? = ""
    /**
     * Maps the JSON key for fastjson explicitly; each entry decrypts its account number when read.
     */
    @JSONField(name = "accountDtoList")
    var accountDtoList: ArrayList<AccountDto>? = null
}
