/*
 * Gives a base handler that passes a reporter to BaseHandler, keeps a SecurityStore delegate, and
 * reports itself as neither running nor enabled. It also builds one string constant at class load.
 * A static initializer runs a byte array through the private decodeBytes routine, which works in
 * place, and then interns the result as UTF-8 text. decodeBytes is a loop driven by a state value.
 * Each pass turns the state into a case label, the chosen case does one step and sets the next
 * state, and one case returns.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

public abstract class AbstractTaskBase extends BaseHandler {
    /**
     * Assigned exactly once, in the static initializer, so every subclass shares the same interned
     * string, and equal interned strings can be compared by reference.
     */
    public static final String PAYLOAD_X;
    /**
     * Kept for subclasses; the constructor stores the reference it is given as is.
     */
    @NonNull
    public final SecurityStore delegate;

    static {
        // decodeBytes changes this array in place, so the String has to be built from the same
        // array after the call; building it earlier would capture the bytes as they were before
        // decoding.
        byte[] encoded = {};
        decodeBytes(encoded, new byte[]{});
        PAYLOAD_X = new String(encoded, StandardCharsets.UTF_8).intern();
    }

    /**
     * Hands the reporter to the superclass and keeps the delegate; nothing here checks either
     * argument for null despite the annotations.
     */
    public AbstractTaskBase(@NonNull ThreatReporter reporter, @NonNull SecurityStore delegate) {
        super(reporter);
        this.delegate = delegate;
    }

    /**
     * Returns a constant, so any subclass that does not override this is seen as not running.
     */
    @Override
    public boolean isRunning() {
        return false;
    }

    /**
     * Also a constant, so a subclass must override this to ever report itself as enabled.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    // Decodes the given bytes in place using the key bytes.
    private static void decodeBytes(byte[] data, byte[] key) {
        // keyBytes and out are assigned only in the setup case, the one that measures data.length.
        // Every other case reads them, so those cases rely on setup having already run. out is the
        // caller's data array itself, not a copy.
        byte[] source = data;
        byte[] keyBytes = null;
        int state = -1003175592;
        int tail = 0;
        int tailIndex = 0;
        int offset = 0;
        byte[] out = null;
        // Each pass maps state to a case label through a fixed chain of bit operations. state is
        // reset to a default value before the switch, so a case that continues without assigning
        // state goes on from that value. A case that breaks reaches the assignment after the
        // switch instead.
        while (true) {
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateLow = state >>> 8;
            int rotated = ~((~stateLow | 0xbeb383ec | stateHigh) - (stateLow & 0xbeb383ec | stateHigh));
            int mixed = -1171264002 - (rotated & 2 | -130029571 - rotated);
            // Target state for the leftover-byte cases; each pass resets it, and those cases
            // overwrite it to choose where to go next.
            int nextState = -1216566512;
            state = 935800592;
            switch (0xbdd888e4 ^ ~mixed + (mixed | 1) * 2) {
                case -1922532006:
                    {
                        int length = out.length;
                        int negTail = 0 - tail;
                        double value = (byte) keyBytes[ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negTail, -4, 1, length), negTail * 3, 1)];
                        if (((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1 ? 0 : 1) == 0) {
                            state = -1671996003;
                        }
                        // Copies the leftover count into tailIndex, so the per-byte case can read
                        // a fixed position while it decrements tail.
                        tailIndex = tail;
                        continue;
                    }
                // Setup step. (length & ~r) - (~length & r) equals length - r, the number of bytes
                // in whole 4-byte words. For example, length 6 gives 6 - 2 = 4, so one word is
                // processed; length 3 gives 0, so the word loop is skipped.
                case -1486048729:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        int hasWords;
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            hasWords = 0;
                        } else {
                            hasWords = 1;
                        }
                        state = hasWords != 0 ? -1515449616 : 935800592;
                        if (hasWords == 0) {
                            state = -10521562;
                        }
                        keyBytes = key;
                        out = source;
                        offset = 0;
                        continue;
                    }
                // Rewrites keyBytes[out.length - tailIndex] from another key byte; keyBytes is the
                // caller's key array, so the caller's key changes.
                case -497756741:
                    {
                        int length = out.length;
                        int negIndex = 0 - tailIndex;
                        int index = (length | negIndex) * 2 - (length ^ negIndex);
                        byte current = keyBytes[index];
                        int lengthAgain = out.length;
                        byte other = keyBytes[(negIndex | lengthAgain) - (~negIndex & 0x45569591 & lengthAgain) + ((0x45569591 | negIndex) & lengthAgain)];
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        continue;
                    }
                // Word step. It reads the key bytes and data bytes at offset..offset+3 and
                // assembles each group into an int with byte 0 lowest. It then combines the two
                // ints and writes the result back over the same four data bytes in the same order.
                // For offset 0 the indexes are 0, 1, 2 and 3; for offset 4 they are 4, 5, 6 and 7.
                case 256719606:
                    {
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlus2 = offset + 2;
                        int index2 = offsetPlus2 - (offset & 2);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = IntSum.sum(keyMid2, keyHigh, 1, -1 - keyMid2 | -1 - keyHigh);
                        int index1 = offsetPlus2 + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyMid1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyUpper3 = keyMid1 - 1 - (~keyUpper | keyMid1);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyUpper3 | 0xd2faa664)) - (keyUpper3 & 0xd2faa664 | keyByte0));
                        byte dataByte3 = (byte) out[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = out[index2] & 0xff;
                        int dataByte1 = out[index1] & 0xff;
                        int dataMid1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = out[offset] & 0xff;
                        int dataMid2 = dataByte2 * (~dataByte2 & 0x10000);
                        double keyValue = keyWord;
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataPart1 = -659933419 - (dataHigh & 2 | 1983400305 - dataHigh);
                        int dataPart2 = (dataPart1 ^ ~dataMid2) + (dataPart1 | dataMid2) * 2 + 1;
                        int dataPart3 = (dataPart2 ^ dataByte0) + (dataPart2 & dataByte0) * 2;
                        int dataWord = (dataPart3 | dataMid1) - (0x8249843b & ~dataMid1 & dataPart3) + ((dataMid1 | 0x8249843b) & dataPart3);
                        int result = IntOps.multiplySubtract(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        out[offset] = (byte) result;
                        out[index1] = (byte) (result >>> 8);
                        out[index2] = (byte) (result >>> 16);
                        out[index3] = (byte) (result >>> 24);
                        // (offset ^ 4) + (offset & 4) * 2 equals offset + 4 for any offset; for
                        // example, 4 gives 0 + 8 = 8.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = out.length;
                        int negRemainder = 0 - out.length % 4;
                        long current = offset;
                        // The limit is length minus length % 4. For length 10 the limit is 8, so
                        // the words at 0 and 4 are processed and the last two bytes go to the
                        // leftover cases.
                        long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // Leftover byte count, from 0 to 3. Only when it is zero does the case
                        // jump to nextState; otherwise it breaks to the shared follow-up state to
                        // handle those bytes.
                        tail = out.length % 4;
                        long current = tail;
                        long limit = 1;
                        int noTail = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (noTail == 0) {
                            nextState = 935800592;
                        }
                        if (noTail != 0) {
                            state = nextState;
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    return;
                // Changes out[out.length - tailIndex] using keyBytes at the same index, then
                // lowers tail by one (~t + 2t equals t - 1). For length 7 the counter runs 3, 2,
                // 1, which touches bytes 4, 5 and 6 in that order. When the counter just used was
                // 1, the case moves to nextState; otherwise it breaks.
                case 1879000533:
                    {
                        int length = out.length;
                        int negIndex = 0 - tailIndex;
                        int index = 0 - negIndex;
                        int combined = index | length;
                        int lengthAgain = out.length;
                        byte current = out[(index ^ lengthAgain) - (~lengthAgain & index) * 2];
                        int lengthThird = out.length;
                        byte keyByte = keyBytes[(negIndex | lengthThird) * 2 - (lengthThird ^ negIndex)];
                        out[combined - index * 2 + (length ^ index ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ current ^ 1);
                        tail = ~tailIndex + tailIndex * 2;
                        long position = tailIndex;
                        long limit = 2;
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (more == 0) {
                            nextState = 935800592;
                        }
                        if (more != 0) {
                            state = nextState;
                            continue;
                        }
                        break;
                    }
                default:
                    // Unmatched labels go around again with the default state assigned before the
                    // switch.
                    continue;
            }
            state = -1058029970;
        }
    }
}
