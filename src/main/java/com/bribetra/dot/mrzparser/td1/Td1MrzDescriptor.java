/*
 * Fixed TD1 layout, shared as constants: where each field sits in the three 30-character lines,
 * which ranges hold optional data, and which ranges and position make up the composite check. Each
 * StringPosition gives a line index and then a column range. The fourth number of each
 * ElementWithCheckDigitDescriptor is the column just after its range, for example 14 after 5..13
 * for the document number.
 */
package com.bribetra.dot.mrzparser.td1;

import com.bribetra.dot.mrzparser.CharacterPosition;
import com.bribetra.dot.mrzparser.StringPosition;
import com.bribetra.dot.mrzparser.metadata.CompositeCheckDigit;
import com.bribetra.dot.mrzparser.metadata.ElementWithCheckDigitDescriptor;

import java.util.Arrays;
import java.util.List;

public final class Td1MrzDescriptor {

    public static final StringPosition documentCodePosition = StringPosition.of(0, 0, 1);
    public static final StringPosition issuingStatePosition = StringPosition.of(0, 2, 4);

    public static final ElementWithCheckDigitDescriptor documentNumberDescriptor = new ElementWithCheckDigitDescriptor(0, 5, 13, 14, true);

    public static final ElementWithCheckDigitDescriptor birthDateDescriptor = new ElementWithCheckDigitDescriptor(1, 0, 5, 6, true);

    public static final StringPosition sexPosition = StringPosition.of(1, 7, 7);
    public static final ElementWithCheckDigitDescriptor expiryDateDescriptor = new ElementWithCheckDigitDescriptor(1, 8, 13, 14, true);

    public static final StringPosition nationalityPosition = StringPosition.of(1, 15, 17);
    public static final StringPosition namePosition = StringPosition.of(2, 0, 29);

    public static final List<StringPosition> optionalDataPositions = Arrays.asList(
            StringPosition.of(0, 15, 29),
            StringPosition.of(1, 18, 28)
    );

    public static final CompositeCheckDigit compositeCheckDigit = CompositeCheckDigit.of(
            Arrays.asList(
                    StringPosition.of(0, 5, 29),
                    StringPosition.of(1, 0, 6),
                    StringPosition.of(1, 8, 14),
                    StringPosition.of(1, 18, 28)
            ),
            CharacterPosition.of(1, 29)
    );

}
