package com.bribetra.dot.support

/** Creates the service through [SessionRecorder.create]. */
internal class DetectionEngine(private val components: AppComponents) : () -> Service {
    override fun invoke(): Service = SessionRecorder(
        okHttpClient = components.httpClient,
        apiKey = components.apiKey,
    ).create(
        license = components.license,
        baseUrl = components.baseUrl,
    )
}
