package com.syvonix.profile

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.common.dialog.SwitchLanguageDialog
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.databinding.FragmentVerifyPinBinding
import com.syvonix.profile.databinding.FragmentChangePinBinding
import com.syvonix.profile.databinding.FragmentChangePinInitBinding
import com.syvonix.profile.databinding.FragmentMeBinding
import com.syvonix.profile.page.mePage.MeActivity
import com.syvonix.profile.page.mePage.MeFragment
import com.syvonix.profile.page.reset.pin.ChangePinActivity
import com.syvonix.profile.page.reset.pin.ChangePinFragment
import com.syvonix.profile.page.reset.pin.ChangePinSuccessFragment
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.testsupport.SignedInUser
import android.hardware.biometrics.BiometricManager
import com.syvonix.profile.bean.request.QueryUserInfoRequest
import com.syvonix.profile.bean.result.QueryUserInfoResponse
import com.syvonix.profile.databinding.FragmentUpdateBiometricBinding
import com.syvonix.profile.dialog.UpdateBiometricDialog
import com.syvonix.profile.repository.MeRepository
import android.widget.ImageView
import com.syvonix.lib.merchant.MerchantInfoHelper
import com.syvonix.profile.bean.request.QueryMerchantInfoRequest
import com.syvonix.profile.bean.result.QueryMerchantInfoResponse
import com.syvonix.profile.bean.result.toMerchantInfo
import com.syvonix.profile.page.profile.business.BusinessProfileDetailOldUiActivity
import com.syvonix.profile.repository.BusinessProfileRepository
import gateway.Gateway
import com.syvonix.testsupport.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadow.api.Shadow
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
import java.util.Locale

/** The profile part's pages: changing the PIN (with step-up verification) and the me page with its language switch. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class ProfilePagesTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        AppPages.start()
        user = SignedInUser.register("Ali", "135790")
    }

    private fun shown(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment

    @Test
    fun changePinAfterVerifyingThenLoginWithTheNewPin() {
        val page = Robolectric.buildActivity(ChangePinActivity::class.java).setup().get()
        val host = page.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppPages.until { shown(host)?.view != null }
        FragmentChangePinInitBinding.bind(shown(host)!!.requireView()).run {
            inputPin.realInput.setText("135790")
            AppPages.tap(btnContinue)
        }
        // the gateway asks for a step-up check: VerifyHelper opens the verify page over this one
        AppPages.until { shadowOf(page).peekNextStartedActivity() != null }
        val verify = Robolectric.buildActivity(VerifyActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        AppPages.until { verify.supportFragmentManager.findFragmentByTag("PIN")?.view != null }
        FragmentVerifyPinBinding.bind(verify.supportFragmentManager.findFragmentByTag("PIN")!!.requireView()).run {
            pinInput.realInput.setText("135790")
            AppPages.tap(nextButton)
        }
        AppPages.until { verify.isFinishing && shown(host) is ChangePinFragment && shown(host)!!.view != null }

        // the new PIN, then again to confirm
        val newPin = FragmentChangePinBinding.bind(shown(host)!!.requireView())
        newPin.inputPin.realInput.setText("246802")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        AppPages.until { newPin.btnConfirm.visibility == View.VISIBLE }
        newPin.inputPin.realInput.setText("246802")
        AppPages.tap(newPin.btnConfirm)
        AppPages.until { shown(host) is ChangePinSuccessFragment }

        assertEquals("SUCCESS", user.login("246802"))
        assertEquals("PIN_UNMATCHED", user.login("135790"))
    }

    private fun menuTexts(me: FragmentMeBinding) = AppPages.texts(me.recyclerView)

    private fun arabic(id: Int): String {
        val app = RuntimeEnvironment.getApplication()
        val config = Configuration(app.resources.configuration).apply { setLocale(Locale("ar")) }
        return app.createConfigurationContext(config).getString(id)
    }

    private fun mePage(activity: Activity): FragmentMeBinding {
        val fragment = (activity as MeActivity).supportFragmentManager.findFragmentByTag("me_page") as MeFragment
        return FragmentMeBinding.bind(fragment.requireView())
    }

    @Test
    fun mePageShowsTheUserAndSwitchesItsMenuToArabic() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().visible().get()
        val me = mePage(activity)
        AppPages.until { me.tvName.isShown && me.tvName.text.isNotEmpty() }
        assertEquals("Ali", me.tvName.text.toString())
        val languages = app.getString(R.string.user_profile_languages_title)
        AppPages.until { menuTexts(me).contains(languages) }

        // the languages row opens the language dialog; its first row is Arabic
        val rows = me.recyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppPages.texts(it).contains(languages) }.performClick()
        val meFragment = activity.supportFragmentManager.findFragmentByTag("me_page") as MeFragment
        AppPages.until { (meFragment.childFragmentManager.findFragmentByTag("switchLanguage") as? SwitchLanguageDialog)?.binding?.recyclerView?.childCount ?: 0 > 0 }
        val dialog = meFragment.childFragmentManager.findFragmentByTag("switchLanguage") as SwitchLanguageDialog
        AppPages.tap(dialog.binding!!.recyclerView.getChildAt(0))

        // the page is started again in the new language
        AppPages.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(activity.isFinishing)
        val again = Robolectric.buildActivity(MeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        val meAgain = mePage(again)
        AppPages.until { menuTexts(meAgain).contains(arabic(R.string.user_profile_languages_title)) }
        assertTrue(menuTexts(meAgain).toString(), menuTexts(meAgain).contains(arabic(R.string.user_profile_change_pin_title)))
    }

    private fun biometricSwitch(me: FragmentMeBinding): View {
        val title = RuntimeEnvironment.getApplication().getString(R.string.user_profile_biometrics_title)
        me.recyclerView.scrollToPosition(me.recyclerView.adapter!!.itemCount - 1)
        AppPages.until { menuTexts(me).contains(title) }
        val rows = me.recyclerView
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppPages.texts(it).contains(title) }
            .findViewById(R.id.switch_compat)
    }

    private fun confirmWithPin(meFragment: MeFragment, pin: String) {
        AppPages.until { (meFragment.childFragmentManager.findFragmentByTag("updateBiometric") as? UpdateBiometricDialog)?.view != null }
        val dialog = meFragment.childFragmentManager.findFragmentByTag("updateBiometric") as UpdateBiometricDialog
        FragmentUpdateBiometricBinding.bind(dialog.requireView()).run {
            inputPin.realInput.setText(pin)
            AppPages.tap(btnNext)
        }
    }

    private fun biometricOnAtTheGateway() = runBlocking {
        (MeRepository().queryUserInfo(QueryUserInfoRequest()).data as QueryUserInfoResponse).enableBiometric == true
    }

    @Test
    fun merchantProfileShowsItsQrCodeReadyToDownload() {
        Gateway.makeMerchant(user.phone, "Ali Shop")
        MerchantInfoHelper.saveCurrentMerchantInfo(runBlocking {
            (BusinessProfileRepository().queryMerchantInfo(QueryMerchantInfoRequest()).data as QueryMerchantInfoResponse).toMerchantInfo()
        })
        val page = Robolectric.buildActivity(BusinessProfileDetailOldUiActivity::class.java).setup().visible().get()
        val qrCode = page.findViewById<ImageView>(R.id.ivQrCode)
        AppPages.until { qrCode.drawable != null }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btnDownload).visibility)
    }

    @Test
    fun biometricLoginTurnsOnWithTheFingerprintAndPinAndOffWithThePin() {
        // the device: a key store for the biometric key, an enrolled fingerprint
        AndroidKeyStoreProvider.install()
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val activity = Robolectric.buildActivity(MeActivity::class.java).setup().visible().get()
        val me = mePage(activity)
        val meFragment = activity.supportFragmentManager.findFragmentByTag("me_page") as MeFragment

        AppPages.tap(biometricSwitch(me))
        AppPages.until { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        confirmWithPin(meFragment, "135790")
        AppPages.until { biometricSwitch(me).isSelected }
        assertTrue(biometricOnAtTheGateway())

        AppPages.tap(biometricSwitch(me))
        confirmWithPin(meFragment, "135790")
        AppPages.until { !biometricSwitch(me).isSelected }
        assertFalse(biometricOnAtTheGateway())
    }
}
