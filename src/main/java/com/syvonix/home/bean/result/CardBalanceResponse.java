/*
 * Result on BaseRpcNetworkResult that maps the JSON key cardBalance to one MobileMoneyView; the
 * field is marked Nullable, so readers must handle a missing balance.
 */
package com.syvonix.home.bean.result;

import androidx.annotation.Nullable;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;
import com.alibaba.fastjson.annotation.JSONField;

public class CardBalanceResponse extends BaseRpcNetworkResult {
    @JSONField(name = "cardBalance")
    @Nullable
    public MobileMoneyView cardBalance; //卡余额
}
