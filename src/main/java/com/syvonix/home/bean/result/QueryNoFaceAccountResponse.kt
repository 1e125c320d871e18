/*
 * Network result that adds a single nullable string, nofaceAccountResultCode, and is Serializable.
 */
package com.syvonix.home.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import java.io.Serializable

class QueryNoFaceAccountResponse : BaseRpcNetworkResult(), Serializable {
    var nofaceAccountResultCode: String? = null
}
