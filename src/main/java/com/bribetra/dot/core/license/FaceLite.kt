/*
 * Serializable holder of one optional flag, which decodes to null when its field is absent.
 */
package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

@Serializable
data class FaceLite(
    val flag: Boolean? = null
)
