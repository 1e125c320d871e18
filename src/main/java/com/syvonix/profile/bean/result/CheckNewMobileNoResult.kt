/*
 * Response type for checking a new mobile number; it adds nothing to the base result.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class CheckNewMobileNoResult : BaseRpcNetworkResult() {

}
