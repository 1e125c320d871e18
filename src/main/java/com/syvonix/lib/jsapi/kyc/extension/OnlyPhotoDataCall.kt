/*
 * Holds a face-photo result lambda and passes each delivered result, including null, to it.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.lib.jsapi.kyc.bean.result.OnlyFaceDataResult

class OnlyPhotoDataCall(call: (OnlyFaceDataResult?) -> Unit) {

    val callback = call

    fun deliverResult(bean: OnlyFaceDataResult?) {
        callback.invoke(bean)
    }
}
