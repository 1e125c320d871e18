/*
 * Wraps a proof-of-address result lambda; deliverResult passes the given result, including null,
 * straight to it.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.lib.jsapi.kyc.bean.result.ProofOfAddressDocumentResult

class KycProofOfAddressCall(call: (ProofOfAddressDocumentResult?) -> Unit) {

    val callback = call

    fun deliverResult(bean: ProofOfAddressDocumentResult?) {
        callback.invoke(bean)
    }
}
