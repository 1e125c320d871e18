/*
 * Maps elements from the mrzparser package into the mrz package's element types, copying the value
 * and each position's line, start and end index unchanged. Checksum results become a CheckDigit
 * that pairs validity with the digit value, and names convert each identifier through
 * convertElement.
 */
package com.bribetra.dot.mrzconversion

import com.bribetra.dot.mrz.CheckDigit
import com.bribetra.dot.mrz.StringPosition
import com.bribetra.dot.mrz.element.DateElementWithCheckDigit
import com.bribetra.dot.mrz.element.Element
import com.bribetra.dot.mrz.element.ElementWithCheckDigit
import com.bribetra.dot.mrz.element.NameElement
import com.bribetra.dot.mrzparser.element.Date
import com.bribetra.dot.mrzparser.element.DateElementWithChecksum
import com.bribetra.dot.mrzparser.element.ElementWithChecksum

/**
 * Requires year, month, day and checkDigitValue all non-null, since any null throws
 * NullPointerException through the !! operators, so only fully parsed dates may be passed.
 */
internal fun convertDateElementWithChecksum(dateElementWithChecksum: DateElementWithChecksum): DateElementWithCheckDigit {
    val date: Date = dateElementWithChecksum.date
    return DateElementWithCheckDigit(
        date = com.bribetra.dot.mrz.Date(
            year = date.year!!,
            month = date.month!!,
            day = date.day!!
        ),
        value = dateElementWithChecksum.value,
        positions = dateElementWithChecksum.positions.map {
            // Positions are copied in the same order, one StringPosition per source position, so
            // an empty list stays empty.
            StringPosition(
                lineIndex = it.lineIndex,
                startIndex = it.startIndex,
                endIndex = it.endIndex
            )
        },
        checkDigit = CheckDigit(
            isValid = dateElementWithChecksum.isValidChecksum,
            value = dateElementWithChecksum.checkDigitValue!!
        )
    )
}

/**
 * As with the date variant, a null checkDigitValue throws, while an invalid checksum is kept as
 * isValid false rather than rejected.
 */
internal fun convertElementWithChecksum(elementWithChecksum: ElementWithChecksum): ElementWithCheckDigit {
    return ElementWithCheckDigit(
        value = elementWithChecksum.value,
        positions = elementWithChecksum.positions.map {
            StringPosition(
                lineIndex = it.lineIndex,
                startIndex = it.startIndex,
                endIndex = it.endIndex
            )
        },
        checkDigit = CheckDigit(
            isValid = elementWithChecksum.isValidChecksum,
            value = elementWithChecksum.checkDigitValue!!
        )
    )
}

internal fun convertElement(element: com.bribetra.dot.mrzparser.element.Element): Element {
    return Element(
        value = element.value,
        positions = element.positions.map {
            StringPosition(
                lineIndex = it.lineIndex,
                startIndex = it.startIndex,
                endIndex = it.endIndex
            )
        }
    )
}

/**
 * A missing primary or secondary element stays null instead of failing, unlike the check digit
 * conversions.
 */
internal fun convertNameElement(nameElement: com.bribetra.dot.mrzparser.element.NameElement): NameElement {
    return NameElement(
        primaryIdentifier = nameElement.primaryElement?.let {
            convertElement(it)
        },
        secondaryIdentifier = nameElement.secondaryElement?.let {
            convertElement(it)
        }
    )
}
