package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

/**
 * 查询最新的 KYC 认证请求模型
 */
public class QueryLatestKycRequest extends BaseRpcNetworkRequest {
}
