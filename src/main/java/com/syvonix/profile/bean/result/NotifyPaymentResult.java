package com.syvonix.profile.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

/**
 * Notify payment result
 */
public class NotifyPaymentResult extends BaseRpcNetworkResult {
}
