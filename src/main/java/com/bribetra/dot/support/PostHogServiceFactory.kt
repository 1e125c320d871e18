/*
 * Chooses the telemetry sink from the license contract: either a CaptureSession wrapping a
 * PostHogService, or a no-op sink. The PostHog configuration takes, in order, a value built from a
 * byte array, the contract name, and a second value built from a byte array. The service sends
 * through an HttpRequester over the components' OkHttp client. The session is given the
 * components' scope.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.telemetry.posthog.PostHogService
import kotlin.text.d0_2

/** Creates PostHog-backed telemetry, or [NoOpEventSink] when the license's mobile features turn it off. */
internal class PostHogServiceFactory(
    private val components: AppComponents,
) : () -> EventSink {

    /**
     * Nothing is cached, so each call re-reads the license and builds a new sink.
     */
    override fun invoke(): EventSink {
        // engine is only an alias for components; the scope and HTTP client below are read through
        // it.
        val engine = components
        val license = components.license

        // Only an explicit false turns telemetry off. If contract, dot, mobile or features is
        // null, the chain yields null, and null != false is true, so a CaptureSession is still
        // built.
        return if (license.contract?.dot?.mobile?.features?.secondaryFlag != false) {
            // When contract or its name is null, a name built from the byte array below is used
            // instead.
            val contractName = license.contract?.name ?: run {
                val offset = Integer.parseInt("-86")
                d0_2.v(
                    byteArrayOf(
                        (offset + 203).toByte(), (offset + 196).toByte(), (offset + 193).toByte(),
                        (offset + 196).toByte(), (offset + 197).toByte(), (offset + 205).toByte(),
                        (offset + 196).toByte(),
                    )
                )
            }
            // The session receives the components' scope together with the PostHog client, and a
            // new session and client are made on every invoke.
            CaptureSession(
                scope = engine.scope,
                postHogClient = PostHogService(
                    configuration = PostHogService.Configuration(
                        run {
                            // First Configuration argument: the offset is parsed at run time and
                            // each byte is the offset plus a constant, before d0_2.v converts the
                            // array.
                            val offset = Integer.parseInt("40")
                            d0_2.v(
                                byteArrayOf(
                                    (offset + 72).toByte(), (offset + 64).toByte(), (offset + 59).toByte(),
                                    (offset + 55).toByte(), (offset + 16).toByte(), (offset + 42).toByte(),
                                    (offset + 25).toByte(), (offset + 68).toByte(), (offset + 80).toByte(),
                                    (offset + 11).toByte(), (offset + 49).toByte(), (offset + 48).toByte(),
                                    (offset + 79).toByte(), (offset + 71).toByte(), (offset + 34).toByte(),
                                    (offset + 29).toByte(), (offset + 74).toByte(), (offset + 66).toByte(),
                                    (offset + 73).toByte(), (offset + 60).toByte(), (offset + 47).toByte(),
                                    (offset + 46).toByte(), (offset + 80).toByte(), (offset + 81).toByte(),
                                    (offset + 74).toByte(), (offset + 76).toByte(), (offset + 43).toByte(),
                                    (offset + 13).toByte(), (offset + 80).toByte(), (offset + 14).toByte(),
                                    (offset + 44).toByte(), (offset + 75).toByte(), (offset + 73).toByte(),
                                    (offset + 8).toByte(), (offset + 42).toByte(), (offset + 31).toByte(),
                                    (offset + 39).toByte(), (offset + 15).toByte(), (offset + 77).toByte(),
                                    (offset + 47).toByte(), (offset + 82).toByte(), (offset + 49).toByte(),
                                    (offset + 31).toByte(), (offset + 46).toByte(), (offset + 27).toByte(),
                                    (offset + 73).toByte(), (offset + 76).toByte(),
                                )
                            )
                        },
                        contractName,
                        run {
                            // Third Configuration argument, built the same way, except that some
                            // constants are subtracted from the offset rather than added.
                            val offset = Integer.parseInt("94")
                            d0_2.v(
                                byteArrayOf(
                                    (offset + 10).toByte(), (offset + 22).toByte(), (offset + 22).toByte(),
                                    (offset + 18).toByte(), (offset + 21).toByte(), (offset - 36).toByte(),
                                    (offset - 47).toByte(), (offset - 47).toByte(), (offset + 15).toByte(),
                                    (offset + 7).toByte(), (offset + 22).toByte(), (offset + 20).toByte(),
                                    (offset + 11).toByte(), (offset + 5).toByte(), (offset + 21).toByte(),
                                    (offset - 48).toByte(), (offset + 11).toByte(), (offset + 16).toByte(),
                                    (offset + 16).toByte(), (offset + 17).toByte(), (offset + 24).toByte(),
                                    (offset + 3).toByte(), (offset + 22).toByte(), (offset + 20).toByte(),
                                    (offset + 11).toByte(), (offset + 5).toByte(), (offset + 21).toByte(),
                                    (offset - 48).toByte(), (offset + 5).toByte(), (offset + 17).toByte(),
                                    (offset + 15).toByte(), (offset - 47).toByte(), (offset + 24).toByte(),
                                    (offset - 45).toByte(), (offset - 47).toByte(), (offset + 11).toByte(),
                                    (offset - 47).toByte(), (offset + 24).toByte(), (offset - 46).toByte(),
                                    (offset - 47).toByte(), (offset + 7).toByte(), (offset - 47).toByte(),
                                )
                            )
                        },
                    ),
                    client = HttpRequester(engine.httpClient),
                ),
            )
        } else {
            // Reached only when secondaryFlag is exactly false; the caller then gets NoOpEventSink
            // instead of a session.
            NoOpEventSink()
        }
    }
}
