/*
 * Sends analytics events to a PostHog endpoint, one HTTP request per event. sendEvents rejects an
 * empty list. It copies each Event's properties and sets one extra boolean property to false. It
 * then wraps them with the configured API key and host in a serializable PostHogEvent. Each
 * wrapped event is encoded to JSON and handed to the HttpRequester with the configured project id.
 */
package com.bribetra.dot.core.telemetry.posthog

import com.bribetra.dot.support.HttpRequester
import com.bribetra.dot.support.Value
import kotlin.text.d0_2
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PostHogService(
    private val configuration: Configuration,
    private val client: HttpRequester
) {

    suspend fun sendEvents(events: List<Event>) {
        // Throws IllegalArgumentException on an empty list; the message is only built when the
        // check fails.
        require(events.isNotEmpty()) {
            val base = "-104".toInt()
            d0_2.v(
                byteArrayOf(
                    (base + 205).toByte(), (base + 222).toByte(), (base + 205).toByte(), (base + 214).toByte(),
                    (base + 220).toByte(), (base + 219).toByte(), (base + 136).toByte(), (base + 201).toByte(),
                    (base + 218).toByte(), (base + 205).toByte(), (base + 136).toByte(), (base + 205).toByte(),
                    (base + 213).toByte(), (base + 216).toByte(), (base + 220).toByte(), (base + 225).toByte()
                )
            )
        }

        // The map builds every PostHogEvent before forEach sends any of them, so a request that
        // throws part way stops the rest from being sent.
        events.map { event ->
            PostHogEvent(
                properties = (event.properties ?: mapOf()).toMutableMap().apply {
                    val base = "-38".toInt()
                    this[
                        d0_2.v(
                            byteArrayOf(
                                (base + 74).toByte(), (base + 150).toByte(), (base + 152).toByte(),
                                (base + 149).toByte(), (base + 137).toByte(), (base + 139).toByte(),
                                (base + 153).toByte(), (base + 153).toByte(), (base + 133).toByte(),
                                (base + 150).toByte(), (base + 139).toByte(), (base + 152).toByte(),
                                (base + 153).toByte(), (base + 149).toByte(), (base + 148).toByte(),
                                (base + 133).toByte(), (base + 150).toByte(), (base + 152).toByte(),
                                (base + 149).toByte(), (base + 140).toByte(), (base + 143).toByte(),
                                (base + 146).toByte(), (base + 139).toByte()
                            )
                        )
                    ] = Value.BooleanValue(false)
                },
                apiKey = configuration.apiKey,
                event = event.name,
                host = configuration.host,
            )
        }.forEach { event ->
            val data = Json.encodeToString(event)
            // Requests run one after another in list order, each suspending until execute returns.
            client.execute(configuration.projectId, data, emptySet<Any>())
        }
    }

    class Configuration(

        val apiKey: String,

        val host: String,

        val projectId: String,

    )

    data class Event(
        val name: String,
        val properties: Map<String, Value>? = null,
    )

    /**
     * The property names become the JSON keys produced by Json.encodeToString.
     */
    @Serializable
    internal data class PostHogEvent(
        val apiKey: String,
        val event: String,
        val host: String,
        val properties: Map<String, Value>,
    )

}
