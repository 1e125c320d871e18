/*
 * Adapts DefaultTd3MrzParser to the MrzParser2 interface: parse runs the wrapped parser on the
 * lines, maps each parsed field to the mrz model types through the convert helpers, and returns a
 * MachineReadableZone with only td3 set.
 */
package com.bribetra.dot.mrzconversion

import com.bribetra.dot.mrz.CheckDigit
import com.bribetra.dot.mrz.MachineReadableZone
import com.bribetra.dot.mrz.Td3MachineReadableZone
import com.bribetra.dot.mrzparser.td3.DefaultTd3MrzParser

class Td3MrzAdapter(
    val parser: DefaultTd3MrzParser
) : MrzParser2 {

    override fun parse(lines: List<String>): MachineReadableZone {
        // Nothing is caught here, so anything the parser throws reaches the caller.
        val parsed = parser.parse(lines)

        // The composite check digit is rebuilt from the parser's validity flag and character
        // instead of going through a convert helper.
        val td3Zone = Td3MachineReadableZone(
            documentCode = convertElement(parsed.documentCode),
            issuingStateOrOrganization = convertElement(parsed.issuingStateOrOrganization),
            name = convertNameElement(parsed.name),
            passportNumber = convertElementWithChecksum(parsed.passportNumber),
            nationality = convertElement(parsed.nationality),
            dateOfBirth = convertDateElementWithChecksum(parsed.dateOfBirth),
            sex = convertElement(parsed.sex),
            dateOfExpiry = convertDateElementWithChecksum(parsed.dateOfExpiry),
            personalNumberOrOtherOptionalData = convertElementWithChecksum(parsed.personalNumberOrOtherOptionalData),
            compositeCheckDigit = CheckDigit(parsed.isCompositeCheckDigitValid, parsed.compositeCheckDigitValue),
        )

        // Leaving td1 and td2 at their null defaults satisfies the MachineReadableZone init check,
        // and the unmodified input lines are kept alongside.
        return MachineReadableZone(
            lines = lines,
            td3 = td3Zone
        )
    }
}
