/*
 * Base for security checks that turn a SyncState into stored threat data, flags and reports.
 * Subclasses pass in a reporter, a BitMask of flags and a SecurityStore. applyResult copies the
 * device's getValueM into the store, sets the CHECK_RESULT flag from isPartial and reports the
 * state; depending on the result it also reports a level and stores a status. Every string key
 * comes from decodeBytes, which rewrites a byte array in place with a key array, first as whole
 * little-endian 32-bit words and then byte by byte over any remaining tail.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

/**
 * Base class for checks that apply a {@link SyncState} result to the store and flags.
 */
abstract public class AbstractSecurityModule extends BaseHandler {
    /**
     * Built once when the class loads, by running decodeBytes over its arrays and interning the
     * UTF-8 text, so all instances share one String.
     */
    public static final String decodedKey;

    static {
        byte[] bytes = {};
        final byte[] encodeKey = {};
        decodeBytes(bytes, encodeKey);
        decodedKey = new String(bytes, StandardCharsets.UTF_8).intern();
    }

    /**
     * Flag set whose CHECK_RESULT bit applyResult updates on every call.
     */
    public final BitMask prefs;
    /**
     * Receives the threat level and status; applyResult also reads device info from it each time.
     */
    public final SecurityStore store;

    public AbstractSecurityModule(@NonNull final ThreatReporter reporter, @NonNull final BitMask prefs, @NonNull final SecurityStore store) {
        super(reporter);
        this.prefs = prefs;
        this.store = store;
    }

    /**
     * Transforms {@code data} in place with {@code key}, four bytes at a time.
     */
    private static void decodeBytes(byte[] data, byte[] key) {
        byte[] dataRef = data;
        byte[] keyRef = null;
        int index = 0;
        int wordIndex = 0;
        int tailIndex = 0;
        // The loop is a state machine: each pass turns state into a switch selector, the chosen
        // case sets state for the next pass, and only the returning case ends the method.
        int state = -894652659;
        byte[] target = null;
        while (true) {
            // Together with the next two lines this rotates state right by 8 bits: whichever way
            // bit 24 falls, the two products add up to state times 0x1000000, that is state << 24,
            // and low + high - (low & high) equals low | high.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            int rotated = low + high - (low & high);
            // (r ^ C) + 2 * (r & C) equals r + C, so mixed is the rotated state plus the constant,
            // wrapping on overflow.
            int mixed = (rotated ^ 0x56e7650f) + (rotated & 0x56e7650f) * 2;
            state = 1298988808;
            int flag = 1;
            switch (mixed - 1434379843 + (~mixed & 0x557ee643) * 2) {
                // Rewrites one key byte in place from two key bytes, so the caller's key array is
                // changed as well as the data.
                case -1970406716:
                    {
                        int length = target.length;
                        int negIndex = 0 - index;
                        int notNegIndex = ~negIndex;
                        int position = (length | negIndex) - (0x23ed3929 & notNegIndex & length) + ((0x23ed3929 | negIndex) & length);
                        byte b = keyRef[position];
                        int length1 = target.length;
                        byte b1 = keyRef[(notNegIndex ^ length1) + (negIndex | length1) * 2 + 1];
                        int negated = (byte) 0 - (byte) b;
                        keyRef[position] = (byte) ((byte) ((byte) 2 * (byte) (b1 & ~negated)) - (byte) (b1 ^ negated));
                        state = -34715366;
                        continue;
                    }
                // Handles one 4-byte word at wordIndex, which starts at 0 and grows by 4, so it is
                // always a multiple of 4; the index formulas give wordIndex + 3, + 2 and + 1 (for
                // wordIndex 8 that is 11, 10 and 9). The shifted byte products build little-endian
                // ints from the key and the data.
                case -1882653318:
                    {
                        int byte3Index = wordIndex - 1 - (wordIndex | 0xfffffffc);
                        byte keyByte3 = (byte) keyRef[byte3Index];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int byte2Index = wordIndex + 3 + (-1 - wordIndex | 0xfffffffd);
                        int keyByte2 = keyRef[byte2Index] & 0xff;
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyPart2 | 0x45bca602)) - (0x45bca602 & keyPart2 | keyHigh));
                        int byte1Index = IntMath3.combine(0x29123d34 & wordIndex, wordIndex, 1, 0x29123d35 & wordIndex);
                        int keyByte1 = keyRef[byte1Index] & 0xff;
                        int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        int keyWord = keyPartial - 1 - (~(keyRef[wordIndex] & 0xff) | keyPartial);
                        byte dataByte3 = (byte) target[byte3Index];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[byte2Index] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataPart2 | 0xe56f6087)) - (0xe56f6087 & dataPart2 | dataHigh));
                        int dataByte1 = target[byte1Index] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[wordIndex] & 0xff;
                        int dataWord = (dataPart1 + dataUpper - (dataPart1 & dataUpper) & ~dataByte0) + dataByte0;
                        double keyValue = keyWord;
                        // Comparisons with NaN are always false, so the three-way compare yields
                        // 1, 1 >>> 31 is 0, and keyWord is not shifted.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2 * (a & b) equals a XOR b, mixing the key word into the data
                        // word.
                        int combined = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        int result = 659933421 - (combined & 2 | -1983400303 - combined);
                        // Writes the result back little-endian over the same four bytes it was
                        // read from.
                        target[wordIndex] = (byte) result;
                        target[byte1Index] = (byte) (result >>> 8);
                        target[byte2Index] = (byte) (result >>> 16);
                        target[byte3Index] = (byte) (result >>> 24);
                        // (w ^ 4) + 2 * (w & 4) equals w + 4, moving to the next word.
                        wordIndex = (wordIndex ^ 4) + (wordIndex & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long current = wordIndex;
                        // limit is length minus length % 4, the end of the last whole word; for
                        // length 10 it is 8, leaving two tail bytes.
                        long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                        // lessThan is 1 exactly when wordIndex < limit, because the compare yields
                        // -1 only then and its sign bit survives >>> 31.
                        int lessThan = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (lessThan != 0) {
                            state = 196573321;
                        } else {
                            state = 145880015;
                        }
                        if (lessThan != 0) {
                            state = -826922365;
                        }
                        continue;
                    }
                case -625567707:
                    return;
                // Reads the key byte at length - tailIndex; the NaN comparisons are always false,
                // so flag stays 1 and the first branch is always taken.
                case 172635213:
                    {
                        int length = target.length;
                        int negTail = 0 - tailIndex;
                        double value = (byte) keyRef[(length ^ negTail) + (length & negTail) * 2];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        index = tailIndex;
                        continue;
                    }
                // Handles one tail byte: (L ^ -i) + 2 * (L & -i) equals L - i, so the data byte at
                // length - index is XORed with the key byte at that same position.
                case 614184219:
                    {
                        int length = target.length;
                        int negIndex = 0 - index;
                        int offset = IntMath2.multiplyAddSubtract(negIndex, -4, 1, length);
                        int length1 = target.length;
                        byte b = target[(length1 ^ negIndex) + (length1 & negIndex) * 2];
                        int length2 = target.length;
                        int posIndex = 0 - negIndex;
                        byte b1 = keyRef[(~posIndex & length2) * 2 - (length2 ^ posIndex)];
                        target[ArithmeticUtil.combine(0, length & 2 | offset, negIndex * 3, 1)] = (byte) ((byte) ((byte) b1 + (byte) b)
                                - (byte) ((byte) 2 * (byte) (b1 & b)));
                        // The two constants are bitwise complements, so (C | i) + (~C | i) equals
                        // i - 1, counting the tail down.
                        tailIndex = (0xebda5001 | index) + (0x1425affe | index);
                        long current = index;
                        long limit = 2;
                        // Once index drops below 2, the byte at length - 1 has been done; for
                        // length 10 the tail pass visits bytes 8 and 9.
                        int lessThan = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (lessThan != 0) {
                            state = 196573321;
                        }
                        if (lessThan != 0) {
                            break;
                        }
                        continue;
                    }
                // (L ^ r) - 2 * (~L & r) equals L - r, so flag clears only when data has no whole
                // word (length 0 to 3); otherwise state takes the same value the word loop uses to
                // continue.
                case 835516413:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? 196573321 : 145880015;
                        if (flag != 0) {
                            state = -826922365;
                        }
                        keyRef = key;
                        target = dataRef;
                        wordIndex = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // Counts the bytes left after the whole words; with none, the break sets
                        // the same state the tail pass sets when it finishes.
                        tailIndex = target.length % 4;
                        long current = tailIndex;
                        long limit = 1;
                        int lessThan = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (lessThan != 0) {
                            state = 196573321;
                        }
                        if (lessThan != 0) {
                            break;
                        }
                        continue;
                    }
                // An unmatched selector resets state to 196573321, a value several cases also set
                // on their exit paths.
                default:
                    state = 196573321;
                    continue;
            }
            state = -518432968;
        }
    }

    /**
     * Applies the result of a check to the store and flags.
     *
     * @param result containing status of the check.
     */
    public void applyResult(@NonNull SyncState result) {
        store.getRiskReport();
        // Copies the device's getValueM into the store as its threat level; it may be null, which
        // setThreatLevel accepts.
        store.setThreatLevel(store.getDeviceInfo().getValueM());
        // CHECK_RESULT follows isPartial, the same condition that gates storing a status below.
        prefs.applyFlag(SettingName.CHECK_RESULT, result.isPartial());
        final byte[] bytes = {};
        final byte[] encodeKey = {};
        decodeBytes(bytes, encodeKey);
        final String key = new String(bytes, StandardCharsets.UTF_8).intern();
        // reportState runs for every result, before the conditional reports.
        reportState(key, result);
        // hasMissing and isPartial are checked independently, so one result can trigger both extra
        // steps, one, or neither.
        if (result.hasMissing()) {
            final byte[] bytes1 = {};
            final byte[] encodeKey1 = {};
            decodeBytes(bytes1, encodeKey1);
            final String addStatus = new String(bytes1, StandardCharsets.UTF_8).intern();
            reportLevel(addStatus, store.getDeviceInfo().getValueM());
        }
        if (result.isPartial()) {
            final byte[] bytes1 = {};
            final byte[] encodeKey1 = {};
            decodeBytes(bytes1, encodeKey1);
            final String statusKey = new String(bytes1, StandardCharsets.UTF_8).intern();
            // getValueM is read again here rather than reused from the earlier call.
            store.storeStatus(store.getDeviceInfo().getValueM(), statusKey);
        }
    }
}
