/*
 * Turns a three-line TD1 MRZ into a Td1MachineReadableZone. One DefaultElementParser, built over
 * the input lines, reads each field at the fixed ranges in Td1MrzDescriptor. It then checks the
 * composite check digit and computes its expected value from the same descriptor entry. The
 * results go, by position, into the zone's constructor.
 */
package com.bribetra.dot.mrzparser.td1;

import com.bribetra.dot.mrzparser.element.DateElementWithChecksum;
import com.bribetra.dot.mrzparser.element.DefaultElementParser;
import com.bribetra.dot.mrzparser.element.Element;
import com.bribetra.dot.mrzparser.element.ElementParser;
import com.bribetra.dot.mrzparser.element.ElementWithChecksum;
import com.bribetra.dot.mrzparser.element.NameElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefaultTd1MrzParser {

    @NotNull
    public Td1MachineReadableZone parse(@NotNull final List<String> mrz) {
        // TD1: 3 lines of 30 characters
        final ElementParser elementParser = new DefaultElementParser(mrz, 3, 30);

        final Element documentCode = elementParser
                .parseElement(Td1MrzDescriptor.documentCodePosition);

        final Element issuingStateOrOrganization = elementParser
                .parseElement(Td1MrzDescriptor.issuingStatePosition);

        final ElementWithChecksum documentNumber = elementParser
                .parseElementWithChecksum(Td1MrzDescriptor.documentNumberDescriptor, Td1MrzDescriptor.optionalDataPositions.get(0));

        final DateElementWithChecksum dateOfBirth = elementParser
                .parseDateElement(Td1MrzDescriptor.birthDateDescriptor);

        final Element sex = elementParser
                .parseElement(Td1MrzDescriptor.sexPosition);

        final DateElementWithChecksum dateOfExpiry = elementParser
                .parseDateElement(Td1MrzDescriptor.expiryDateDescriptor);

        final Element nationality = elementParser
                .parseElement(Td1MrzDescriptor.nationalityPosition);

        final NameElement name = elementParser
                .parseNameElement(Td1MrzDescriptor.namePosition);

        // Optional data is read from both ranges in the list, and this call again receives the
        // document number descriptor.
        final List<Element> optionalData = elementParser
                .parseElements(Td1MrzDescriptor.documentNumberDescriptor, Td1MrzDescriptor.optionalDataPositions);

        // Validity and the computed digit both come from the same composite entry, so the zone
        // carries the verdict alongside the digit the parser calculates for those ranges.
        final boolean checksumValid = elementParser
                .isCompositeValid(Td1MrzDescriptor.compositeCheckDigit);

        final Character checkDigitValue = elementParser
                .computeCheckDigit(Td1MrzDescriptor.compositeCheckDigit);

        // Arguments must stay in the constructor's parameter order. Several share a type, such as
        // Element and DateElementWithChecksum, so a swapped pair would still compile.
        return new Td1MachineReadableZone(
                documentCode,
                issuingStateOrOrganization,
                documentNumber,
                dateOfBirth,
                sex,
                dateOfExpiry,
                nationality,
                name,
                optionalData,
                checksumValid,
                checkDigitValue
        );
    }
}
