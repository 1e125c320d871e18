/*
 * Keep-annotated data class for a face capture outcome; photo, safeVerifySession and encryptPhoto
 * have no defaults and must be passed.
 */
package com.syvonix.lib.jsapi.kyc.bean.result

import androidx.annotation.Keep

@Keep
data class OnlyFaceDataResult(
     var success: Boolean? = false,
    val photo: String?,
    var errorCode: String = "",
    var safeVerifySession: String?,
    var encryptPhoto: String?
    )
