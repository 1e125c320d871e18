package com.syvonix.kyc

import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.syvonix.base.context.ContextProvider
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.kyc.etb.livenesss.EtbKycResultActivity
import com.syvonix.kyc.etb.livenesss.VerifyLivenessActionType
import com.syvonix.kyc.etb.livenesss.VerifyLivenessUiState
import com.syvonix.kyc.etb.page.EtbRegisterViewModel
import com.syvonix.onboarding.pages.kyc.KycServiceImpl
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.testsupport.SignedInUser
import com.syvonix.testsupport.WalletRpc
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import gateway.Gateway
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The KYC entry of an existing bank customer (ETB): applying KYC with the user's account number and face photo. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class EtbApplyKycTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        XLog.init(LogLevel.ALL) // the start's InitLogTask does this
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ContextProvider.Installer::class.java)
        ARouter.init(app)
        // the adw_onboarding and adw_kyc tables are not in the build yet (they name pages still out): the KYC
        // service and the result page are registered here the way those tables do
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/adw_onboarding/StartKyc"] = RouteMeta.build(RouteType.PROVIDER, KycServiceImpl::class.java,
                "/adw_onboarding/startkyc", "adw_onboarding", null, -1, Int.MIN_VALUE)
        }
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/adw_kyc/EtbKycResultActivity"] = RouteMeta.build(RouteType.ACTIVITY, EtbKycResultActivity::class.java,
                "/adw_kyc/etbkycresultactivity", "adw_kyc", null, -1, Int.MIN_VALUE)
        }
        WalletRpc.init(app)
        user = SignedInUser.register("Ali", "135790")
    }

    private fun apply(accountNo: String, facePhoto: String): EtbRegisterViewModel {
        // the liveness page leaves the selfie in the helper; the account number comes from the page's intent
        EtbApplyKycHelper.saveFacePhoto(facePhoto)
        val vm = EtbRegisterViewModel(RuntimeEnvironment.getApplication())
        vm.scene = "AFTER_REGISTER"
        vm.accountNumber = accountNo
        vm.applyKycAccount(null)
        return vm
    }

    @Test
    fun applyingWithTheBankCustomersDataOpensTheSuccessResult() {
        Gateway.openBankAccount("4410002233", user.phone, "Ali", "c2VsZmll")
        apply("4410002233", "c2VsZmll")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started = app.nextStartedActivity
        for (i in 0 until 500) {
            if (started != null) break
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            started = app.nextStartedActivity
        }
        assertNotNull("result page not opened", started)
        assertEquals(EtbKycResultActivity::class.java.name, started.component!!.className)
        assertEquals("SUCCESS", started.getStringExtra("status"))
        val page = Robolectric.buildActivity(EtbKycResultActivity::class.java, started).setup().get()
        assertEquals(page.getString(R.string.kyc_success_title), page.findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun aFaceThatDoesNotMatchTheBanksRecordIsRefused() {
        Gateway.openBankAccount("4410002234", user.phone, "Ali", "c2VsZmll")
        val vm = apply("4410002234", "b3RoZXI=")
        var state: VerifyLivenessUiState? = null
        vm.livenessLiveData.observeForever { state = it }
        for (i in 0 until 500) {
            if (state != null) break
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(VerifyLivenessActionType.KYC_FACIAL_MATCHING_FAILED, state!!.action)
    }
}
