package start

import android.view.View
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import tech.tornefen.payment.R
import tech.tornefen.tds.sdk.ui.activity.TextChallengeActivity

/**
 * From the start: a card added from the test pay page pays a new payment by its token: the SDK asks for the card's
 * CVV, refuses a short one, and with a good one and the issuer's code the gateway approves the payment.
 */
@RunWith(StartApp.Runner::class)
@Config(shadows = [ShadowClassPathDexFile::class, ShadowMMKV::class])
class PayWithCardJourneyTest {

    @Test
    fun payingWithTheSavedCardAsksForItsCvv() {
        val card = CardJourney("7605112003")
        assertEquals("Card added", card.enterCard().answer(card.otp()))
        // the card the SDK keeps for the user, picked to pay
        val payment = card.pay("25.00", card.tokens().single().token)

        card.j.waitFor("Enter the CVV").waitFor("4111 11** **** 1111")
        card.enter(R.id.input_cvv, "12").j.waitFor("Invalid CVV")
        assertFalse(card.j.current().findViewById<View>(R.id.btn_confirm).isEnabled)
        card.enter(R.id.input_cvv, "123").j.tap(R.id.btn_confirm).waitFor(TextChallengeActivity::class.java)
        assertEquals("Payment successful", card.answer(card.otp(payment)))
    }
}
