package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

/**
 * 退出登录请求模型
 */
public class LogoutRpcRequest extends BaseRpcNetworkRequest {
}
