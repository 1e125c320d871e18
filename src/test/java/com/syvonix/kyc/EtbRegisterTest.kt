package com.syvonix.kyc

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.kyc.databinding.FragmentEtbRegisterAccountInputBinding
import com.syvonix.kyc.etb.livenesss.VerifyLivenessActionType
import com.syvonix.kyc.etb.livenesss.VerifyLivenessUiState
import com.syvonix.kyc.etb.page.EtbRegisterActivity
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import gateway.Gateway
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The existing-bank-customer (ETB) registration: account number, then the selfie that matches the bank's record. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class EtbRegisterTest {

    @Test
    fun theAccountNumberLeadsToTheSelfieAndTheFaceFindsTheBanksPhoneNumber() {
        AppPages.start()
        Gateway.openBankAccount("4410005566", "964-7709998877", "Sara", "c2FyYQ==")
        val page = Robolectric.buildActivity(EtbRegisterActivity::class.java).setup().get()
        val host = page.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val input = FragmentEtbRegisterAccountInputBinding.bind(host.childFragmentManager.fragments[0].requireView())
        input.accountNumberInput.editText.setText("4410005566")
        AppPages.tap(input.nextButton)
        AppPages.until { host.navController.currentDestination?.id == R.id.kycRegisterTakeFaceHintFragment }

        // the selfie page's capture can't run here: its photo goes to the identity match as that page sends it
        var state: VerifyLivenessUiState? = null
        page.viewModel.livenessLiveData.observeForever { state = it }
        page.viewModel.queryKycInfo2("c2FyYQ==", null)
        AppPages.until { state != null }
        assertEquals(VerifyLivenessActionType.SUCCESS, state!!.action)
        assertEquals("964-7709998877", state!!.result!!.mobileNo)
    }

    @Test
    fun theAccountNumberComesBackAfterTheSystemKillsThePageInTheBackground() {
        AppPages.start()
        Gateway.openBankAccount("4410005567", "964-7709998878", "Omar", "b21hcg==")
        val controller = Robolectric.buildActivity(EtbRegisterActivity::class.java).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val input = FragmentEtbRegisterAccountInputBinding.bind(host.childFragmentManager.fragments[0].requireView())
        input.accountNumberInput.editText.setText("4410005567")
        AppPages.tap(input.nextButton)
        AppPages.until { host.navController.currentDestination?.id == R.id.kycRegisterTakeFaceHintFragment }

        // the page goes to the background, its state is saved and the process is killed (the helper's values with it)
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved)
        EtbApplyKycHelper.resetTempStrings()
        val again = Robolectric.buildActivity(EtbRegisterActivity::class.java).setup(saved).get()
        assertEquals("4410005567", again.viewModel.accountNumber)
    }
}
