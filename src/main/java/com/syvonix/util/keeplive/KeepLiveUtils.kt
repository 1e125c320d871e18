package com.syvonix.util.keeplive

import android.os.Handler
import android.os.Looper
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.syvonix.util.LogUtil
import java.util.concurrent.Executors

/**
 * Keeps the gateway session of a logged-in user alive while the user is using the app: every
 * [INTERVAL_MS] it refreshes the session (ap.mobile.user.sessionRefresh), but only when the user
 * touched the app since the last refresh (setRequestEnabled). Coming back to the foreground
 * refreshes at once. Login starts it (startWork); logout and session timeout stop it (stopWork).
 */
object KeepLiveUtils {

    private const val TAG = "KeepLiveUtils"
    const val INTERVAL_MS = 60_000L

    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var loggedIn = false

    @Volatile
    private var requestEnabled = false

    private val tick = object : Runnable {
        override fun run() {
            if (requestEnabled) {
                refreshSession()
            }
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun isLoggedIn(): Boolean = loggedIn

    /** The user is logged in: refresh the session periodically from now on. */
    fun startWork() {
        loggedIn = true
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, INTERVAL_MS)
    }

    /** The session is over (logout or timeout): no more refreshes. */
    fun stopWork() {
        loggedIn = false
        requestEnabled = false
        handler.removeCallbacks(tick)
    }

    /** Start-up from scratch: no session is assumed. */
    fun clearLoginState() {
        stopWork()
    }

    /** The user is active; the next tick refreshes the session. */
    fun setRequestEnabled(enabled: Boolean) {
        requestEnabled = enabled
    }

    /** The app came back to the foreground: refresh a live session at once. */
    fun onAppResumed() {
        if (loggedIn) {
            refreshSession()
        }
    }

    private fun refreshSession() {
        requestEnabled = false
        executor.execute {
            runCatching {
                WalletService.getRpcProxy2(KeepLiveRpcFacade::class.java).refreshSession(BaseRpcNetworkRequest())
            }.onFailure {
                LogUtil.logWarning(TAG, "sessionRefresh failed: ${it.message}")
            }
        }
    }
}
