package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

/**
 * This class represents the Document.
 */
@Serializable
data class Document(
    val flag: Boolean? = null
)
