/*
 * Result payload for sending an OTP. All four counters are primitive ints, so any counter that is
 * never set reads 0 rather than null.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class SendOtpResult extends BaseRpcNetworkResult {
    /**
     * OTP 剩余次数
     */
    public int remainSendCount;
    /**
     *重新发送剩余时间
     */
    public int retrySendSeconds;
    /**
     *OTP 过期剩余时间
     */
    public int expirySeconds;
    /**
     *OTP 长度
     */
    public int otpCodeLength;
}
