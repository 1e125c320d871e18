/*
 * Wraps a document-recognition result lambda so that a stored holder can invoke it later.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.lib.jsapi.kyc.bean.result.DocumentOrcResult

class KycDocumentCall(call: (DocumentOrcResult?) -> Unit) {

    val callback = call

    fun deliverResult(bean: DocumentOrcResult?) {
        callback.invoke(bean)
    }
}
