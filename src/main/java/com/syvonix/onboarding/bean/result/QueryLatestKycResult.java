package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

/**
 * 查询最新的 KYC 认证的返回
 */
public class QueryLatestKycResult extends BaseRpcNetworkResult {
    /** KYC 证书订单信息 */
    public CertificateOrder certificateOrder = null;
    /** KYC 验证订单信息 */
    public List<VerificationOrder> verificationOrder = null;
}
