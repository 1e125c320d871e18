/*
 * UI state for document auto-capture; result is null until a capture has been processed.
 */
package com.syvonix.lib.jsapi.kyc.documentautocapture

data class DocumentAutoCaptureState(
    val result: DocumentAutoCaptureResult? = null
)
