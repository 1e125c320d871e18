package start

import com.syvonix.home.HomeActivity
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.profile.R
import com.syvonix.profile.page.mePage.MeActivity
import com.syvonix.profile.page.payment.PaymentPreferenceActivity
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import gateway.Gateway
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.ui.PaymentActivity
import com.syvonix.home.R as HomeR
import tech.tornefen.payment.R as PayR

/**
 * From the start: a verified user whom the bank lets add other banks' cards opens Payment preference from the me
 * page, taps add and picks another bank's card; the gateway asks for the SMS code (a wrong one is refused), then the
 * payment SDK's card screen and the issuer's 3-D Secure code add the card, and Payment preference lists it.
 */
@RunWith(StartApp.Runner::class)
@Config(shadows = [ShadowClassPathDexFile::class, ShadowMMKV::class])
class AddCardFromPreferenceJourneyTest {

    @Test
    fun anotherBanksCardIsAddedFromPaymentPreference() {
        val j = Journey.launch().signUp("7605112005", "135790").waitFor(HomeActivity::class.java)
        Wallet.verifyIdentity("Ali")
        Gateway.allowBindNonQiCard("964-7605112005", true)
        j.tap(HomeR.id.iv_profile).waitFor(MeActivity::class.java)
        j.until({ UserInfoHelper.getCurrentUserBean()?.run { kycCertified == true && allowBindNonQiCard } == true }, "the me page's refresh of the user")
        j.tap(RuntimeEnvironment.getApplication().getString(R.string.user_profile_payment_preference_title))
            .waitFor(PaymentPreferenceActivity::class.java).waitFor("Wallet balance")

        j.tap(R.id.payment_add_card).tap(HomeR.id.add_other_bank_card_item).tap(HomeR.id.dialog_btn_continue)
        j.waitFor(VerifyActivity::class.java).waitFor("Resend code in")
        val code = Gateway.lastOtp("964-7605112005")
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        j.type(R.id.otp_input, wrong).tap(R.id.next_button).waitFor("The code is not correct.")
        j.type(R.id.otp_input, code).tap(R.id.next_button).waitFor(PaymentActivity::class.java)

        // the payment the gateway opened for the card, as the SDK's screen runs it
        val payment = j.current().intent.getParcelableExtra<PaymentDetails>(PaymentActivity.PAYMENT_DETAILS)!!.paymentId
        val card = CardJourney(j, payment)
        assertEquals("Card added", card.enterCard().answer(card.otp()))
        j.tap(PayR.id.btn_continue).waitFor(PaymentPreferenceActivity::class.java)
            .waitFor(RuntimeEnvironment.getApplication().getString(R.string.other_bank_cards)).waitFor("1111")
        // the app told the gateway the SDK's outcome
        assertTrue(Gateway.lastBody("ap.mobile.payments.notifyPaymentResult").contains("\"callBackResult\":\"SUCCESS\""))
    }
}
