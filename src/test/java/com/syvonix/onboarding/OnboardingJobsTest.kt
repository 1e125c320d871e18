package com.syvonix.onboarding

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.home.HomeActivity
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.onboarding.databinding.FragmentLoginBinding
import com.syvonix.onboarding.databinding.FragmentLoginPinBinding
import com.syvonix.onboarding.databinding.FragmentOtpBinding
import com.syvonix.onboarding.databinding.FragmentPhoneBinding
import com.syvonix.onboarding.databinding.FragmentPinBinding
import com.syvonix.onboarding.databinding.FragmentUserTermBinding
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.onboarding.pages.otp.OtpFragment
import com.syvonix.onboarding.pages.phone.RegisterPhoneFragment
import com.syvonix.onboarding.pages.pin.LoginPinFragment
import com.syvonix.onboarding.pages.pin.RegisterPinFragment
import com.syvonix.onboarding.pages.success.SuccessFragment
import com.syvonix.onboarding.pages.userterm.UserTermFragment
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.testsupport.SignedInUser
import gateway.Gateway
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Onboarding's jobs through its pages: login by phone and PIN, and registration, against the gateway replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class OnboardingJobsTest {

    @Before
    fun setUp() {
        AppPages.start()
    }

    /** The page the nav host shows now. */
    private fun shown(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment

    @Test
    fun loginWithPhoneAndPinOpensHome() {
        val user = SignedInUser.register("Ali", "135790")
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val host = login.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        val phone = FragmentLoginBinding.bind(shown(host)!!.requireView())
        phone.editTextPhone.editText.setText(user.phone.substringAfter("-"))
        AppPages.tap(phone.nextButton)
        AppPages.until { shown(host) is LoginPinFragment && shown(host)!!.view != null }

        val pin = FragmentLoginPinBinding.bind(shown(host)!!.requireView())
        pin.inputPin.realInput.setText("135790")
        AppPages.tap(pin.btnNext)
        AppPages.until { shadowOf(app).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertEquals(user.userId, UserInfoHelper.getCurrentUserBean()!!.userId)
    }

    @Test
    fun registrationWithPhoneCodeAndPinReachesTheSuccessPage() {
        val number = "7603" + (100000..999999).random()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val host = register.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        var pinsEntered = 0
        while (shown(host) !is SuccessFragment) {
            AppPages.until { shown(host)?.view != null }
            val page = shown(host)!!
            val view = page.requireView()
            when (page) {
                is RegisterPhoneFragment -> FragmentPhoneBinding.bind(view).run {
                    editTextPhone.editText.setText(number)
                    radioButton.isChecked = true
                    AppPages.tap(nextButton)
                }
                is UserTermFragment -> AppPages.tap(FragmentUserTermBinding.bind(view).acceptBtn)
                is OtpFragment -> FragmentOtpBinding.bind(view).run {
                    AppPages.until { Gateway.lastOtp("964-$number") != null }
                    otpInput.realInput.setText(Gateway.lastOtp("964-$number"))
                    AppPages.tap(nextButton)
                }
                is RegisterPinFragment -> FragmentPinBinding.bind(view).run {
                    // entered, then entered again to confirm
                    inputPin.realInput.setText("135790")
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                    if (pinsEntered++ > 0) AppPages.tap(btnNext)
                }
                else -> throw AssertionError("registration stopped at " + page.javaClass.simpleName)
            }
            val before = page
            if (page is RegisterPinFragment && pinsEntered == 1) continue
            AppPages.until { shown(host) !== before }
        }
        val stored = UserInfoHelper.getCurrentUserBean()!!
        assertEquals(number, stored.phoneNumber)
        assertTrue(stored.userId!!.isNotEmpty())
    }
}
