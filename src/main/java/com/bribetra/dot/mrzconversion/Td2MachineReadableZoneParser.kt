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
class Td2MachineReadableZoneParser(private val parser: DefaultTd2MrzParser) : MrzParser2 {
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
                td2 = Td2MachineReadableZone(
                        documentCode = convertElement(parsed.documentCode),
                        issuingStateOrOrganization = convertElement(parsed.issuingStateOrOrganization),
                        name = convertNameElement(parsed.name),
                        documentNumber = convertElementWithChecksum(parsed.documentNumber),
                        nationality = convertElement(parsed.nationality),
                        dateOfBirth = convertDateElementWithChecksum(parsed.dateOfBirth),
                        sex = convertElement(parsed.sex),
                        dateOfExpiry = convertDateElementWithChecksum(parsed.dateOfExpiry),
                        optionalData = parsed.optionalData?.let { convertElement(it) },
                        compositeCheckDigit = CheckDigit(isValid = parsed.isValidChecksum(), value = parsed.getCheckDigitValue()!!)
                )
        )
    }
}
