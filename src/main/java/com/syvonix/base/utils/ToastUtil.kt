/*
 * Shows toasts in several styles through CustomToast, using an application stored once by init.
 * The post variants switch to the main thread and do nothing until an application is set. The show
 * variants call CustomToast directly with whatever application is stored, which may be null. The
 * network-error toasts share one timestamp, which limits them to one every 3.5 seconds.
 */
package com.syvonix.base.utils

import android.app.Application
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.syvonix.base.R
import com.syvonix.ui.widget.toast.CustomToast
import com.syvonix.ui.widget.toast.CustomToastOptions
import com.syvonix.util.LogUtil
import com.syvonix.util.ThreadUtil

class ToastUtil {
    companion object{
        private var application: Application? = null
        /**
         * Starts at class load time, so a throttled network-error toast within the first 3.5
         * seconds after that is suppressed.
         */
        private var lastToastTime: Long = System.currentTimeMillis()
        fun getApplication(): Application? {
            return application
        }

        fun getLastToastTime(): Long {
            return lastToastTime
        }

        fun setApplication(application: Application?) {
            this.application = application
        }

        fun setLastToastTime(lastToastTime: Long) {
            this.lastToastTime = lastToastTime
        }

        fun init(application: Application) {
            setApplication(application)
        }

        fun showCenteredToast(s: String?) {
            // Centers the toast by setting CustomToast options before showing it for the short
            // duration.
            CustomToast.setOptions(CustomToastOptions(Gravity.CENTER))
            CustomToast.showIconToast(getApplication(), null, s, Toast.LENGTH_SHORT)
        }

        fun postCenteredToast(toastMessage: String?) {
            // Returns silently before init, so messages posted that early are lost rather than
            // queued.
            if (getApplication() != null) {
                ThreadUtil.runOnMainThread {
                    showCenteredToast(toastMessage)
                }
            }
        }

        fun postLongToast(toastMessage: String?) {
            if (getApplication() != null) {
                ThreadUtil.runOnMainThread {
                    showLongToast(toastMessage)
                }
            }
        }

        fun showLongToast(s: String?) {
            CustomToast.showSuccessToast(getApplication(), s, Toast.LENGTH_LONG)
        }

        fun postInfoToast(toastMessage: String?) {
            if (getApplication() != null) {
                ThreadUtil.runOnMainThread {
                    showInfoToast(toastMessage)
                }
            }
        }

        fun showInfoToast(s: String?) {
            CustomToast.showAttentionToast(getApplication(), s, Toast.LENGTH_LONG)
        }

        fun postErrorToast(toastMessage: String?) {
            if (getApplication() != null) {
                ThreadUtil.runOnMainThread {
                    showErrorToast(toastMessage)
                }
            }
        }

        fun showErrorToast(s: String?) {
            CustomToast.showFailedToast(getApplication(), s, Toast.LENGTH_LONG)
        }

        fun postToastWithoutIcon(toastMessage: String?) {
            if (getApplication() != null) {
                ThreadUtil.runOnMainThread {
                    showToastWithoutIcon(toastMessage)
                }
            }
        }

        fun showToastWithoutIcon(s: String?) {
            // Same call as showShortToast, but with the long duration.
            CustomToast.showIconToast(getApplication(), null, s, Toast.LENGTH_LONG)
        }

        fun showNetworkErrorThrottled() {
            // Example: a call 2000 ms after the last one returns early, while a call 3500 ms or
            // more after it updates the timestamp and shows the toast.
            if (System.currentTimeMillis() - getLastToastTime() < 3500L) {
                return
            }
            // The timestamp is updated before the application check, so a call made with no
            // application still starts a new 3.5-second window.
            setLastToastTime(System.currentTimeMillis())
            val application = getApplication()
            if (application != null) {
                ThreadUtil.runOnMainThread { showNetworkErrorToast(application) }
            }
        }

        fun showNetworkErrorToast(application : Application) {
            // The text comes from the passed application, but the toast is shown with the stored
            // one.
            CustomToast.showAttentionToast(getApplication(), application.getString(R.string.base_network_error), Toast.LENGTH_LONG)
        }

        /**
         * Shares lastToastTime with showNetworkErrorThrottled, so a call to either method
         * suppresses both for 3.5 seconds.
         */
        fun postNetworkErrorToast() {
            if (System.currentTimeMillis() - getLastToastTime() < 3500L) {
                return
            }
            setLastToastTime(System.currentTimeMillis())
            val application = getApplication()
            if (application != null) {
                // Posts with a 100 ms delay, so the process state is checked when the toast fires
                // rather than now.
                ThreadUtil.getMainHandler().postDelayed({ showNetworkErrorIfStarted(application) }, 100)
            }
        }

        fun showNetworkErrorIfStarted(application : Application) {
            // Shows the toast only while the app process is at least STARTED. A toast raised while
            // the app is in the background is logged and dropped.
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                CustomToast.showAttentionToast(getApplication(), application.getString(R.string.base_network_error), Toast.LENGTH_LONG)
            } else {
                LogUtil.logDebug("ToastUtil", "block NetworkAttentionToast")
            }
        }

        fun postShortToast(toastMessage: String?) {
            if (getApplication() != null) {
                ThreadUtil.runOnMainThread {
                    showShortToast(toastMessage)
                }
            }
        }

        fun showShortToast(s: String?) {
            CustomToast.showIconToast(getApplication(), null, s, Toast.LENGTH_SHORT)
        }

    }
}
