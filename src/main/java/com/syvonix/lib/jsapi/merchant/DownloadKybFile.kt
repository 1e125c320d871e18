/*
 * Immutable download outcome: success flag, optional base64 file content and trace id.
 */
package com.syvonix.lib.jsapi.merchant

data class DownloadKybFile(
    val success: Boolean,
    val base64FileContent: String?,
    val traceId: String?,
)
