/*
 * Carries the result of parsing one TD1 MRZ: each field as the element type the parser produced,
 * the optional data as a list, whether the composite check passed, and the check digit computed
 * for it. Fields are public and final, and each also has a getter that returns it unchanged. The
 * constructor assigns its arguments without checks or copies, so the list and the elements are
 * shared with whoever built the zone. toString prints every field in constructor order.
 */
package com.bribetra.dot.mrzparser.td1;

import com.bribetra.dot.mrzparser.element.DateElementWithChecksum;
import com.bribetra.dot.mrzparser.element.Element;
import com.bribetra.dot.mrzparser.element.ElementWithChecksum;
import com.bribetra.dot.mrzparser.element.NameElement;

import java.util.List;

public final class Td1MachineReadableZone {

    public final Element documentCode;
    public final Element issuingStateOrOrganization;
    public final ElementWithChecksum documentNumber;
    public final DateElementWithChecksum dateOfBirth;
    public final Element sex;
    public final DateElementWithChecksum dateOfExpiry;
    public final Element nationality;
    public final NameElement name;
    /**
     * Built by DefaultTd1MrzParser from the two optional data ranges listed in Td1MrzDescriptor.
     */
    public final List<Element> optionalData;
    /**
     * Outcome of isCompositeValid for Td1MrzDescriptor.compositeCheckDigit, whose ranges span the
     * document number and its optional range, both dates and the second optional range.
     */
    public final boolean validChecksum;
    /**
     * Boxed Character as returned by computeCheckDigit for the same composite entry, stored as is.
     */
    public final Character checkDigitValue;

    /**
     * Parameter order differs from the TD2 zone's. DefaultTd1MrzParser passes its arguments by
     * position, so reordering the parameters here needs the same change there, and the compiler
     * will not catch most swaps.
     */
    public Td1MachineReadableZone(
            final Element documentCode,
            final Element issuingStateOrOrganization,
            final ElementWithChecksum documentNumber,
            final DateElementWithChecksum dateOfBirth,
            final Element sex,
            final DateElementWithChecksum dateOfExpiry,
            final Element nationality,
            final NameElement name,
            final List<Element> optionalData,
            final boolean validChecksum,
            final Character checkDigitValue
    ) {
        this.documentCode = documentCode;
        this.issuingStateOrOrganization = issuingStateOrOrganization;
        this.documentNumber = documentNumber;
        this.dateOfBirth = dateOfBirth;
        this.sex = sex;
        this.dateOfExpiry = dateOfExpiry;
        this.nationality = nationality;
        this.name = name;
        this.optionalData = optionalData;
        this.validChecksum = validChecksum;
        this.checkDigitValue = checkDigitValue;
    }

    public Character getCheckDigitValue() {
        return checkDigitValue;
    }

    public DateElementWithChecksum getDateOfBirth() {
        return dateOfBirth;
    }

    public DateElementWithChecksum getDateOfExpiry() {
        return dateOfExpiry;
    }

    public Element getDocumentCode() {
        return documentCode;
    }

    public ElementWithChecksum getDocumentNumber() {
        return documentNumber;
    }

    public Element getIssuingStateOrOrganization() {
        return issuingStateOrOrganization;
    }

    public NameElement getName() {
        return name;
    }

    public Element getNationality() {
        return nationality;
    }

    public List<Element> getOptionalData() {
        return optionalData;
    }

    public Element getSex() {
        return sex;
    }

    public boolean isValidChecksum() {
        return validChecksum;
    }

    @Override
    public String toString() {
        return "Td1MachineReadableZone{"
                + "documentCode=" + documentCode
                + ", issuingStateOrOrganization=" + issuingStateOrOrganization
                + ", documentNumber=" + documentNumber
                + ", dateOfBirth=" + dateOfBirth
                + ", sex=" + sex
                + ", dateOfExpiry=" + dateOfExpiry
                + ", nationality=" + nationality
                + ", name=" + name
                + ", optionalData=" + optionalData
                + ", validChecksum=" + validChecksum
                + ", checkDigitValue=" + checkDigitValue
                + '}';
    }
}
