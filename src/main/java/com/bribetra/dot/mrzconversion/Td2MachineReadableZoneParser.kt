package com.bribetra.dot.mrzconversion

import com.bribetra.dot.mrz.CheckDigit
import com.bribetra.dot.mrz.MachineReadableZone
import com.bribetra.dot.mrz.Td2MachineReadableZone
import com.bribetra.dot.mrzparser.td2.DefaultTd2MrzParser

/**
 * Converts [DefaultTd2MrzParser] results into a [MachineReadableZone].
 * 
 * @property parser The [DefaultTd2MrzParser] to be used
 */
class Td2MachineReadableZoneParser(private val parser: DefaultTd2MrzParser) : MrzParser {
    /**
     * Parse the [lines] for TD2 specific content.
     * 
     * @param lines List of machine readable lines which should be parsed
     * @return [MachineReadableZone] containing parsed information
     */
    override fun parse(lines: List<String>): MachineReadableZone {
        val parsed = parser.parse(lines)

        return MachineReadableZone(
                lines = lines,
                td2MachineReadableZone = Td2MachineReadableZone(
                        documentCode = parsed.documentCode.convertElement(),
                        issuingStateOrOrganization = parsed.issuingStateOrOrganization.convertElement(),
                        name = parsed.name.convertNameElement(),
                        documentNumber = parsed.documentNumber.convertElementWithChecksum(),
                        nationality = parsed.nationality.convertElement(),
                        dateOfBirth = parsed.dateOfBirth.convertDateElementWithChecksum(),
                        sex = parsed.sex.convertElement(),
                        dateOfExpiry = parsed.dateOfExpiry.convertDateElementWithChecksum(),
                        optionalData = parsed.optionalData?.convertElement(),
                        finalChecksum = CheckDigit(validationResult = parsed.isValidChecksum(), checkDigitValue = parsed.getCheckDigitValue())
                )
        )
    }
}
