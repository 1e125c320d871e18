/*
 * RPC reply for an online biometric check, carrying a credential id and a remaining-attempt count.
 */
package com.syvonix.kyc.etb.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class VerifyOnlineBioRpcResult extends BaseRpcNetworkResult {
    /**
     * 生物校验凭证
     */
    public String securityId;
    /**
     * 剩余校验次数
     */
    public int leftCount;

}
