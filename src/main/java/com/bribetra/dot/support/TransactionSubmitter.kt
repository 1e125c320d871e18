/*
 * Turns a DataStore event into a one-transaction request, encodes it as JSON and hands it to the
 * API client. submit builds the Application from config, formats the event's two UUIDs as strings
 * and its timestamp with dateFormat, and picks a transaction type name from the event type's
 * ordinal. The resulting Transaction goes into a one-item list inside a TransactionRequest, which
 * is serialized with the default Json instance and passed to api.fetch with a fixed string
 * argument.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.transaction.service.Application
import com.bribetra.dot.core.transaction.service.Transaction
import com.bribetra.dot.core.transaction.service.TransactionRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.text.d0_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Implements DataStore by forwarding each submitted event to api, and config supplies the
 * application identity placed in every transaction.
 */
internal class TransactionSubmitter(
    val api: ApiClient,
    val config: DataStore.AppConfig
) : DataStore {
    /**
     * UUID.toString gives the 36-character lowercase hyphenated form, for example
     * 123e4567-e89b-12d3-a456-426614174000.
     */
    private fun UUID.formatUuid(): String {
        return this.toString()
    }

    /**
     * Created once per instance and reused by every submit call. Locale.ROOT keeps digits and
     * symbols independent of the device locale, and since no time zone is set, dates are formatted
     * in the default time zone.
     */
    val dateFormat = SimpleDateFormat(
        d0_2.v(
            byteArrayOf(
                121,
                121,
                121,
                121,
                45,
                77,
                77,
                45,
                100,
                100,
                39,
                84,
                39,
                72,
                72,
                58,
                109,
                109,
                58,
                115,
                115,
                46,
                83,
                83,
                83,
                39,
                90,
                39
            )
        ),
        Locale.ROOT
    )

    /**
     * Suspends while api.fetch runs. Nothing here catches exceptions, so a failure in encoding or
     * in fetch reaches the caller.
     */
    override suspend fun submit(event: DataStore.Event) {
        // Built from config on every call, so each transaction carries the identifiers, name and
        // description that config holds at that moment.
        val application = Application(config.identifiers, config.name, config.description)
        val transactionId = event.transactionId.formatUuid()
        // Date(Long) reads event.timestamp as milliseconds since the epoch.
        val timestamp = dateFormat.format(Date(event.timestamp))
        val subjectId = event.subjectId.formatUuid()

        // Each event type maps to its own transaction type name, in declaration order.
        val transactionType = when (event.type.ordinal) {
            // Ordinal 0 is the first constant declared in the event type's enum, so reordering
            // that enum changes which name is sent for an event.
            0 -> d0_2.v(
                byteArrayOf(
                    109,
                    111,
                    98,
                    105,
                    108,
                    101,
                    45,
                    99,
                    97,
                    112,
                    116,
                    117,
                    114,
                    101,
                    45,
                    102,
                    97,
                    99,
                    101
                )
            )

            1 -> d0_2.v(
                byteArrayOf(
                    109,
                    111,
                    98,
                    105,
                    108,
                    101,
                    45,
                    99,
                    97,
                    112,
                    116,
                    117,
                    114,
                    101,
                    45,
                    115,
                    109,
                    105,
                    108,
                    101
                )
            )

            2 -> d0_2.v(
                byteArrayOf(
                    109,
                    111,
                    98,
                    105,
                    108,
                    101,
                    45,
                    99,
                    97,
                    112,
                    116,
                    117,
                    114,
                    101,
                    45,
                    109,
                    97,
                    103,
                    110,
                    105,
                    102,
                    101,
                    121,
                    101
                )
            )

            3 -> d0_2.v(
                byteArrayOf(
                    109,
                    111,
                    98,
                    105,
                    108,
                    101,
                    45,
                    99,
                    97,
                    112,
                    116,
                    117,
                    114,
                    101,
                    45,
                    101,
                    121,
                    101,
                    103,
                    97,
                    122,
                    101
                )
            )

            4 -> d0_2.v(
                byteArrayOf(
                    109,
                    111,
                    98,
                    105,
                    108,
                    101,
                    45,
                    99,
                    97,
                    112,
                    116,
                    117,
                    114,
                    101,
                    45,
                    100,
                    111,
                    99,
                    117,
                    109,
                    101,
                    110,
                    116
                )
            )

            // Ordinal 5 is mapped here like the rest, and each ordinal from 0 to 6 gets its own
            // constant string.
            5 -> d0_2.v(
                byteArrayOf(
                    109,
                    111,
                    98,
                    105,
                    108,
                    101,
                    45,
                    99,
                    104,
                    105,
                    112,
                    45,
                    114,
                    101,
                    97,
                    100,
                    105,
                    110,
                    103
                )
            )

            // Ordinal 6 is the last mapped value. Any higher ordinal, such as one added to the
            // enum later, reaches the else branch and throws NoWhenBranchMatchedException, so
            // submit fails before anything is sent.
            6 -> d0_2.v(
                byteArrayOf(
                    109,
                    111,
                    98,
                    105,
                    108,
                    101,
                    45,
                    99,
                    97,
                    112,
                    116,
                    117,
                    114,
                    101,
                    45,
                    112,
                    97,
                    108,
                    109
                )
            )

            else -> throw NoWhenBranchMatchedException()
        }

        // TransactionRequest is given a list, but each submit call puts exactly one Transaction in
        // it, built from the five values computed above.
        val transaction = listOf(
            Transaction(
                application,
                transactionId,
                timestamp,
                subjectId,
                transactionType
            )
        )
        val request = TransactionRequest(transaction)
        // The reified overload picks the serializer for TransactionRequest at compile time. The
        // default Json instance leaves out properties that still hold their default values.
        val body = Json.encodeToString(request)
        // The result of fetch is not used, so submit returns Unit whatever the API client returns.
        api.fetch(
            d0_2.v(
                byteArrayOf(
                    116, 114, 97, 110, 115, 97, 99, 116, 105, 111, 110
                )
            ),
            body
        )
    }
}
