/*
 * Holds a liveness result lambda and forwards each delivered result to it unchanged.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.lib.jsapi.kyc.bean.result.ApplyKycResult

class KycLivenessCall(call: (ApplyKycResult?) -> Unit) {

    val callback = call

    fun deliverResult(bean: ApplyKycResult?) {
        callback.invoke(bean)
    }
}
