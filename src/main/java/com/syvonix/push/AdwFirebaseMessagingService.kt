/*
 * Receives push messages from Firebase Cloud Messaging and turns them into app actions.
 * handleIntent sees every incoming intent first. Intents with neither a notification title nor a
 * body go to the base class, which calls onMessageReceived or onNewToken. For any intent whose
 * collapse_key equals the package name, handleIntent then builds and posts a system notification
 * that opens a deep link when tapped. onMessageReceived routes data messages through WalletRouter
 * via doRemoteMessage, and onNewToken stores the token under the same key that AdwPush reads when
 * it reports the device.
 */
package com.syvonix.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.collection.arrayMapOf
import androidx.core.app.NotificationCompat
import com.syvonix.deeplink.WalletRouter
import com.syvonix.deeplink.api.IRouteCallback
import com.syvonix.deeplink.model.RouteModel
import com.syvonix.deeplink.util.DeepLinkCache
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random

class AdwFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Log tag for this service; inside handleIntent a local variable with the same name hides it,
     * so there it is reached as this.tag.
     */
    val tag = "AdwFirebaseMessagingSer"


    /**
     * FCM 路由跳转
     */
    fun doRemoteMessage(remoteMessage: RemoteMessage) {
        // data is the message's key/value payload, and redirectUrl is the only key read from it.
        val data = remoteMessage.data
        val deeplink = data["redirectUrl"]
        val decodeDeeplink = Uri.decode(deeplink)
        LogUtil.logDebug(tag, "doRemoteMessage deeplink : $deeplink")
        LogUtil.logDebug(tag, "doRemoteMessage decodedDeeplink: $decodeDeeplink")
        // 不需要拼接参数，直接跳转deeplink
        if (!deeplink.isNullOrEmpty()) {

            // The raw redirectUrl is what gets routed. The DeepLinkCache is cleared once routing
            // succeeds or fails, but it is left as it is when routing is interrupted.
            WalletRouter.getInstance().route(this, deeplink, true, object : IRouteCallback {
                override fun onSuccess(model: RouteModel) {
                    DeepLinkCache.getInstance().clear()
                }

                override fun onFail(model: RouteModel, errorCode: Int) {
                    DeepLinkCache.getInstance().clear()
                }

                override fun onInterrupt(model: RouteModel) {
                }
            })
        }
    }

    /**
     * An intent without a notification part (a new token or a data message) goes to
     * super.handleIntent for the base class dispatch; a notification part is shown here only. A
     * notification is shown only when collapse_key equals this app's package name.
     */
    override fun handleIntent(intent: Intent?) {
        LogUtil.logVerbose(tag, "handleIntent() called with: intent = $intent")
        if (intent != null) {
            // Only intents lacking both title and body reach the base dispatch, so
            // onMessageReceived is not called for notification messages, which are handled only by
            // the code below.
            if (intent.getStringExtra("gcm.notification.title") == null && intent.getStringExtra("gcm.notification.body") == null) {
                super.handleIntent(intent)
            }
            try {
                val deeplinkUrl = intent.getStringExtra("gcm.notification.click_action")
                // This local tag hides the class property, which is why the logging below uses
                // this.tag.
                val tag = intent.getStringExtra("collapse_key")
                val title = intent.getStringExtra("gcm.notification.title")
                var content = intent.getStringExtra("gcm.notification.body")

                if (TextUtils.isEmpty(tag)) {
                    return
                }

                if (packageName != tag) {
                    return
                }

                LogUtil.logDebug(this.tag, "handleIntent: deeplink : $deeplinkUrl")
                // A missing or empty click_action falls back to a fixed deep link, so the
                // notification always carries a target URI.
                val realDeeplinkUrl = if (deeplinkUrl.isNullOrEmpty()) {
                    "samplepay://host/deeplink.htm?action=native&pageId=home&usecase=tabbar"
                } else {
                    deeplinkUrl
                }
                val aintent = Intent(Intent.ACTION_VIEW)
                if (!TextUtils.isEmpty(realDeeplinkUrl)) {
                    aintent.data = Uri.parse(realDeeplinkUrl)
                }
                // If the target activity is already in the task, the activities above it are
                // cleared instead of stacking a new copy.
                aintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // FLAG_ONE_SHOT lets the PendingIntent be sent only once, and the platform
                // requires an explicit mutability flag such as FLAG_IMMUTABLE when targeting
                // Android 12 or later.
                val pendingIntent = PendingIntent.getActivity(
                    this,  0, aintent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )

                // 构建通知
                val builder =
                    NotificationCompat.Builder(this, "Notification")
                // An empty title or body is shown as an empty string, and the big-text style lets
                // a long body expand beyond one line.
                builder.setSmallIcon(R.drawable.ic_notification_logo)
                    .setContentTitle(if (TextUtils.isEmpty(title)) "" else title)
                    .setContentText(if (TextUtils.isEmpty(content)) "" else content)
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(
                            if (content == null) "" else content
                        )
                    )
                    .setAutoCancel(true)
                    .setColor(
                        Color.WHITE
                    )
                    .setContentIntent(pendingIntent)
                    .setPriority(1)
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // The channel id must match the "Notification" id given to the builder, because on
                // Android 8.0 and later a notification posted to a channel that does not exist is
                // not shown. Creating a channel that already exists does not add a second one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            "Notification",
                            "Notification",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                    )
                }
                val random = Random()
                val notifyId = random.nextInt()
                // ID相同的通知会被覆盖，因此使用随机ID
                notificationManager.notify(notifyId, builder.build())
            } catch (e: Exception) {
                // Any failure while building or posting is printed and reported to monitoring with
                // the scene and function names, and the message is not shown.
                e.printStackTrace()
                //打点-通知栏展示异常
                MonitorWrapperUtil.recordExceptionMap(
                    "notification_display_exception",
                    e,
                    arrayMapOf("scene" to "AdwFirebaseMessagingService", "function" to "AdwFirebaseMessagingService.handleIntent")
                )
            }
        }
    }


    /**
     * Logs the sender and both payload parts, then routes only messages that carry data; a message
     * with only a notification part is logged but not routed.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogUtil.logVerbose(tag, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            LogUtil.logVerbose(tag, "Message data payload: " + remoteMessage.data)


        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            LogUtil.logVerbose(tag, "Message Notification Body: ${it.title}")
            LogUtil.logVerbose(tag, "Message Notification Body: ${it.body}")
        }

        // Route data messages via their deeplink.
        if (remoteMessage.data.isNotEmpty()) {
            doRemoteMessage(remoteMessage)
        }
    }


    /**
     * Called if the FCM registration token is updated; the token is stored locally.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtil.logDebug(tag, "onNewToken: $token")

        // AdwPush.reportToken falls back to this same key when it holds no token in memory;
        // nothing is reported from here.
        KvUtils.put("AdwPushDeviceToken", token)
    }


}
