/*
 * Serializable license section with an optional enabled flag and face features; both default to
 * null.
 */
package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

@Serializable
data class Face(
    val enabled: Boolean? = null,
    val features: FaceFeatures? = null,
)
