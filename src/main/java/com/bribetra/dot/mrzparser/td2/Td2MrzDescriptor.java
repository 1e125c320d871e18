package com.bribetra.dot.mrzparser.td2;

import com.bribetra.dot.mrzparser.CharacterPosition;
import com.bribetra.dot.mrzparser.StringPosition;
import com.bribetra.dot.mrzparser.metadata.CompositeCheckDigit;
import com.bribetra.dot.mrzparser.metadata.ElementWithCheckDigitDescriptor;

import java.util.Arrays;

public final class Td2MrzDescriptor {

    public static final StringPosition documentCodePosition = StringPosition.of(0, 0, 1);
    public static final StringPosition issuingStatePosition = StringPosition.of(0, 2, 4);

    public static final StringPosition namePosition = StringPosition.of(0, 5, 35);

    public static final ElementWithCheckDigitDescriptor documentNumberDescriptor = new ElementWithCheckDigitDescriptor(1, 0, 8, 9, true);

    public static final StringPosition nationalityPosition = StringPosition.of(1, 10, 12);

    public static final ElementWithCheckDigitDescriptor birthDateDescriptor = new ElementWithCheckDigitDescriptor(1, 13, 18, 19, true);

    public static final StringPosition sexPosition = StringPosition.of(1, 20, 20);
    public static final ElementWithCheckDigitDescriptor expiryDateDescriptor = new ElementWithCheckDigitDescriptor(1, 21, 26, 27, true);

    public static final StringPosition optionalDataPosition = StringPosition.of(1, 28, 34);

    /**
     * Leaves out columns 10 to 12 and column 20, the nationality and sex ranges. The digit at
     * column 35 follows the last range, which ends at 34.
     */
    public static final CompositeCheckDigit compositeCheckDigit = CompositeCheckDigit.of(
            Arrays.asList(
                    StringPosition.of(1, 0, 9),
                    StringPosition.of(1, 13, 19),
                    StringPosition.of(1, 21, 34)
            ),
            CharacterPosition.of(1, 35)
    );

}
