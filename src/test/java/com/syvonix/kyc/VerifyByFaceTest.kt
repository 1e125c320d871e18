package com.syvonix.kyc

import android.Manifest
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.syvonix.common.face.DotFaceViewModel
import com.syvonix.common.face.DotFaceViewModelFactory
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.kyc.etb.livenesss.EtbKycResultActivity
import com.syvonix.kyc.etb.page.EtbRegisterViewModel
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.databinding.VerifyFragmentLivenessTipBinding
import com.syvonix.lib.verify.livenesss.fragment.VerifyLivenessFragment
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.testsupport.SignedInUser
import gateway.Gateway
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Step-up verification by online face for a KYC-certified user: the tip page checks the KYC level and fetches the
 * session token from the gateway, then opens the capture page; that page stops at the tilt sensor (its system-service
 * name is a hidden string) and the capture SDK refuses to start without a licence, as the page's view model reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class VerifyByFaceTest {

    @Test
    fun theCapturePageIsReachedAndTheCaptureSdkRefusesWithoutALicence() {
        AppPages.start()
        val app = RuntimeEnvironment.getApplication()
        val user = SignedInUser.register("Nour", "531975")
        // the user's KYC, taken over from their bank's record
        Gateway.openBankAccount("7740003344", user.phone, "Nour", "bm91cg==")
        EtbApplyKycHelper.saveFacePhoto("bm91cg==")
        EtbRegisterViewModel(app).apply { scene = "AFTER_REGISTER"; accountNumber = "7740003344" }.applyKycAccount(null)
        AppPages.until { shadowOf(app).nextStartedActivity?.component?.className == EtbKycResultActivity::class.java.name }

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VerifyHelper.startVerify(securityId = "", sendStrategy = null, serviceCode = null,
            mobileNumber = user.phone.substringAfter("-"), countryCode = "964", verifyMethods = listOf("E_BIOMETRIC")) { }
        AppPages.until { shadowOf(host).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(VerifyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        AppPages.until { page.supportFragmentManager.findFragmentById(com.syvonix.lib.verify.R.id.verify_container)?.view != null }
        AppPages.tap(VerifyFragmentLivenessTipBinding.bind(page.supportFragmentManager.findFragmentById(com.syvonix.lib.verify.R.id.verify_container)!!.requireView()).takeSelfieButton)

        var stop: Throwable? = null
        try {
            AppPages.until { page.supportFragmentManager.fragments.any { it is VerifyLivenessFragment } }
        } catch (e: Throwable) {
            stop = e
        }
        assertNotNull("the capture page was not opened", stop)
        assertTrue(stop!!.stackTrace.any { it.className.endsWith("TiltSensorFactory") })

        // what the capture page starts next: the SDK's initialisation, refused for want of a licence
        val dotFace = ViewModelProvider(page, DotFaceViewModelFactory(app))[DotFaceViewModel::class.java]
        dotFace.initializeDotFaceIfNeeded()
        AppPages.until { dotFace.stateFlow.value.errorMessage != null }
        assertFalse(dotFace.stateFlow.value.isInitialized)
    }
}
