package com.bribetra.dot.support

internal class SessionProvider(
    private val context: AppComponents,
    private val requestSender: DeviceInfoSource = DeviceInfoProvider(context),
) {
    fun createSession(): Options = JsonLogRecord(requestSender)
}
