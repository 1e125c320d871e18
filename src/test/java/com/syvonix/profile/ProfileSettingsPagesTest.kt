package com.syvonix.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.databinding.FragmentVerifyOtpBinding
import com.syvonix.profile.databinding.ActivityPersonalDetailsBinding
import com.syvonix.profile.databinding.FragmentChangePhoneBinding
import com.syvonix.profile.databinding.FragmentPaymentPreferenceBinding
import com.syvonix.profile.page.payment.PaymentPreferenceActivity
import com.syvonix.profile.page.personal.PersonalDetailsActivity
import com.syvonix.profile.page.reset.phone.ChangePhoneActivity
import com.syvonix.profile.page.reset.phone.ChangePhoneSuccessFragment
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
import org.robolectric.shadows.ShadowDialog

/** The profile part's settings pages against the gateway: personal details, change of phone number, payment preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class ProfileSettingsPagesTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        AppPages.start()
        user = SignedInUser.register("Ali", "135790")
        // as the app's sign-in keeps the number: country code and local number apart
        UserInfoHelper.saveCountryCode("964")
        UserInfoHelper.savePhoneNumber(user.phone.substringAfter("-"))
    }

    private fun rowsOf(page: PersonalDetailsActivity) = AppPages.texts(ActivityPersonalDetailsBinding.bind(
        (page.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)).rvPersonalDetail)

    @Test
    fun personalDetailsShowTheVerifiedUserFromTheGateway() {
        Gateway.makeMerchant(user.phone, "Ali Grocery")
        val page = Robolectric.buildActivity(PersonalDetailsActivity::class.java).setup().visible().get()
        AppPages.until { rowsOf(page).contains("Ali") }
        assertTrue(rowsOf(page).toString(), rowsOf(page).contains(page.getString(R.string.user_profile_personal_first_name_in_english_title)))
        // the number is in the last section
        val list = ActivityPersonalDetailsBinding.bind((page.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)).rvPersonalDetail
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppPages.until { rowsOf(page).contains(user.phone) }
    }

    /** The page of this type that one of these activities (or the application) started. */
    private fun <T : Activity> next(type: Class<T>, vararg from: Activity): T {
        val starters = from.map { shadowOf(it) } + shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        AppPages.until {
            intent = starters.firstNotNullOfOrNull { s -> s.peekNextStartedActivity()?.takeIf { it.component?.className == type.name }?.also { s.nextStartedActivity } }
            intent != null
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    private fun enterSmsCode(verify: VerifyActivity, phone: String, before: String?) {
        AppPages.until { verify.supportFragmentManager.findFragmentByTag("OTP_SMS")?.view != null && Gateway.lastOtp(phone) != before }
        val otp = FragmentVerifyOtpBinding.bind(verify.supportFragmentManager.findFragmentByTag("OTP_SMS")!!.requireView())
        otp.otpInput.realInput.setText(Gateway.lastOtp(phone))
        AppPages.tap(otp.nextButton)
        AppPages.until { verify.isFinishing }
    }

    @Test
    fun changePhoneNumberAfterVerifyingTheOldAndTheNewNumber() {
        val page = Robolectric.buildActivity(PersonalDetailsActivity::class.java).setup().visible().get()
        val list = ActivityPersonalDetailsBinding.bind((page.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)).rvPersonalDetail
        AppPages.until { rowsOf(page).contains(user.phone) }
        val registered = Gateway.lastOtp(user.phone)
        AppPages.tap((0 until list.childCount).map { list.getChildAt(it) }.first { AppPages.texts(it).contains(user.phone) })

        // the old number first, then the new one on the change page
        val verifyOld = next(VerifyActivity::class.java, page)
        enterSmsCode(verifyOld, user.phone, registered)
        val change = next(ChangePhoneActivity::class.java, page, verifyOld)
        val host = change.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppPages.until { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val form = FragmentChangePhoneBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        val newLocal = "77" + user.phone.takeLast(8)
        form.mobileEditText.editText.setText(newLocal)
        AppPages.tap(form.verifyButton)
        enterSmsCode(next(VerifyActivity::class.java, change, verifyOld, page), "964-$newLocal", null)
        AppPages.until { host.childFragmentManager.primaryNavigationFragment is ChangePhoneSuccessFragment }

        assertEquals(newLocal, UserInfoHelper.getCurrentUserBean()?.phoneNumber)
        assertEquals("SUCCESS", SignedInUser.login("964-$newLocal", "135790"))
        assertEquals("USER_NOT_EXIST", user.login("135790"))
    }

    @Test
    fun aNumberWithAWalletIsRefusedAsTheNewNumber() {
        val other = SignedInUser.register("Sara", "246802")
        assertEquals("SUCCESS", user.login("135790"))
        val change = Robolectric.buildActivity(ChangePhoneActivity::class.java,
            Intent().putExtra("keyScenario", "VERIFY_OLD_PHONE").putExtra("securityId", "unused")).setup().visible().get()
        val host = change.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppPages.until { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val form = FragmentChangePhoneBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        form.mobileEditText.editText.setText(other.phone.substringAfter("-"))
        AppPages.tap(form.verifyButton)
        val registered = change.getString(R.string.user_profile_mobile_has_been_registered)
        AppPages.until { ShadowDialog.getLatestDialog()?.window?.decorView?.let { AppPages.texts(it).contains(registered) } == true }
    }

    private fun preferences(): FragmentPaymentPreferenceBinding {
        val page = Robolectric.buildActivity(PaymentPreferenceActivity::class.java, Intent()).setup().visible().get()
        val host = page.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_payment) as NavHostFragment
        AppPages.until { host.childFragmentManager.primaryNavigationFragment?.view != null }
        return FragmentPaymentPreferenceBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
    }

    @Test
    fun paymentPreferencesListTheSavedCardsAndKeepTheChosenDefault() {
        Gateway.issueCard(user.phone, "4111111111111111", "3012")
        val prefs = preferences()
        AppPages.until { AppPages.texts(prefs.recyclerView).any { it.endsWith("1111") } }
        val rows = prefs.recyclerView
        AppPages.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { row -> AppPages.texts(row).any { it.endsWith("1111") } })
        AppPages.until { prefs.dialogBtnSave.isEnabled }
        AppPages.tap(prefs.dialogBtnSave)

        // opened again, the card is the default
        AppPages.until { !prefs.dialogBtnSave.isEnabled }
        val again = preferences()
        AppPages.until { AppPages.texts(again.recyclerView).any { it.endsWith("1111") } }
        val card = (0 until again.recyclerView.childCount).map { again.recyclerView.getChildAt(it) }
            .first { row -> AppPages.texts(row).any { it.endsWith("1111") } }
        assertTrue(card.findViewById<View>(R.id.card_item_default_tip).isShown)
    }
}
