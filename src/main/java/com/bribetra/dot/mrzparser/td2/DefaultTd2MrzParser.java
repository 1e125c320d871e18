/*
 * Turns a two-line TD2 MRZ into a Td2MachineReadableZone. It follows the same steps as the TD1
 * parser, but uses Td2MrzDescriptor's ranges and a 2 by 36 grid. A single DefaultElementParser
 * reads every field, and the one optional data range is parsed as a single element. The composite
 * check is both verified and recomputed from one descriptor entry.
 */
package com.bribetra.dot.mrzparser.td2;

import com.bribetra.dot.mrzparser.element.DateElementWithChecksum;
import com.bribetra.dot.mrzparser.element.DefaultElementParser;
import com.bribetra.dot.mrzparser.element.Element;
import com.bribetra.dot.mrzparser.element.ElementParser;
import com.bribetra.dot.mrzparser.element.ElementWithChecksum;
import com.bribetra.dot.mrzparser.element.NameElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefaultTd2MrzParser {

    @NotNull
    public Td2MachineReadableZone parse(@NotNull final List<String> mrz) {
        // TD2: 2 lines of 36 characters
        final ElementParser elementParser = new DefaultElementParser(mrz, 2, 36);

        final Element documentCode = elementParser
                .parseElement(Td2MrzDescriptor.documentCodePosition);

        final Element issuingStateOrOrganization = elementParser
                .parseElement(Td2MrzDescriptor.issuingStatePosition);

        final NameElement nameElement = elementParser
                .parseNameElement(Td2MrzDescriptor.namePosition);

        final ElementWithChecksum documentNumber = elementParser
                .parseElementWithChecksum(Td2MrzDescriptor.documentNumberDescriptor, Td2MrzDescriptor.optionalDataPosition);

        final Element nationality = elementParser
                .parseElement(Td2MrzDescriptor.nationalityPosition);

        final DateElementWithChecksum birthDate = elementParser
                .parseDateElement(Td2MrzDescriptor.birthDateDescriptor);

        final Element sex = elementParser
                .parseElement(Td2MrzDescriptor.sexPosition);

        final DateElementWithChecksum dateOfExpiry = elementParser
                .parseDateElement(Td2MrzDescriptor.expiryDateDescriptor);

        // parseOptionalElement returns one Element, where TD1 gets a list, and it also takes the
        // document number descriptor.
        final Element optionalData = elementParser
                .parseOptionalElement(Td2MrzDescriptor.documentNumberDescriptor, Td2MrzDescriptor.optionalDataPosition);

        final boolean validChecksum = elementParser
                .isCompositeValid(Td2MrzDescriptor.compositeCheckDigit);

        final Character checkDigitValue = elementParser
                .computeCheckDigit(Td2MrzDescriptor.compositeCheckDigit);

        // Arguments are positional: the name comes third here, matching Td2MachineReadableZone's
        // constructor rather than the TD1 order.
        return new Td2MachineReadableZone(
                documentCode,
                issuingStateOrOrganization,
                nameElement,
                documentNumber,
                nationality,
                birthDate,
                sex,
                dateOfExpiry,
                optionalData,
                validChecksum,
                checkDigitValue
        );
    }
}
