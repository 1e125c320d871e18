// Stand-in for the capture engine's internal class DataStore, which is not in the tree:
// the store of transaction events that TransactionSubmitter implements; the members its callers use.
package com.bribetra.dot.support

import java.util.UUID

interface DataStore {
    suspend fun submit(event: Event)

    class Event(val transactionId: UUID, val type: Type, val timestamp: Long, val subjectId: UUID) {
        enum class Type { FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH }
    }

    class AppConfig(val description: String, val name: String, val identifiers: List<String>)
}
