package start

import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.pay.tornefen.TestPayActivity
import com.syvonix.pay.tornefen.PayUtils
import com.syvonix.pay3rd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import paygateway.PayGateway
import tech.tornefen.payment.PaymentTestSupport
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.tds.sdk.ui.activity.TextChallengeActivity
import tech.tornefen.payment.R as PayR
import tech.tornefen.tds.sdk.R as TdsR

/**
 * A user on the SDK's card screen of a card-binding payment (paymentId) fills it and answers the issuer's text
 * challenge with the code the ACS sent. CardJourney(number): a signed-up user gets there from the app's test pay page
 * (the merchant side opens the payment at the payment gateway, the user pastes its JSON and taps Add card).
 */
class CardJourney(val j: Journey, val paymentId: String) {

    init {
        // the ACS serves TLS with a certificate made at its start: the device trusts it as it trusts a real issuer's
        PaymentTestSupport.gateway
    }

    /** From the result screen back to the test pay page; a new payment of amount with the saved card's token, then Pay. */
    fun pay(amount: String, token: String): String {
        j.tap(PayR.id.btn_continue).waitFor(TestPayActivity::class.java)
        val (id, requestId) = PaymentTestSupport.createPayment(amount, false)
        j.type(R.id.json, """{"paymentId":"$id","requestId":"$requestId","currency":"USD","amount":$amount,""" +
            """"paymentToken":{"type":"PAYMENT_TOKEN","token":"$token"}}""")
        j.tap(R.id.btnPay)
        return id
    }

    /** Types into one of the card screen's fields, then presses the keyboard's action key (Next or Done). */
    fun enter(id: Int, text: String): CardJourney {
        j.type(id, text)
        val field = j.current().findViewById<View>(id).findViewById<EditText>(PayR.id.et_input)
        field.onEditorAction(field.imeOptions)
        return this
    }

    /** The card's data, then Add card; waits for the issuer's challenge. */
    fun enterCard(): CardJourney {
        enter(PayR.id.input_card_number, "4111111111111111").enter(PayR.id.input_card_holder, "ALI HASSAN")
        enter(PayR.id.input_expire_date, "1230").enter(PayR.id.input_cvv, "123")
        j.tap(PayR.id.btn_confirm)
        j.waitFor(TextChallengeActivity::class.java).waitFor("Confirm your payment")
        return this
    }

    /** The code the issuer (the ACS) sent, as the user reads it from the SMS. */
    fun otp(payment: String = paymentId): String = PayGateway.start().otp(payment)

    /** Answers the challenge; returns the result screen's title. */
    fun answer(code: String): String {
        j.type(TdsR.id.challengeData, code)
        j.tap(TdsR.id.submitAuthenticationButton)
        j.until({ j.current() !is TextChallengeActivity && j.texts().any { it in RESULTS } }, "the result")
        return j.texts().first { it in RESULTS }
    }

    /** The cards the SDK keeps for the signed-in user. */
    fun tokens(): List<PaymentToken> = runBlocking(Dispatchers.IO) { PayUtils.getPaymentTokens(UserInfoHelper.getCurrentUserBean()!!.userId!!) }!!

    companion object {
        val RESULTS = listOf("Card added", "The card was not added", "Payment successful", "Payment failed")

        operator fun invoke(number: String): CardJourney {
            val j = Journey.launch().tap("Next").tap("Next").signUp(number, "135790")
            val (paymentId, requestId) = PaymentTestSupport.createPayment("0", true)
            ARouter.getInstance().build("/adw_pay3rd/TEST_PAY_ACTIVITY").navigation(j.current())
            j.type(R.id.json, """{"paymentId":"$paymentId","requestId":"$requestId","currency":"USD","amount":0,""" +
                """"paymentMethod":{"paymentType":"CARD"},"nonPaymentOperation":true,"withoutAuthenticate":false,"needPaymentToken":true,"tokenType":"AUTH"}""")
            j.tap(R.id.btnAddCard)
            return CardJourney(j, paymentId)
        }
    }
}
