/*
 * Serializable record of an application's tags, name and version; toString ignores all three
 * fields.
 */
package com.bribetra.dot.core.transaction.service

import kotlin.text.d0_2
import kotlinx.serialization.Serializable

@Serializable
data class Application(
    val tags: List<String>,
    val name: String,
    val version: String
) {

    override fun toString(): String = d0_2.v(byteArrayOf())
}
