package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

/**
 * 验证 OTP 结果模型
 */
public class VerifyOtpRpcResult extends BaseRpcNetworkResult {
    /** 失败次数 */
    public int failedCount = 0;
    /** 最大失败次数 */
    public int maxFailedCount = 0;
    /** 剩余次数 */
    public int leftCount = 0;
}
