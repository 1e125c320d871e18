/*
 * Routes app monitoring to Sentry and Firebase Crashlytics behind the IMonitorWrapper interface.
 * init must run first: it reads the shut-down switch, starts Sentry with options built by
 * applyConfig and applyJsonOptions, and turns on Crashlytics collection. Exceptions and messages
 * go to Sentry with a scope carrying tags and a fingerprint. reportStatus emits a tagged
 * transaction that BeforeSendTransactionHookImpl lets through whenever tracing is on.
 */
package com.syvonix.monitor.extension.sentry

import android.content.Context
import com.syvonix.logger.WalletLoggerUtil
import com.syvonix.monitor.exception.IMonitorWrapper
import com.syvonix.monitor.exception.MonitorConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.IScope
import org.json.JSONObject

/**
 * desc   : Sentry + Firebase
 */
class FirebaseAndSentryMonitor : IMonitorWrapper {

    /**
     * Set once by init; while it is true, reportException and reportEvent return without
     * reporting.
     */
    var sentryShutDown: Boolean = false

    override fun init(context: Context, config: MonitorConfig?) {
        // 尝试读取你在 MonitorConfig 里自定义的 key，如果没有就默認是 false
        // function gate sentry-shut-down
        sentryShutDown = (config?.amcsConfig?.optBoolean("sentry_shut_down", false)) == true

        if (!sentryShutDown) {
            // 只有在开关为 false 时，才执行 SentryAndroid.init
            SentryAndroid.init(context) { options ->
                applyConfig(config, this, options)
            }
        }
        // Crashlytics collection is enabled whether or not Sentry was started.
        FirebaseCrashlytics.getInstance().apply {
            setCrashlyticsCollectionEnabled(true)
        }
    }

    /**
     * applyConfig calls this after it sets values from MonitorConfig, so these values win. A
     * missing rate key leaves the earlier rate in place. A value that doesn't parse
     * leaves the earlier rate in place.
     */
    fun applyJsonOptions(options: SentryAndroidOptions, amcsJsonSection: JSONObject) {
        WalletLoggerUtil.debug("FirebaseAndSentryMonitor", "json received: $amcsJsonSection")

        amcsJsonSection.optString(SENTRY_SAMPLE_RATE, "").toDoubleOrNull()?.let { options.sampleRate = it }
        // Always overwrites the value applyConfig copied from config.enableTraces, so a missing
        // key sets tracing to false.
        options.enableTracing = amcsJsonSection.optBoolean(SENTRY_TRACES_ENABLE, false)
        // The "0.0" default parses, so a missing key sets tracesSampleRate to 0.0 rather than
        // keeping the earlier rate.
        amcsJsonSection.optString(SENTRY_TRACES_SAMPLE_RATE, "0.0").toDoubleOrNull()?.let {
            options.tracesSampleRate = it
        }
    }

    override fun reportException(
        eventName: String,
        throwable: Throwable,
        key: String?,
        value: String?,
        extras: Map<String, String>?
    ) {
        if (sentryShutDown) return
        // The scope callback configures the scope for this capture only, so its tags and
        // fingerprint are not carried into later events.
        Sentry.captureException(throwable) { scope ->
            setExceptionScope(eventName, key, extras, value, scope)
        }
    }

    override fun reportEvent(eventName: String, key: String?, value: String?, extras: Map<String, String>?) {
        if (sentryShutDown) return
        Sentry.captureMessage(eventName) { scope ->
            setMessageScope(eventName, key, extras, value, scope)
        }
    }

    override fun reportStatus(name: String, biz: String?, errorCode: String?, traceId: String?) {
        // The transaction is finished right after it is created, so it records a status sample
        // with near-zero duration rather than a timing. Its "ADW_" type tag lets
        // BeforeSendTransactionHookImpl keep it whenever tracing is enabled.
        Sentry.startTransaction(name, "interfaceStatusMonitor").apply {
            if (errorCode != null) setData("error_code", errorCode)
            if (traceId != null) setData("traceId", traceId)
            setTag("type", "ADW_SUCCESS_RATE")
            setTag("bizType", biz ?: "default")
            finish()
        }
    }

    companion object {
        private const val SENTRY_SAMPLE_RATE = "sentry_sample_rate"
        private const val SENTRY_TRACES_ENABLE = "sentry_traces_enable"
        private const val SENTRY_TRACES_SAMPLE_RATE = "sentry_traces_sample_rate"

        private fun setMessageScope(
            eventName: String,
            key: String?,
            extras: Map<String, String>?,
            content: String?,
            scope: IScope
        ) {
            // Fingerprinting on eventName alone makes Sentry group every event with the same name
            // into one issue, whatever the message or stack.
            scope.setFingerprint(listOf(eventName))
            // The key/content pair is tagged only when both are present. Extras come next and can
            // overwrite it on the same key. Wallet_Monitor is set last, so it always holds
            // eventName.
            if (key != null && content != null) {
                scope.setTag(key, content)
            }
            if (extras != null) {
                for ((keyEx, valueEx) in extras) {
                    scope.setTag(keyEx, valueEx)
                }
            }
            scope.setTag("Wallet_Monitor", eventName) // 基础标记
            scope.setLevel(SentryLevel.ERROR)
        }

        private fun setExceptionScope(
            eventName: String,
            key: String?,
            extras: Map<String, String>?,
            content: String?,
            scope: IScope
        ) {
            scope.setFingerprint(listOf(eventName))
            if (key != null && content != null) {
                scope.setTag(key, content)
            }
            if (extras != null) {
                for ((keyEx, valueEx) in extras) {
                    scope.setTag(keyEx, valueEx)
                }
            }
            scope.setTag("Wallet_Monitor", eventName)
            scope.setLevel(SentryLevel.ERROR)
        }

        /**
         * Copies MonitorConfig values into the options, then lets the amcsConfig JSON override
         * them. Only afterwards does it check enableTracing, so the JSON decides whether the
         * transaction hook is installed. A null config leaves the options untouched.
         */
        private fun applyConfig(config: MonitorConfig?, monitor: FirebaseAndSentryMonitor, options: SentryAndroidOptions) {
            config?.let {
                options.setDebug(config.debugMode)
                // GatewayUrl 存放 Sentry 的 DSN
                it.gatewayUrl?.let { url -> options.dsn = url }
                config.environment?.let { env -> options.environment = env }
                options.sampleRate = config.sampleRate

                options.enableTracing = config.enableTraces
                options.tracesSampleRate = config.tracesSampleRate
                config.amcsConfig?.let {
                    monitor.applyJsonOptions(options, it)
                }
                if (options.enableTracing == true) {
                    options.setBeforeSendTransaction(
                        BeforeSendTransactionHookImpl(true, it.useTracesWhiteList, it.tracesWhiteList)
                    )
                }
            }
        }
    }
}
