package start

import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import tech.tornefen.payment.R

/** From the start: sign up, the test pay page's Add card; the card screen refuses bad data, the right code adds the card. */
@RunWith(StartApp.Runner::class)
@Config(shadows = [ShadowClassPathDexFile::class, ShadowMMKV::class])
class AddCardJourneyTest {

    @Test
    fun badCardDataIsRefusedThenTheRightCodeAddsTheCard() {
        val card = CardJourney("7605112001")
        card.enter(R.id.input_card_number, "4111111111111112").j.waitFor("Invalid card number")
        card.enter(R.id.input_expire_date, "1320").j.waitFor("Invalid expiry date")
        card.enter(R.id.input_cvv, "12").j.waitFor("Invalid CVV")

        assertEquals("Card added", card.enterCard().answer(card.otp()))
        assertEquals("411111******1111", card.tokens().single().maskedPan)
    }
}
