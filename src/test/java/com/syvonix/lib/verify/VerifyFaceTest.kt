package com.syvonix.lib.verify

import android.app.Activity
import android.os.Looper
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.livenesss.fragment.VerifyLivenessTipFragment
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.util.AppActivityStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A step-up verification by face, started as the app's pages start it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class VerifyFaceTest {

    @Test
    fun theFaceMethodOpensTheLivenessTipPageAndBackCancelsTheVerification() {
        XLog.init(LogLevel.ALL) // the start's InitLogTask does this
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppActivityStack.getInstance().pushActivity(host)
        var result: VerifyCallbackBean? = null
        VerifyHelper.startVerify(
            securityId = "security-id", sendStrategy = null, serviceCode = null, mobileNumber = "81234567890",
            countryCode = "62", verifyMethods = listOf("E_BIOMETRIC")
        ) { result = it }
        shadowOf(Looper.getMainLooper()).idle()

        val controller = Robolectric.buildActivity(VerifyActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.verify_container) is VerifyLivenessTipFragment)
        assertNull(result)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(result!!.success)
        assertEquals("1003", result!!.errorCode)
        assertEquals("USER_CANCELED", result!!.errorMessage)
        assertTrue(activity.isFinishing)
    }
}
