package com.syvonix.lib.verify

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.databinding.FragmentVerifyOtpBinding
import com.syvonix.lib.verify.databinding.FragmentVerifyPinBinding
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.testsupport.SignedInUser
import gateway.Gateway
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Step-up verification (VerifyHelper.startVerify opening VerifyActivity) by PIN and by SMS code, against the gateway replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class VerifyJobsTest {
    private lateinit var user: SignedInUser
    private var result: VerifyCallbackBean? = null
    private lateinit var pageController: ActivityController<VerifyActivity>

    @Before
    fun signIn() {
        AppPages.start()
        user = SignedInUser.register("Ali", "135790")
    }

    /** Starts a verification from a page on top, as the app's pages do; the verify page it opens. */
    private fun startVerify(method: String, sendStrategy: String? = null, mobileNumber: String = user.phone): VerifyActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VerifyHelper.startVerify(securityId = "", sendStrategy = sendStrategy, serviceCode = sendStrategy,
            mobileNumber = mobileNumber, countryCode = "964", verifyMethods = listOf(method)) { result = it }
        AppPages.until { shadowOf(host).peekNextStartedActivity() != null }
        pageController = Robolectric.buildActivity(VerifyActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val page = pageController.get()
        AppPages.until { page.supportFragmentManager.findFragmentByTag(method)?.view != null }
        return page
    }

    private fun enterPin(page: VerifyActivity, pin: String): FragmentVerifyPinBinding {
        val pinPage = FragmentVerifyPinBinding.bind(page.supportFragmentManager.findFragmentByTag("PIN")!!.requireView())
        pinPage.pinInput.realInput.setText(pin)
        AppPages.tap(pinPage.nextButton)
        return pinPage
    }

    @Test
    fun theRightPinVerifies() {
        val page = startVerify("PIN")
        enterPin(page, "135790")
        AppPages.until { result != null }
        assertTrue(result!!.success)
        assertEquals("1000", result!!.errorCode)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aWrongPinStaysOnThePinPageWithTheAttemptsLeft() {
        val page = startVerify("PIN")
        val pinPage = enterPin(page, "000000")
        AppPages.until { AppPages.texts(pinPage.root).any { it.contains("attempts left") } }
        assertTrue(AppPages.texts(pinPage.root).toString(), AppPages.texts(pinPage.root).contains("Incorrect PIN. 4 attempts left."))
        assertNull(result)
        assertFalse(page.isFinishing)
    }

    @Test
    fun aPinBeingTypedIsNotKeptInTheSavedState() {
        val page = startVerify("PIN")
        FragmentVerifyPinBinding.bind(page.supportFragmentManager.findFragmentByTag("PIN")!!.requireView()).pinInput.realInput.setText("135790")
        // the app goes to the background: the system keeps the page's saved state outside the process
        val state = Bundle().also { pageController.pause().stop().saveInstanceState(it) }
        val saved = String(Parcel.obtain().apply { writeBundle(state) }.marshall(), Charsets.ISO_8859_1)
        // the PIN in none of the forms a parcel writes a string in
        assertFalse(saved.contains("135790") || saved.contains(String("135790".toByteArray(Charsets.UTF_16LE), Charsets.ISO_8859_1)))
    }

    @Test
    fun thePinSheetLosingItsViewRightAfterItShowsDoesNotCrash() {
        val page = startVerify("PIN")
        val sheet = page.supportFragmentManager.findFragmentByTag("PIN")!!
        var crash: Throwable? = null
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crash = e }
        try {
            // the page comes back to the front (the sheet is ready again) and its view goes at once
            pageController.pause().stop().restart().start()
            page.supportFragmentManager.beginTransaction().detach(sheet).commitNow()
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertNull(crash)
    }

    @Test
    fun aNumberWrittenWithItsCountryCodeLosesOnlyTheLeadingCode() {
        startVerify("PIN", mobileNumber = "964 770 964 1234")
        assertEquals("770 964 1234", VerityInfoManger.phoneNumber)
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndTheRightOneVerifies() {
        val registrationCode = Gateway.lastOtp(user.phone)
        val page = startVerify("OTP_SMS", "RESET_PASSWORD")
        val otpPage = FragmentVerifyOtpBinding.bind(page.supportFragmentManager.findFragmentByTag("OTP_SMS")!!.requireView())
        AppPages.until { Gateway.lastOtp(user.phone) != registrationCode }
        val code = Gateway.lastOtp(user.phone)
        otpPage.otpInput.realInput.setText((if (code.startsWith("0")) "1" else "0").repeat(code.length))
        AppPages.tap(otpPage.nextButton)
        AppPages.until { AppPages.texts(otpPage.root).any { it.startsWith("The code is not correct") } }
        assertNull(result)

        otpPage.otpInput.realInput.setText(code)
        AppPages.tap(otpPage.nextButton)
        AppPages.until { result != null }
        assertTrue(result!!.success)
        assertTrue(page.isFinishing)
    }
}
