package com.bribetra.dot.mrzconversion

import com.bribetra.dot.mrz.CheckDigit
import com.bribetra.dot.mrz.MachineReadableZone
import com.bribetra.dot.mrz.Td1MachineReadableZone
import com.bribetra.dot.mrzparser.td1.DefaultTd1MrzParser

/**
 * Converts [DefaultTd1MrzParser] results into a [MachineReadableZone].
 * 
 * @property parser The [DefaultTd1MrzParser] to be used
 */
class Td1MachineReadableZoneParser(private val parser: DefaultTd1MrzParser) : MrzParser {

    /**
     * Parse the [lines] for TD1 specific content.
     * 
     * @param lines List of machine readable lines which should be parsed
     * @return [MachineReadableZone] containing parsed information
     */
    override fun parse(lines: List<String>): MachineReadableZone {
        val parsed = parser.parse(lines)

        return MachineReadableZone(
                lines = lines,
                td1MachineReadableZone = Td1MachineReadableZone(
                        documentCode = parsed.documentCode.convertElement(),
                        issuingStateOrOrganization = parsed.issuingStateOrOrganization.convertElement(),
                        documentNumber = parsed.documentNumber.convertElementWithChecksum(),
                        optionalDataLine1 = parsed.optionalData.map { it.convertElement() },
                        dateOfBirth = parsed.dateOfBirth.convertDateElementWithChecksum(),
                        sex = parsed.sex.convertElement(),
                        dateOfExpiry = parsed.dateOfExpiry.convertDateElementWithChecksum(),
                        nationality = parsed.nationality.convertElement(),
                        name = parsed.name.convertNameElement(),
                        finalChecksum = CheckDigit(validationResult = parsed.isValidChecksum(), checkDigitValue = parsed.getCheckDigitValue())
                )
        )
    }
}
