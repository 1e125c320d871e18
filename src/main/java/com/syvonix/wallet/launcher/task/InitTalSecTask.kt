/*
 * Wires a runtime security SDK into app startup and turns its threat callbacks into debug log
 * lines. The object is registered as both the threat and device-state listener before
 * `Talsec.init`, so detections can reach it. During init, a remote-config handler fetches a JSON
 * document over HTTP and passes its "version" to the SDK. It keeps the JSON's "content" so that a
 * later `fetchSignature` call can return it. Init time is measured, and if it reaches a
 * configurable threshold it is reported to Sentry; any init failure is recorded as a monitor
 * event.
 */
package com.syvonix.wallet.launcher.task

import android.app.Application
import android.content.Context
import androidx.collection.arrayMapOf
import com.syvonix.common.utils.ExceptionHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.util.LogUtil
import com.syvonix.util.MapSplitter
import com.zallador.talsec_security.security.api.RemoteConfigHandler
import com.zallador.talsec_security.security.api.SuspiciousAppInfo
import com.zallador.talsec_security.security.api.Talsec
import com.zallador.talsec_security.security.api.ThreatListener
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.sentry.Sentry
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Being a Kotlin object, one shared instance serves as both listeners, so every callback reaches
 * the same logging path.
 */
object InitTalSecTask : ThreatListener.ThreatDetected, ThreatListener.DeviceState {
    /**
     * Every threat and device-state callback below only writes a debug line under the "talsec"
     * tag; none of them blocks, exits or alters app state.
     */
    fun logEvent(event: String) {
        LogUtil.logDebug("talsec", event)
    }

    override fun onDeviceUnlocked() {
        logEvent("onUnlockedDeviceDetected")
    }

    override fun onMultiInstanceDetected() {
        logEvent("onMultiInstanceDetected")
    }

    override fun onDeveloperModeDetected() {
        logEvent("onDeveloperModeDetected")
    }

    override fun onDebuggerDetected() {
        logEvent("onDebuggerDetected")
    }

    override fun onHookDetected() {
        logEvent("onHookDetected")
    }

    override fun onUntrustedInstallDetected() {
        logEvent("onUntrustedInstallationSourceDetected")
    }

    override fun onObfuscationDetected() {
        logEvent("onObfuscationIssuesDetected")
    }

    override fun onScreenshotDetected() {
        logEvent("onScreenshotDetected")
    }

    override fun onSuspiciousAppsDetected(suspiciousAppList: MutableList<SuspiciousAppInfo>?) {
        // String concatenation prints the literal "null" when the SDK passes no list.
        logEvent("onMalwareDetected:" + suspiciousAppList)
    }

    override fun onEmulatorDetected() {
        logEvent("onEmulatorDetected")
    }

    override fun onHardwareBackedKeystoreNotAvailableDetected() {
        logEvent("onHardwareBackedKeystoreNotAvailableDetected")
    }

    override fun onADBEnabledDetected() {
        logEvent("onADBEnabledDetected")
    }

    override fun onScreenRecordingDetected() {
        logEvent("onScreenRecordingDetected")
    }

    override fun onTamperDetected() {
        logEvent("onTamperDetected")
    }

    override fun onRootDetected() {
        logEvent("onRootDetected")
    }

    override fun onSystemVPNDetected() {
        logEvent("onSystemVPNDetected")
    }

    override fun onDeviceBindingChanged() {
        logEvent("onDeviceBindingDetected")
    }

    /**
     * Returns the response body parsed as a JSON object, or null when anything fails. That
     * includes connection errors, timeouts, a missing error stream and a body that is not a JSON
     * object, since `JSONObject` then throws and the catch handles it.
     */
    suspend fun fetchHttpInfo(urlString: String): JSONObject? = withContext(Dispatchers.IO) {
        val url = URL(urlString)
        var conn: HttpURLConnection? = null
        try {
            // Wrapping the connection with the Firebase Performance instrument lets that library
            // record the request's network metrics.
            conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            conn.setRequestProperty("User-Agent", "curl/7.87.0")

            // Reading the response code is what actually sends the request and waits for the
            // status.
            val responseCode = conn.responseCode
            // A non-2xx status still yields a body: for example, a 404 reads `errorStream`, so a
            // JSON error page would be parsed and returned as if it were config.
            val inputStream = if (responseCode in 200..299) {
                conn.inputStream
            } else {
                conn.errorStream
            }

            val reader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
            }
            val response = sb.toString()
            reader.close()
            logEvent("Response: $response")
            return@withContext JSONObject(response)
        } catch (e: Exception) {
            logEvent("Request failed")
            MonitorWrapperUtil.recordEventWithTag("talsec_init", "magic_update", "Exception:${e.message}")
            return@withContext null
        } finally {
            // Runs on success and on failure, so the connection is always released.
            conn?.disconnect()
        }
    }

    fun isConfigEnabled(): Boolean {
        return true
    }

    fun getConfigUrl(activity: Context): String {
        try {
            isConfigEnabled()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return "https://m.wallet.example/app-security/app_cfg.json"
    }

    /**
     * Must be called with the Application, because the listener registration and the SDK init both
     * take it.
     */
    fun initTalsec(application: Application) {
        try {
            val startInitTalsecTime = System.currentTimeMillis()
            ThreatListener(this, this).register(application)
            val configurations = ""
            // This mutable holder is shared by `fetchConfig`, which writes it, and
            // `fetchSignature`, which reads it, so the signature reflects the last successful
            // fetch.
            val configurationsRef = Ref.ObjectRef<String>()
            configurationsRef.element = configurations
            Talsec.init(application, object : RemoteConfigHandler {
                override fun getExpiry(): Long {
                    return 3000
                }

                override fun fetchConfig(): String? {
                    // Chạy một coroutine tạm thời để gọi suspend function
                    val result = runBlocking {
                        withContext(Dispatchers.IO) {
                            try {
                                val urlString = getConfigUrl(application)
                                logEvent("开始请求,url:$urlString")

                                // Gọi hàm fetchHttpInfo (suspend function)
                                val result = fetchHttpInfo(urlString)

                                logEvent("请求结果:result:$result")
                                result
                            } catch (e: Exception) {
                                logEvent("请求出错: ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                    }

                    // Xử lý kết quả
                    val configVersion = result?.let { jsonResult ->
                        jsonResult.optString("version").also {
                            // Stored only when a JSON object came back. `optString` yields an
                            // empty string when "content" is absent, and on a failed fetch the
                            // holder keeps its previous value.
                            configurationsRef.element = jsonResult.optString("content")
                            logEvent("=version :$it")
                            logEvent("=configurations :${configurationsRef.element}")
                        }
                    } ?: run {
                        logEvent("result 为空或失败: $result")
                        null
                    }

                    logEvent("result configVersion:$configVersion")
                    // A null return means no config version could be obtained for this fetch.
                    return configVersion
                }

                override fun fetchSignature(): String {
                    return configurationsRef.element
                }
            })
            val endInitTalsecTime = System.currentTimeMillis()
            // Elapsed milliseconds covering listener registration and `Talsec.init`; the remote
            // fetch is included only if the SDK calls it synchronously.
            val initTalsecTime = endInitTalsecTime - startInitTalsecTime
            LogUtil.logDebug("talsec init time", "$initTalsecTime")
            val timeThreshold =
                WalletService.getIntConfigWithDefault("talsec_init_time", 600)
            // With the default of 600, an init taking 750 ms sends a "talsecInit"/"tooLong" Sentry
            // transaction carrying "750", while one taking 599 ms sends nothing.
            if (initTalsecTime >= timeThreshold) {
                val transaction = Sentry.startTransaction("talsecInit", "tooLong")
                transaction.setData("time", "$initTalsecTime")
                transaction.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The error details go into a map under fixed scene and key names, which is then split
            // via `MapSplitter` before recording.
            val arrayMap = arrayMapOf(
                "scene" to "talsec_init",
                "errorKey" to "errorCode",
                "errorValue" to ExceptionHelper.getErrorInfo(e),
            )
            MonitorWrapperUtil.recordMapEvent("talsec_exception", MapSplitter.splitLongValues(arrayMap))
        }
    }
}
