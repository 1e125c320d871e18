/*
 * One snapshot of face-matching screen state; only result is mutable, so callers can set it after
 * construction.
 */
package com.syvonix.lib.jsapi.kyc.facematcher

import android.graphics.Bitmap
import com.bribetra.dot.face.similarity.FaceMatcher

data class FaceMatcherState(
    val isProcessing: Boolean = false,
    val sheldonBitmap: Bitmap? = null,
    val leonardBitmap: Bitmap? = null,
    var result: FaceMatcher.Result? = null,
    val errorMessage: String? = null,
)
