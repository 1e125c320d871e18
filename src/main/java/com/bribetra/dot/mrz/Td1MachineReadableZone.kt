/*
 * Groups the parsed fields of a Td1 zone, from plain elements to a name element and a list of
 * optional-data elements, with the overall composite check digit.
 */
package com.bribetra.dot.mrz

import com.bribetra.dot.mrz.element.DateElementWithCheckDigit
import com.bribetra.dot.mrz.element.Element
import com.bribetra.dot.mrz.element.ElementWithCheckDigit
import com.bribetra.dot.mrz.element.NameElement

/**
 * Document number and both dates carry their own check digits.
 */
data class Td1MachineReadableZone (
        val documentCode: Element,
        val issuingStateOrOrganization: Element,
        val documentNumber: ElementWithCheckDigit,
        val dateOfBirth: DateElementWithCheckDigit,
        val sex: Element,
        val dateOfExpiry: DateElementWithCheckDigit,
        val nationality: Element,
        val name: NameElement,
        val optionalData: List<Element>,
        val compositeCheckDigit: CheckDigit
)
