/*
 * Snapshot of capture screen state: busy flag, finished result or error text.
 */
package com.syvonix.common.face

data class FaceAutoCaptureState(
    val isProcessing: Boolean = false,
    val result: FaceAutoCaptureResult? = null,
    val errorMessage: String? = null,
)
