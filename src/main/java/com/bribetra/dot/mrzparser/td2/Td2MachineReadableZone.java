/*
 * Carries the result of parsing one TD2 MRZ: each field as the element type the parser produced, a
 * single optional data element, the composite check result, and the check digit computed for it.
 * Fields are public and final, and each getter returns its field. The constructor stores its
 * arguments directly, with no checks. toString prints the fields in declaration order.
 */
package com.bribetra.dot.mrzparser.td2;

import com.bribetra.dot.mrzparser.element.DateElementWithChecksum;
import com.bribetra.dot.mrzparser.element.Element;
import com.bribetra.dot.mrzparser.element.ElementWithChecksum;
import com.bribetra.dot.mrzparser.element.NameElement;

public final class Td2MachineReadableZone {

    public final Element documentCode;
    public final Element issuingStateOrOrganization;
    public final NameElement name;
    public final ElementWithChecksum documentNumber;
    public final Element nationality;
    public final DateElementWithChecksum dateOfBirth;
    public final Element sex;
    public final DateElementWithChecksum dateOfExpiry;
    /**
     * A single element, where the TD1 zone has a list, because Td2MrzDescriptor defines only one
     * optional data range.
     */
    public final Element optionalData;
    public final boolean validChecksum;
    /**
     * Value from computeCheckDigit over the same entry, kept as the boxed Character the parser
     * returned.
     */
    public final Character checkDigitValue;

    /**
     * Name is the third parameter, unlike TD1. DefaultTd2MrzParser passes all eleven arguments by
     * position, and the several Element parameters would accept a swapped order without any
     * compile error.
     */
    public Td2MachineReadableZone(
            final Element documentCode,
            final Element issuingStateOrOrganization,
            final NameElement name,
            final ElementWithChecksum documentNumber,
            final Element nationality,
            final DateElementWithChecksum dateOfBirth,
            final Element sex,
            final DateElementWithChecksum dateOfExpiry,
            final Element optionalData,
            final boolean validChecksum,
            final Character checkDigitValue
    ) {
        this.documentCode = documentCode;
        this.issuingStateOrOrganization = issuingStateOrOrganization;
        this.name = name;
        this.documentNumber = documentNumber;
        this.nationality = nationality;
        this.dateOfBirth = dateOfBirth;
        this.sex = sex;
        this.dateOfExpiry = dateOfExpiry;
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

    public Element getOptionalData() {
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
        return "Td2MachineReadableZone{"
                + "documentCode=" + documentCode
                + ", issuingStateOrOrganization=" + issuingStateOrOrganization
                + ", name=" + name
                + ", documentNumber=" + documentNumber
                + ", nationality=" + nationality
                + ", dateOfBirth=" + dateOfBirth
                + ", sex=" + sex
                + ", dateOfExpiry=" + dateOfExpiry
                + ", optionalData=" + optionalData
                + ", validChecksum=" + validChecksum
                + ", checkDigitValue=" + checkDigitValue
                + '}';
    }
}
