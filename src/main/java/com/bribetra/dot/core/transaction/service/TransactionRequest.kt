/*
 * Serializable wrapper holding a list of Transaction records, with no size check.
 */
package com.bribetra.dot.core.transaction.service

import kotlinx.serialization.Serializable

@Serializable
internal data class TransactionRequest(
    val transactions: List<Transaction>,
)
