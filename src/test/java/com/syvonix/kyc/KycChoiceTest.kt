package com.syvonix.kyc

import android.widget.TextView
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.kyc.etb.livenesss.EtbApplyKycActivity
import com.syvonix.kyc.etb.livenesss.EtbKycResultActivity
import com.syvonix.kyc.etb.page.KycChoiceActivity
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.testsupport.SignedInUser
import gateway.Gateway
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The KYC entry's choice: a bank customer picks "I have an account" and their KYC is applied from the bank's record. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class KycChoiceTest {

    @Test
    fun aBankCustomerChoosesTheirAccountAndGetsTheSuccessResult() {
        AppPages.start()
        val user = SignedInUser.register("Omar", "246801")
        Gateway.openBankAccount("5520001122", user.phone, "Omar", "b21hcg==")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val choice = Robolectric.buildActivity(KycChoiceActivity::class.java).setup().get()
        AppPages.tap(choice.findViewById(R.id.btn_has))
        AppPages.until { app.peekNextStartedActivity()?.component?.className == EtbApplyKycActivity::class.java.name }
        val apply = app.nextStartedActivity
        assertEquals("5520001122", apply.getStringExtra("accountNumber"))

        EtbApplyKycHelper.saveFacePhoto("b21hcg==") // the selfie the liveness page leaves
        Robolectric.buildActivity(EtbApplyKycActivity::class.java, apply).setup()
        AppPages.until { app.peekNextStartedActivity()?.component?.className == EtbKycResultActivity::class.java.name }
        val result = Robolectric.buildActivity(EtbKycResultActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals(result.getString(R.string.kyc_success_title), result.findViewById<TextView>(R.id.title_text).text.toString())
    }
}
