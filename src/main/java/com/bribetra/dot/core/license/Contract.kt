package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

/**
 * This class represents the contract.
 */
@Serializable
data class Contract(
    val dot: Dot? = null,
    val name: String? = null,
    val tags: List<String>? = null
)
