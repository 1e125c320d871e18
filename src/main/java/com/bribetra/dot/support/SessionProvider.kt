/*
 * Each call wraps the same request sender in a new JsonLogRecord.
 */
package com.bribetra.dot.support

class SessionProvider(
    private val context: AppComponents,
    private val requestSender: DeviceInfoProvider = DeviceInfoProvider(context),
) {
    fun createSession(): Options = JsonLogRecord(requestSender)
}
