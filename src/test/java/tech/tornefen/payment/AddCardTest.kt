package tech.tornefen.payment

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tech.tornefen.payment.domain.models.PaymentMethod
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.ui.PaymentActivity
import tech.tornefen.tds.sdk.ui.activity.TextChallengeActivity

@RunWith(RobolectricTestRunner::class)
class AddCardTest {

    private fun type(activity: PaymentActivity, id: Int, text: String) {
        val editText = activity.findViewById<View>(id)!!.findViewById<EditText>(R.id.et_input)!!
        editText.setText(text)
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        PaymentTestSupport.waitUntil { true }
    }

    /** Adds a card from the card screen and answers the issuer's challenge; returns the result screen's title. */
    private fun addCard(accountId: String, answer: (String) -> String): String {
        val app = RuntimeEnvironment.getApplication()
        PaymentTestSupport.initSdk(app)
        val payment = PaymentTestSupport.createPayment("0", true)
        val activity = PaymentTestSupport.launch(app, PaymentTestSupport.details(payment, "0", accountId, PaymentTestSupport.cardMethod(), addCard = true)).get()
        PaymentTestSupport.waitUntil { activity.findViewById<View>(R.id.input_card_number) != null }
        type(activity, R.id.input_card_number, "4111111111111111")
        type(activity, R.id.input_card_holder, "ALI HASSAN")
        type(activity, R.id.input_expire_date, "1230")
        type(activity, R.id.input_cvv, "123")
        activity.findViewById<View>(R.id.btn_confirm)!!.performClick()

        // the card went encrypted to the gateway, which asked for 3-D Secure; the ACS sends its text challenge
        PaymentTestSupport.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val challenge = Robolectric.buildActivity(TextChallengeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Confirm your payment", challenge.findViewById<TextView>(tech.tornefen.tds.sdk.R.id.challengeInfoHeader)!!.text.toString())
        val otp = PaymentTestSupport.gateway.otp(payment.first)
        challenge.findViewById<EditText>(tech.tornefen.tds.sdk.R.id.challengeData)!!.setText(answer(otp))
        challenge.findViewById<View>(tech.tornefen.tds.sdk.R.id.submitAuthenticationButton)!!.performClick()

        PaymentTestSupport.waitUntil { activity.findViewById<TextView>(R.id.tv_result)?.text?.isNotEmpty() == true }
        return activity.findViewById<TextView>(R.id.tv_result)!!.text.toString()
    }

    @Test
    fun rightOtpAddsTheCardAndItsTokenIsListed() {
        assertEquals("Card added", addCard("acc-right") { it })
        val tokens = runBlocking(Dispatchers.IO) { PaymentSDK.getPaymentTokens("acc-right") }
        assertEquals(1, tokens.size)
        assertEquals("411111******1111", tokens[0].maskedPan)
    }

    @Test
    fun payingWithTheSavedCardAsksForItsCvv() {
        addCard("acc-pay") { it }
        val token = runBlocking(Dispatchers.IO) { PaymentSDK.getPaymentTokens("acc-pay") }.single()
        val app = RuntimeEnvironment.getApplication()
        val payment = PaymentTestSupport.createPayment("25.00", false)
        val method = PaymentMethod(PaymentType.PAYMENT_TOKEN, token.token)
        val activity = PaymentTestSupport.launch(app, PaymentTestSupport.details(payment, "25.00", "acc-pay", method)).get()

        PaymentTestSupport.waitUntil { activity.findViewById<View>(R.id.input_cvv) != null }
        assertEquals("Enter the CVV", activity.findViewById<TextView>(R.id.tv_title_screen)!!.text.toString())
        assertEquals("4111 11** **** 1111", activity.findViewById<TextView>(R.id.tv_card_number)!!.text.toString())
        val number = activity.findViewById<View>(R.id.input_card_number)!!.findViewById<EditText>(R.id.et_input)!!
        val cvv = activity.findViewById<View>(R.id.input_cvv)!!.findViewById<EditText>(R.id.et_input)!!
        assertFalse(number.isFocusable)
        assertTrue(cvv.isFocusable)
    }

    @Test
    fun wrongOtpEndsOnFailure() {
        assertEquals("The card was not added", addCard("acc-wrong") { otp -> if (otp == "000000") "111111" else "000000" })
        assertEquals(0, runBlocking(Dispatchers.IO) { PaymentSDK.getPaymentTokens("acc-wrong") }.size)
    }
}
