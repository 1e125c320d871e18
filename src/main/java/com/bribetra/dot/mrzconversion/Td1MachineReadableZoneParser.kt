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
class Td1MachineReadableZoneParser(private val parser: DefaultTd1MrzParser) : MrzParser2 {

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
                td1 = Td1MachineReadableZone(
                        documentCode = convertElement(parsed.documentCode),
                        issuingStateOrOrganization = convertElement(parsed.issuingStateOrOrganization),
                        documentNumber = convertElementWithChecksum(parsed.documentNumber),
                        optionalData = parsed.optionalData.map { convertElement(it) },
                        dateOfBirth = convertDateElementWithChecksum(parsed.dateOfBirth),
                        sex = convertElement(parsed.sex),
                        dateOfExpiry = convertDateElementWithChecksum(parsed.dateOfExpiry),
                        nationality = convertElement(parsed.nationality),
                        name = convertNameElement(parsed.name),
                        compositeCheckDigit = CheckDigit(isValid = parsed.isValidChecksum(), value = parsed.getCheckDigitValue()!!)
                )
        )
    }
}
