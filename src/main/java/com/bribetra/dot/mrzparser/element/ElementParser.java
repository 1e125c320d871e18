/*
 * Contract for reading typed fields out of a line grid by position, used with descriptors that
 * pair each value with its check digit.
 */
package com.bribetra.dot.mrzparser.element;

import com.bribetra.dot.mrzparser.StringPosition;
import com.bribetra.dot.mrzparser.metadata.CompositeCheckDigit;
import com.bribetra.dot.mrzparser.metadata.ElementWithCheckDigitDescriptor;

import java.util.List;

public interface ElementParser {
    Element parseElement(StringPosition position);

    Element parseOptionalElement(ElementWithCheckDigitDescriptor descriptor, StringPosition valuePosition);

    ElementWithChecksum parseElementWithChecksum(ElementWithCheckDigitDescriptor descriptor, StringPosition valuePosition);

    /**
     * May return null when the digit text is not exactly one character.
     */
    Character computeCheckDigit(CompositeCheckDigit checkDigit);

    ElementWithChecksum parseChecksumElement(ElementWithCheckDigitDescriptor descriptor);

    NameElement parseNameElement(StringPosition position);

    boolean isCompositeValid(CompositeCheckDigit checkDigit);

    List<Element> parseElements(ElementWithCheckDigitDescriptor descriptor, List<StringPosition> valuePositions);

    DateElementWithChecksum parseDateElement(ElementWithCheckDigitDescriptor descriptor);
}
