package com.syvonix.onboarding.bean.result;

import java.util.Map;

/**
 * KYC 证书订单信息
 */
public class CertificateOrder {
    /** 证书ID */
    public String certificateId = "";
    /** 用户ID */
    public String userId = "";
    /** 目标等级 */
    public String targetLevel = "";
    /** 当前等级 */
    public String currentLevel = "";
    /** 结果等级 */
    public String resultLevel = "";
    /** 订单状态 */
    public String orderStatus = "";
    /** 错误原因 */
    public Map<String, String> errorReason = null;
}
