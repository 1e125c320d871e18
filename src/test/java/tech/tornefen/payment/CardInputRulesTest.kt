package tech.tornefen.payment

import java.time.YearMonth
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tech.tornefen.payment.ui.card.Input
import tech.tornefen.payment.ui.card.InputMode

class CardInputRulesTest {

    private fun number(text: String) = Input.CardNumber.init(InputMode.Active).setInput(text).isValidated()

    private fun expiry(month: YearMonth) =
        Input.ExpirationDate.init(InputMode.Active).setInput("%02d%02d".format(month.monthValue, month.year % 100)).isValidated()

    @Test
    fun cardNumberNeedsSixteenToNineteenDigitsPassingLuhn() {
        assertTrue(number("4111111111111111"))
        assertTrue(number("5555 5555 5555 4444"))
        assertFalse(number("4111111111111112"))
        assertFalse(number("411111111111111"))
    }

    @Test
    fun expiryMayBeThisMonthButNotEarlierOrAnUnknownMonth() {
        val now = YearMonth.now()
        assertTrue(expiry(now))
        assertTrue(expiry(now.plusYears(3)))
        assertFalse(expiry(now.minusYears(1)))
        if (now.monthValue > 1) assertFalse(expiry(now.minusMonths(1)))
        assertFalse(Input.ExpirationDate.init(InputMode.Active).setInput("1330").isValidated())
    }
}
