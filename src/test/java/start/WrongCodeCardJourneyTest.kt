package start

import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** From the start: a card added from the test pay page with a wrong challenge code ends on the failure result, no card saved. */
@RunWith(StartApp.Runner::class)
@Config(shadows = [ShadowClassPathDexFile::class, ShadowMMKV::class])
class WrongCodeCardJourneyTest {

    @Test
    fun aWrongCodeEndsOnTheFailureResult() {
        val card = CardJourney("7605112002").enterCard()
        // every digit differs from the code sent, and it has the code's length
        val wrong = card.otp().map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        assertEquals("The card was not added", card.answer(wrong))
        assertEquals(0, card.tokens().size)
    }
}
