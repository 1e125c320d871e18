/*
 * Runs the device vibrator for a fixed duration on behalf of the web page. The three public calls
 * choose 400 ms or 40 ms and share one private helper. That helper gets the Vibrator from the
 * application context and reports either success or an unknown error.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.content.Context
import android.os.Vibrator

import com.alipay.iapminiprogram.griverh5ng.api.jsapi.GriverH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.miniprogram.common.MiniProgramEnv

class VibrateBridgeExtension {
    private val TAG = "VibrateBridgeExtension"
    private val VIBRATE_LONG = 400
    private val VIBRATE_SHORT = 40

    /**
     * Any throwable, including a failed cast of the system service, is logged and sent as an
     * unknown error instead of propagating.
     */
    private fun vibrate(time: Int, sender: PelnevanH5NGJSAPIInterceptorResultSender) {
        try {
            val vibrator = MiniProgramEnv.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(time.toLong())
            sender.success(null)
        } catch (t: Throwable) {
            GriverH5NGLogUtils.e(TAG, "vibrate", t)
            sender.fail(GriverH5NGJSAPIError.unknown())
        }
    }

    /**
     * The plain call uses the long 400 ms duration, the same as vibrateLong.
     */
    fun vibrate(sender: PelnevanH5NGJSAPIInterceptorResultSender) {
        this.vibrate(VIBRATE_LONG, sender)
    }

    fun vibrateLong(sender: PelnevanH5NGJSAPIInterceptorResultSender) {
        this.vibrate(VIBRATE_LONG, sender)
    }

    fun vibrateShort(sender: PelnevanH5NGJSAPIInterceptorResultSender) {
        this.vibrate(VIBRATE_SHORT, sender)
    }
}
