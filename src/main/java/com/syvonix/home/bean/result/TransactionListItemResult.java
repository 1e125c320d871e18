/*
 * Serializable row of transaction data that is not itself a BaseRpcNetworkResult, with its amount
 * held as a MobileMoneyView and free-form extras in a string map.
 */
package com.syvonix.home.bean.result;

import java.io.Serializable;
import java.util.Map;

public class TransactionListItemResult implements Serializable {
    /**
     * SETTLE_STATUS_NULL holds the text N/A, not a null reference, so checks against it must
     * compare strings.
     */
    public static final String SETTLE_STATUS_NULL = "N/A";
    public static final String SETTLE_STATUS_SETTLED = "SETTLED";
    public static final String SETTLE_STATUS_UNSETTLED = "UNSETTLED";

    public String bizType;

    public String subBizType;

    public String bizOrderId;

    public String icon;

    public boolean accountTransfer;

    public boolean selfTransfer;

    public String displayName;

    public MobileMoneyView amount;

    /**
     * 交易状态
     */
    public String orderStatus;

    /**
     * 资金流向
     */
    public String fundFlow;

    /**
     * 礼物类型
     */
    public String giftType;

    /**
     * 业务归属
     */
    public String bizBelong;

    /**
     * 结算状态
     */
    public String settleStatus;

    /**
     * Boxed Long, so it is null when absent rather than 0.
     */
    public Long orderCreatedTime;

    public Map<String, String> extendInfo;
}
