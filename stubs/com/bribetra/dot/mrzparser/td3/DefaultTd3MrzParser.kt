// Stand-in for the capture engine's internal TD3 (passport) MRZ parser, whose td3 package is not in the tree.
// It parses nothing: every call refuses, and MrzDocumentReader reports the MRZ as unreadable. Td3MachineReadableZone
// names the fields Td3MrzAdapter reads; Td3MrzDescriptor holds only the sex position DefaultElementParser compares with
// (line 2, character 21 of the TD3 layout, as in TD2).
package com.bribetra.dot.mrzparser.td3

import com.bribetra.dot.mrzparser.StringPosition
import com.bribetra.dot.mrzparser.element.DateElementWithChecksum
import com.bribetra.dot.mrzparser.element.Element
import com.bribetra.dot.mrzparser.element.ElementWithChecksum
import com.bribetra.dot.mrzparser.element.NameElement

class DefaultTd3MrzParser {
    fun parse(lines: List<String>): Td3MachineReadableZone =
        throw UnsupportedOperationException("TD3 MRZ parsing is not available")
}

interface Td3MachineReadableZone {
    val documentCode: Element
    val issuingStateOrOrganization: Element
    val name: NameElement
    val passportNumber: ElementWithChecksum
    val nationality: Element
    val dateOfBirth: DateElementWithChecksum
    val sex: Element
    val dateOfExpiry: DateElementWithChecksum
    val personalNumberOrOtherOptionalData: ElementWithChecksum
    val isCompositeCheckDigitValid: Boolean
    val compositeCheckDigitValue: Char
}

object Td3MrzDescriptor {
    @JvmField
    val sexPosition: StringPosition = StringPosition.of(1, 20, 20)
}
