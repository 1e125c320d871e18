package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

/**
 * 退出登录响应模型
 */
public class LogoutRpcResult extends BaseRpcNetworkResult {
}
