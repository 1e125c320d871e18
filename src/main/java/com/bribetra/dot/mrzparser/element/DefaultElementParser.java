/*
 * Reads fields out of a fixed grid of text lines: each public method takes positions from a
 * descriptor, cuts the characters out of the stored lines, turns fillers into spaces and wraps the
 * text with where it was found. The constructor checks the line count and every line's length
 * before anything else runs, so later cuts can rely on the grid shape. Where a field has a check
 * digit, the result records whether DefaultChecksumCalculator agrees with it, and dates go through
 * DefaultDateParser. A filler in a check-digit slot switches some fields to a truncated or
 * two-part reading.
 */
package com.bribetra.dot.mrzparser.element;

import com.bribetra.dot.mrzparser.StringPosition;
import com.bribetra.dot.mrzparser.checksum.ChecksumCalculator;
import com.bribetra.dot.mrzparser.checksum.DefaultChecksumCalculator;
import com.bribetra.dot.mrzparser.metadata.CompositeCheckDigit;
import com.bribetra.dot.mrzparser.metadata.ElementWithCheckDigitDescriptor;
import com.bribetra.dot.mrzparser.td1.Td1MrzDescriptor;
import com.bribetra.dot.mrzparser.td2.Td2MrzDescriptor;
import com.bribetra.dot.mrzparser.td3.Td3MrzDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;
import org.apache.commons.lang3.StringUtils;

public class DefaultElementParser implements ElementParser {
    /**
     * Stored as passed in; every parse method reads these lines by lineIndex and assumes the sizes
     * checked at construction.
     */
    public final List<String> lines;
    public final int lineCount;
    public final int lineLength;
    public final DateParser dateParser;
    public final ChecksumCalculator checksumCalculator;
    public static final String FILLER;
    public static final String DOUBLE_FILLER;

    /**
     * Strips trailing fillers first, then turns the remaining ones into spaces; "SMITH<<JOHN<<<"
     * becomes "SMITH  JOHN".
     */
    @NotNull
    public final String cleanFillers(@NotNull String value) {
        return StringUtils.replace(StringUtils.stripEnd(value, FILLER), FILLER, " ");
    }

    /**
     * Count is checked before lengths, so a wrong line count is reported even if lines also have
     * the wrong length.
     */
    public void validate() {
        this.validateLineCount();
        this.validateLineLengths();
    }

    /**
     * The first line of wrong length throws; the message counts lines from 1.
     */
    public final void validateLineLengths() {
        int lineNumber = 0;

        for (Iterator<String> iterator = this.lines.iterator(); iterator.hasNext(); ++lineNumber) {
            String line = iterator.next();
            if (line.length() != this.lineLength) {
                throw new IllegalArgumentException("Invalid number of characters in a line #" + (lineNumber + 1) + ": " + line.length() + ". Must be " + this.lineLength + ".");
            }
        }

    }

    public final void validateLineCount() {
        if (this.lines.size() != this.lineCount) {
            throw new IllegalArgumentException("Invalid number of lines: " + this.lines.size() + ". Must be " + this.lineCount + ".");
        }
    }

    /**
     * Required value: an all-filler or empty field throws rather than returning an element.
     */
    @NotNull
    public Element parseElement(@NotNull StringPosition position) {
        return this.parseValue(position, false);
    }

    /**
     * The value and check digit are read from the value's line, using the check digit's column.
     * The position is shrunk to the cleaned length, so trailing fillers are not included. The
     * second position is only used when the check digit slot holds a filler.
     */
    @NotNull
    public ElementWithChecksum parseElementWithChecksum(@NotNull ElementWithCheckDigitDescriptor descriptor, @NotNull StringPosition valuePosition) {
        String line = lines.get(descriptor.getValuePosition().getLineIndex());
        String value = substringAt(line, descriptor.getValuePosition());
        StringPosition actualPosition = positionOfLength(descriptor.getValuePosition(), value.length());
        // An empty string here (column past the line's end) also passes isAllFillers, since
        // StringUtils.containsOnly is true for an empty string.
        String checkDigit = checkDigitChar(line, descriptor);
        // A filler check digit means the value continues at valuePosition
        if (isAllFillers(checkDigit)) {
            return parseCombinedChecksum(descriptor, valuePosition);
        }
        return ElementWithChecksum.of(value, actualPosition, checksumMatches(checkDigit, value), StringsKt.singleOrNull(checkDigit));
    }

    /**
     * Returns null when the field is empty after cleaning; with a filler check digit only the text
     * after the first separator is kept.
     */
    @Nullable
    public Element parseOptionalElement(@NotNull ElementWithCheckDigitDescriptor descriptor, @NotNull StringPosition valuePosition) {
        String line = lines.get(descriptor.getCheckDigitPosition().getLineIndex());
        String checkDigit = checkDigitChar(line, descriptor);
        if (isAllFillers(checkDigit)) {
            return parseTruncatedValue(valuePosition);
        }
        return parseValue(valuePosition, true);
    }

    /**
     * Value and check digit are both cut from the check digit's line, so they must share a line.
     * An empty, optional field is accepted when its check digit is '0' or a filler.
     */
    @NotNull
    public ElementWithChecksum parseChecksumElement(@NotNull ElementWithCheckDigitDescriptor descriptor) {
        String line = lines.get(descriptor.getCheckDigitPosition().getLineIndex());
        String value = substringAt(line, descriptor.getValuePosition());
        StringPosition actualPosition = positionOfLength(descriptor.getValuePosition(), value.length());

        String checkDigit = checkDigitChar(line, descriptor);
        return ElementWithChecksum.of(value, actualPosition, isChecksumValid(checkDigit, descriptor, value), StringsKt.singleOrNull(checkDigit));
    }

    /**
     * The date is parsed before the checksum is checked, so an unparsable date throws even if the
     * check digit would have matched.
     */
    @NotNull
    public DateElementWithChecksum parseDateElement(@NotNull ElementWithCheckDigitDescriptor descriptor) {
        String line = lines.get(descriptor.getCheckDigitPosition().getLineIndex());
        String value = substringAt(line, descriptor.getValuePosition());
        StringPosition actualPosition = positionOfLength(descriptor.getValuePosition(), value.length());
        Date date = dateParser.parse(value);
        String checkDigit = checkDigitChar(line, descriptor);
        return DateElementWithChecksum.of(value, actualPosition, date, isChecksumValid(checkDigit, descriptor, value), StringsKt.singleOrNull(checkDigit));
    }

    /**
     * Splits the field at double fillers and keeps only the first two parts as primary and
     * secondary; "SMITH<<JOHN<PAUL" gives "SMITH" and "JOHN PAUL". A part that is empty after
     * cleaning becomes null.
     */
    @NotNull
    public NameElement parseNameElement(@NotNull StringPosition position) {
        String raw = StringUtils.substring(lines.get(position.getLineIndex()), position.getStartIndex(), position.getEndIndex() + 1);
        String[] nameParts = StringUtils.splitByWholeSeparator(raw, DOUBLE_FILLER);
        return NameElement.of(
                nameParts.length >= 1 ? parseNamePart(raw, nameParts, 0, position) : null,
                nameParts.length >= 2 ? parseNamePart(raw, nameParts, 1, position) : null
        );
    }

    /**
     * Compares the digit stored at the check position with one computed over the concatenated raw
     * fields; a non-digit at that position makes parseInt throw.
     */
    public boolean isCompositeValid(@NotNull CompositeCheckDigit checkDigit) {
        return intsEqual(parseCheckDigit(checkDigit), computeCompositeChecksum(checkDigit));
    }

    /**
     * valuePositions must have at least two entries; the first is read through the descriptor's
     * check-digit rule, the second as a plain optional value, and nulls are dropped, so the list
     * holds 0 to 2 elements.
     */
    @NotNull
    public List<Element> parseElements(@NotNull ElementWithCheckDigitDescriptor descriptor, @NotNull List<StringPosition> valuePositions) {
        List<Element> elements = new ArrayList<>();
        Element firstElement = parseOptionalElement(descriptor, valuePositions.get(0));
        if (firstElement != null) {
            elements.add(firstElement);
        }
        Element secondElement = parseValue(valuePositions.get(1), true);
        if (secondElement != null) {
            elements.add(secondElement);
        }
        return elements;
    }

    /**
     * Returns the digit stored at the composite's check position, parsed and turned back into a
     * one-character string.
     */
    @Nullable
    public Character computeCheckDigit(@NotNull CompositeCheckDigit checkDigit) {
        return StringsKt.singleOrNull(Integer.toString(parseCheckDigit(checkDigit)));
    }

    /**
     * Fields are appended raw, fillers included, in the order given; fillers add 0 but still shift
     * the weight of later characters.
     */
    public final int computeCompositeChecksum(CompositeCheckDigit checkDigit) {
        StringBuilder unitedValues = new StringBuilder();

        for (StringPosition valuePosition : checkDigit.getElementsPositions()) {
            final String line = lines.get(valuePosition.getLineIndex());
            unitedValues.append(StringUtils.substring(line, valuePosition.getStartIndex(), valuePosition.getEndIndex() + 1));
        }

        return checksumCalculator.calculate(unitedValues.toString());
    }

    public final boolean isAllFillers(String value) {
        return StringUtils.containsOnly(value, FILLER);
    }

    // Values at these positions keep their fillers
    public final boolean isNamePosition(StringPosition position) {
        // StringPosition does not override equals, so this matches only the very objects held by
        // the three descriptors, not a copy with the same numbers.
        return (position.equals(Td1MrzDescriptor.sexPosition) || position.equals(Td2MrzDescriptor.sexPosition) || position.equals(Td3MrzDescriptor.sexPosition));
    }

    /**
     * Throws NumberFormatException if the character there is not a digit.
     */
    public final int parseCheckDigit(CompositeCheckDigit checkDigit) {
        return Integer.parseInt(substringCheckDigit(lines.get(checkDigit.getCheckDigitPosition().getLineIndex()), checkDigit));
    }

    /**
     * Cuts the field, then keeps what comes before the first occurrence of code point 60; if it
     * does not occur, the whole field is kept.
     */
    public final String extractLimitedValue(@NotNull String line, @NotNull StringPosition position) {
        return StringUtils.substringBefore(StringUtils.substring(line, position.getStartIndex(), position.getEndIndex() + 1), 60);
    }

    public final String substringCheckDigit(String line, CompositeCheckDigit descriptor) {
        return StringUtils.substring(line, descriptor.getCheckDigitPosition().getCharacterIndex(), descriptor.getCheckDigitPosition().getCharacterIndex() + 1);
    }

    /**
     * Returns one character, or an empty string if the column is past the line's end.
     */
    public final String checkDigitChar(String line, ElementWithCheckDigitDescriptor descriptor) {
        return StringUtils.substring(line, descriptor.getCheckDigitPosition().getCharacterIndex(), descriptor.getCheckDigitPosition().getCharacterIndex() + 1);
    }

    public final boolean intsEqual(int lhs, int rhs) {
        return lhs == rhs;
    }

    /**
     * A non-empty value or a required field must match its check digit; only an empty optional
     * field is judged by isZeroOrFiller.
     */
    public final boolean isChecksumValid(String checkDigit, ElementWithCheckDigitDescriptor descriptor, String value) {
        if (!value.isEmpty() || descriptor.getRequired()) {
            return checksumMatches(checkDigit, value);
        }
        return isZeroOrFiller(checkDigit);
    }

    /**
     * parseInt throws on a filler or other non-digit check digit, so callers must rule those out
     * first.
     */
    public final boolean checksumMatches(String checkDigit, String value) {
        int expected = Integer.parseInt(checkDigit);
        int actual = checksumCalculator.calculate(value);
        return intsEqual(expected, actual);
    }

    public final boolean isZeroOrFiller(String value) {
        return "0".equals(value) || FILLER.equals(value);
    }

    /**
     * Keeps the start and moves the end to start + length - 1; start 5 with length 9 gives 5..13.
     */
    public final StringPosition positionOfLength(StringPosition position, int length) {
        return StringPosition.of(position.getLineIndex(), position.getStartIndex(), position.getStartIndex() + length - 1);
    }

    /**
     * The error message reports the zero-based line index, unlike validateLineLengths, which
     * counts from 1.
     */
    public final Element parseValue(StringPosition position, boolean isOptional) {
        String line = lines.get(position.getLineIndex());
        String value = substringAt(line, position);
        if (StringUtils.isEmpty(value)) {
            if (!isOptional) {
                throw new IllegalArgumentException("Value in a line #" + position.getLineIndex() + ", and at index #" + position.getStartIndex() + " cannot be empty");
            }
            return null;
        }
        return Element.of(value, positionOfLength(position, value.length()));
    }

    /**
     * endIndex is inclusive, hence the + 1; fields at the sex positions skip cleaning.
     */
    public final String substringAt(String line, StringPosition position) {
        String raw = StringUtils.substring(line, position.getStartIndex(), position.getEndIndex() + 1);
        return !isNamePosition(position) ? cleanFillers(raw) : raw;
    }

    /**
     * Joins a field whose check-digit slot holds a filler with its continuation at valuePosition.
     * The continuation is cut before code point 60 and its last character is the check digit; with
     * a continuation of "1234" the value gains "123" and "4" is the digit. An empty continuation
     * leaves an empty digit, which makes checksumMatches throw.
     */
    public final ElementWithChecksum parseCombinedChecksum(ElementWithCheckDigitDescriptor descriptor, StringPosition valuePosition) {
        String prefix = lines.get(descriptor.getValuePosition().getLineIndex());
        String truncatedValue = substringAt(prefix, descriptor.getValuePosition());
        String line = lines.get(valuePosition.getLineIndex());
        String extendedValue = extractLimitedValue(line, valuePosition);
        // The last character of the extension is the check digit
        String newValue = StringUtils.substring(extendedValue, 0, extendedValue.length() - 1);
        String newCheckDigit = StringUtils.substring(extendedValue, extendedValue.length() - 1, extendedValue.length());
        String actualValue = truncatedValue + newValue;
        // Covers only the added text, without the check digit; the first position in the list is
        // the descriptor's own range.
        StringPosition actualPosition = StringPosition.of(descriptor.getValuePosition().getLineIndex(), valuePosition.getStartIndex(), valuePosition.getStartIndex() + newValue.length() - 1);
        return ElementWithChecksum.ofPositions(actualValue, Arrays.asList(descriptor.getValuePosition(), actualPosition), checksumMatches(newCheckDigit, actualValue), StringsKt.singleOrNull(newCheckDigit));
    }

    /**
     * The line parameter receives the raw name field; the part's start is where its raw text first
     * occurs there, and its end follows from the cleaned length, so trailing fillers are excluded.
     */
    public final Element parseNamePart(String line, String[] nameParts, int index, StringPosition position) {
        String raw = nameParts[index];
        String part = cleanFillers(raw);

        if (StringUtils.isNotEmpty(part)) {
            // indexOf finds the first occurrence, so if the same text appears earlier in the field
            // the start points there.
            int parsedStartIndex = position.getStartIndex() + StringUtils.indexOf(line, raw);
            int parsedEndIndex = part.length() + parsedStartIndex - 1;
            return Element.of(part, StringPosition.of(position.getLineIndex(), parsedStartIndex, parsedEndIndex));
        }
        return null;
    }

    /**
     * Keeps only the text after the first occurrence of code point 60, so with field "ABC" +
     * separator + "DE" + fillers the value is "DE", starting 4 characters into the field. Returns
     * null if nothing follows or only fillers follow.
     */
    @Nullable
    public final Element parseTruncatedValue(StringPosition position) {
        String line = lines.get(position.getLineIndex());
        String rawText = StringUtils.substring(line, position.getStartIndex(), position.getEndIndex() + 1);
        String raw = StringUtils.substringAfter(rawText, 60);
        String value = cleanFillers(raw);
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        int parsedStartIndex = position.getStartIndex() + StringUtils.indexOf(rawText, raw);
        int parsedEndIndex = value.length() + parsedStartIndex - 1;
        return Element.of(value, StringPosition.of(position.getLineIndex(), parsedStartIndex, parsedEndIndex));
    }

    /**
     * Throws IllegalArgumentException from validate if the lines do not match lineCount and
     * lineLength, so an instance never exists over a mis-shaped grid.
     */
    public DefaultElementParser(@NotNull List<String> lines, int lineCount, int lineLength) {
        super();
        this.lines = lines;
        this.lineCount = lineCount;
        this.lineLength = lineLength;
        this.dateParser = new DefaultDateParser();
        this.checksumCalculator = new DefaultChecksumCalculator();
        this.validate();
    }

    static {
        // Filler is the single '<' character; the double form is the separator between name parts.
        FILLER = String.valueOf('<');
        DOUBLE_FILLER = FILLER + FILLER;
    }
}
