/*
 * Result on BaseRpcNetworkResult that maps the JSON key totalBalance to one MobileMoneyView,
 * marked Nullable, so a missing total must be handled.
 */
package com.syvonix.home.bean.result;

import androidx.annotation.Nullable;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;
import com.alibaba.fastjson.annotation.JSONField;

public class TotalBalanceResponse extends BaseRpcNetworkResult {
    @JSONField(name = "totalBalance")
    @Nullable
    public MobileMoneyView totalBalance; //总余额
}
