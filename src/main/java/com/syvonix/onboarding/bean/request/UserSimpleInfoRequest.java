package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

/**
 * 查询用户信息的请求
 */
public class UserSimpleInfoRequest extends BaseRpcNetworkRequest {
}
