/*
 * Serializable holder of three optional flags, each decoding to null when its field is absent.
 */
package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

@Serializable
data class FaceFeatures(
    val flagOne: Boolean? = null,
    val flagTwo: Boolean? = null,
    val flagThree: Boolean? = null
)
