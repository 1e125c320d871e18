/*
 * RPC result that carries the payee's profile; the field stays null unless it is filled in.
 */
package com.syvonix.cscanb.bean.result;

import com.syvonix.cscanb.bean.UserInfoDTO;
import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class CashInCheckResult extends BaseRpcNetworkResult {
    public UserInfoDTO payeeUserInfo;
}
