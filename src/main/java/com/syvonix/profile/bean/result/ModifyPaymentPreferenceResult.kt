/*
 * A result type that adds no fields to BaseRpcNetworkResult.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class ModifyPaymentPreferenceResult : BaseRpcNetworkResult()
