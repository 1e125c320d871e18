package tech.tornefen.payment

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tech.tornefen.payment.ui.PaymentActivity

@RunWith(RobolectricTestRunner::class)
class CardScreenTest {

    /** Types into one of the card screen's inputs, presses done and returns its error line. */
    private fun enter(activity: PaymentActivity, id: Int, text: String): TextView {
        val field = activity.findViewById<View>(id)!!
        val editText = field.findViewById<EditText>(R.id.et_input)!!
        editText.setText(text)
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        PaymentTestSupport.waitUntil { true }
        return field.findViewById<TextView>(R.id.tv_error)!!
    }

    @Test
    fun refusesBadCardNumberExpiryAndCvvWithTheirMessages() {
        val app = RuntimeEnvironment.getApplication()
        PaymentTestSupport.initSdk(app)
        val payment = PaymentTestSupport.createPayment("10.00", true)
        val activity = PaymentTestSupport.launch(app, PaymentTestSupport.details(payment, "10.00", "acc-card", PaymentTestSupport.cardMethod())).get()
        PaymentTestSupport.waitUntil { activity.findViewById<View>(R.id.input_card_number) != null }

        val number = enter(activity, R.id.input_card_number, "4111111111111112")
        assertEquals(View.VISIBLE, number.visibility)
        assertEquals("Invalid card number", number.text.toString())

        val expiry = enter(activity, R.id.input_expire_date, "1320")
        assertEquals(View.VISIBLE, expiry.visibility)
        assertEquals("Invalid expiry date", expiry.text.toString())

        val cvv = enter(activity, R.id.input_cvv, "12")
        assertEquals(View.VISIBLE, cvv.visibility)
        assertEquals("Invalid CVV", cvv.text.toString())

    }
}
