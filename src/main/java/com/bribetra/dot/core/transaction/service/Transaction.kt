/*
 * Serializable transaction record: an Application plus reference, currency code, description and
 * note strings.
 */
package com.bribetra.dot.core.transaction.service

import kotlinx.serialization.Serializable

@Serializable
internal data class Transaction(
    val application: Application,
    val referenceId: String,
    val currencyCode: String,
    val description: String,
    val note: String,
)
