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
import tech.tornefen.payment.ui.card.CardFragment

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

    @Test
    fun turningTheScreenKeepsOneCardScreen() {
        val app = RuntimeEnvironment.getApplication()
        PaymentTestSupport.initSdk(app)
        val payment = PaymentTestSupport.createPayment("10.00", true)
        val controller = PaymentTestSupport.launch(app, PaymentTestSupport.details(payment, "10.00", "acc-turn", PaymentTestSupport.cardMethod()))
        PaymentTestSupport.waitUntil { controller.get().findViewById<View>(R.id.input_card_number) != null }

        // the activity is made again, as on a rotation; the restored card screen stays the only one
        controller.recreate()
        PaymentTestSupport.waitUntil { controller.get().findViewById<View>(R.id.input_card_number) != null }
        // give a second card screen, if one is coming, the time to arrive
        runCatching { PaymentTestSupport.waitUntil(2_000) { controller.get().supportFragmentManager.backStackEntryCount > 1 } }
        assertEquals(1, controller.get().supportFragmentManager.backStackEntryCount)
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is CardFragment })
    }
}
