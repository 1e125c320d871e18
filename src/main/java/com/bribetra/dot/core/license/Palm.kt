package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

@Serializable
data class Palm(
    val flag: Boolean? = null
)
