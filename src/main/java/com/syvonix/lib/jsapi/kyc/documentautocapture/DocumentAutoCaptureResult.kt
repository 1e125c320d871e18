/*
 * Pairs a displayable bitmap with the raw capture result it was built from.
 */
package com.syvonix.lib.jsapi.kyc.documentautocapture

import android.graphics.Bitmap

data class DocumentAutoCaptureResult(
    val bitmap: Bitmap,
    val documentAutoCaptureResult: com.bribetra.dot.document.autocapture.DocumentAutoCaptureResult
)
