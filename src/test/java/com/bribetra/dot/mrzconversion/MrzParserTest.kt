package com.bribetra.dot.mrzconversion

import com.bribetra.dot.mrz.TravelDocumentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MrzParserTest {

    private val parser = MrzParserFactory.INSTANCE.create()

    @Test
    fun aTd2ZoneIsParsedWithItsCheckDigits() {
        // the TD2 example of ICAO 9303 part 6
        val zone = parser.parse(
            listOf("I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<", "D231458907UTO7408122F1204159<<<<<<<6"),
            TravelDocumentType.TD2,
        ).td2!!

        assertEquals("D23145890", zone.documentNumber.value)
        assertTrue(zone.documentNumber.checkDigit.isValid)
        assertEquals("ERIKSSON", zone.name.primaryIdentifier!!.value)
        assertEquals("ANNA MARIA", zone.name.secondaryIdentifier!!.value)
        assertEquals("740812", zone.dateOfBirth.value)
        assertTrue(zone.dateOfBirth.checkDigit.isValid)
        assertTrue(zone.compositeCheckDigit.isValid)
    }

    @Test
    fun aWrongCheckDigitIsReportedNotValid() {
        val zone = parser.parse(
            listOf("I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<", "D231458908UTO7408122F1204159<<<<<<<6"),
            TravelDocumentType.TD2,
        ).td2!!

        assertFalse(zone.documentNumber.checkDigit.isValid)
    }
}
