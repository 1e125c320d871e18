/*
 * Serializable license section holding an optional mobile part and enabled flag; absent fields
 * default to null.
 */
package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

@Serializable
data class Dot(
    val mobile: Mobile? = null,
    val enabled: Boolean? = null,
)
