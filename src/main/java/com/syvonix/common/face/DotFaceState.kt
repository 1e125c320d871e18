/*
 * Holds whether the face SDK is ready and the last initialization error message.
 */
package com.syvonix.common.face

data class DotFaceState(
    var isInitialized: Boolean = false,
    var errorMessage: String? = null,
)
