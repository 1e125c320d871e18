/*
 * Holds process-wide live-chat state that WebActivity sets from its lifecycle and page callbacks,
 * plus the fixed notification id used both to post and to cancel the chat notification.
 */
package com.syvonix.lib.jsapi.web

import android.app.NotificationManager
import android.content.Context

object LiveChatUtils {
    public final val notificationId: Int = 37650
    public final var foreground: Boolean = false
    public final var chatActive: Boolean = false
    public final var newMessageCount: Int = 0

    public final fun cancelNotification(context: Context): Unit {
        (context
            .getSystemService("notification") as NotificationManager)
            .cancel(notificationId)
    }
}
