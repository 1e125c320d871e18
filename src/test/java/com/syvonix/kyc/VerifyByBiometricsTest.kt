package com.syvonix.kyc

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.profile.bean.UpdateBiometricState
import com.syvonix.profile.dialog.UpdateBiometricViewModel
import com.syvonix.testsupport.AndroidKeyStoreProvider
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.testsupport.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** Step-up verification by the device's biometrics: the system prompt (Robolectric's), then the gateway's check. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class VerifyByBiometricsTest {

    @Test
    fun aRecognisedFingerprintVerifies() {
        AppPages.start()
        AndroidKeyStoreProvider.install()
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val user = SignedInUser.register("Zaid", "864202")
        // biometric verification turned on in the profile, with the PIN
        var enabled: UpdateBiometricState? = null
        UpdateBiometricViewModel(app).apply { state.observeForever { enabled = it } }.openBiometric("864202", true)
        AppPages.until { enabled != null }
        assertTrue(enabled!!.success)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: VerifyCallbackBean? = null
        VerifyHelper.startVerify(securityId = "", sendStrategy = null, serviceCode = null,
            mobileNumber = user.phone.substringAfter("-"), countryCode = "964", verifyMethods = listOf("BIOMETRIC")) { result = it }
        AppPages.until { shadowOf(host).peekNextStartedActivity() != null }
        Robolectric.buildActivity(VerifyActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        AppPages.until { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppPages.until { result != null }
        assertTrue(result!!.success)
        assertEquals("1000", result!!.errorCode)
    }
}
