/*
 * Defines an abstract task that keeps a SecurityStore and, when bound to a SyncState, copies the
 * store's device value into the threat level and reports it through the BaseHandler reporting
 * methods. Each message string comes from running decodeBytes over a byte array with a key array,
 * then reading the result as UTF-8 and interning it. The same is done once at class load for
 * DECODED_TEXT. decodeBytes is a loop whose switch cases handle setup, whole 4-byte words and
 * leftover tail bytes, and it is steered only by the value each case writes to stateVar.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Base class for tasks
public abstract class BaseTask extends BaseHandler {

    /**
     * The store that every bindRequest call reads from and writes to; it is fixed at construction
     * and visible to subclasses.
     */
    public final SecurityStore storage;

    public BaseTask(@NonNull ThreatReporter environment, @NonNull SecurityStore storage) {
        super(environment);
        this.storage = storage;
    }

    /**
     * Runs in a fixed order: threat level first, then the state report, then the optional level
     * report and the status store. Each optional step is gated by its own SyncState flag, so both,
     * one or neither may run. getDeviceInfo().getValueM() is read again at each use rather than
     * cached, so every use sees the store's current value.
     */
    public void bindRequest(@NonNull SyncState syncState) {
        storage.getRiskReport();
        storage.setThreatLevel(storage.getDeviceInfo().getValueM());

        // Each decode gets its own fresh array because decodeBytes rewrites its input in place,
        // and a reused array would be decoded a second time.
        byte[] data = {};
        decodeBytes(data, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        reportState(new String(data, charset).intern(), syncState);
        // The current device value is sent as a level report only when the sync state reports
        // something missing.
        if (syncState.hasMissing()) {
            byte[] levelData = {};
            decodeBytes(levelData, new byte[]{});
            reportLevel(new String(levelData, charset).intern(), storage
                    .getDeviceInfo()
                    .getValueM());
        }

        // A partial sync stores the device value in the store together with a decoded status
        // string.
        if (syncState.isPartial()) {
            Integer level = storage.getDeviceInfo().getValueM();
            byte[] statusData = {};
            decodeBytes(statusData, new byte[]{});
            storage.storeStatus(
                    level,
                    new String(statusData, charset).intern()
            );
        }
    }

    /**
     * Assigned once in the static initializer below, so every instance shares the same interned
     * string.
     */
    public static final String DECODED_TEXT;

    static {
        byte[] data = {};

        decodeBytes(data, new byte[]{});

        DECODED_TEXT = new String(data, StandardCharsets.UTF_8).intern();
    }

    // Decodes inputBytes in place with decoderBytes as the key; the control flow is a flattened state machine.
    @SuppressWarnings("all")
    private static void decodeBytes(final byte[] inputBytes, final byte[] decoderBytes) {
        byte[] source = inputBytes;
        // The key and data arrays start null and are assigned only by the setup case, so the cases
        // that index them rely on setup having run first.
        byte[] keyBytes = null;
        int stateVar = -1003175592;
        int remaining = 0;
        // position and remaining count the tail bytes still to process, and offset is the start of
        // the current 4-byte word.
        int position = 0;
        int offset = 0;
        byte[] dataBytes = null;
        while (true) {
            // The switch key is recomputed from stateVar on each pass by fixed bit mixing, so the
            // order of cases depends only on the constants the cases store in stateVar.
            int stateHigh = (stateVar & 0x1000000) * (stateVar | 0x1000000) + (stateVar & 0xfeffffff) * (~stateVar & 0x1000000);
            int stateShifted = stateVar >>> 8;
            int stateMixed = ~((~stateShifted | 0xbeb383ec | stateHigh) - (stateShifted & 0xbeb383ec | stateHigh));
            int stateKey = -1171264002 - (stateMixed & 2 | -130029571 - stateMixed);
            int nextState = -1216566512;
            // stateVar is reset before dispatch, so a case that sets nothing, and the default
            // branch, go on with this state.
            stateVar = 935800592;
            switch (0xbdd888e4 ^ ~stateKey + (stateKey | 1) * 2) {
                case -1922532006:
                    {
                        // Copies remaining into position, which the tail case then uses as its
                        // count.
                        int length = dataBytes.length;
                        int negRemaining = 0 - remaining;
                        double keyValue = (byte) keyBytes[ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negRemaining, -4, 1, length), negRemaining * 3, 1)];
                        if (((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1 ? 0 : 1) == 0) {
                            stateVar = -1671996003;
                        }
                        position = remaining;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = inputBytes.length;
                        // For a non-negative length the double negation leaves length % 4, the
                        // number of bytes past the last whole word.
                        int tailLength = 0 - (0 - inputBytes.length % 4);
                        int hasWords;
                        // Because tail holds only the low bits of length, this difference is
                        // length minus tail. For example, length 7 gives 7 - 3 = 4 > 0, so there
                        // is one whole word, while length 3 gives 0 and word processing is
                        // skipped.
                        if ((length & ~tailLength) - (~length & tailLength) <= 0) {
                            hasWords = 0;
                        } else {
                            hasWords = 1;
                        }
                        stateVar = hasWords != 0 ? -1515449616 : 935800592;
                        if (hasWords == 0) {
                            stateVar = -10521562;
                        }
                        // The local arrays refer to the caller's arrays, so every later write
                        // lands in inputBytes or decoderBytes.
                        keyBytes = decoderBytes;
                        dataBytes = source;
                        offset = 0;
                        continue;
                    }
                case -497756741:
                    {
                        // The index works out to length minus position, the current tail byte, and
                        // the write back into keyBytes also changes the caller's decoderBytes.
                        int length = dataBytes.length;
                        int negPosition = 0 - position;
                        int index = (length | negPosition) * 2 - (length ^ negPosition);
                        byte current = keyBytes[index];
                        int lengthCopy = dataBytes.length;
                        byte other = keyBytes[(negPosition | lengthCopy) - (~negPosition & 0x45569591 & lengthCopy) + ((0x45569591 | negPosition) & lengthCopy)];
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        continue;
                    }
                case 256719606:
                    {
                        // index3, index2 and index1 reduce to offset + 3, offset + 2 and offset +
                        // 1 because offset is always a multiple of 4. For example, offset 8 gives
                        // 8 - 1 - (8 | -4) = 7 + 4 = 11.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int key3 = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlusTwo = offset + 2;
                        int index2 = offsetPlusTwo - (offset & 2);
                        // Bytes are masked with 0xff and shifted by multiplying by 256 or 65536,
                        // so the key and data words are assembled little-endian from offset
                        // upward.
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int key2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyHigh = IntSum.sum(key2, key3, 1, -1 - key2 | -1 - key3);
                        int index1 = offsetPlusTwo + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int key1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyUpper = key1 - 1 - (~keyHigh | key1);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyUpper | 0xd2faa664)) - (keyUpper & 0xd2faa664 | keyByte0));
                        byte dataByte3 = (byte) dataBytes[index3];
                        int data3 = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = dataBytes[index2] & 0xff;
                        int dataByte1 = dataBytes[index1] & 0xff;
                        int data1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = dataBytes[offset] & 0xff;
                        int data2 = dataByte2 * (~dataByte2 & 0x10000);
                        double keyWordValue = keyWord;
                        // No comparison with NaN is true, so the ternary yields 1, 1 >>> 31 is 0,
                        // and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataHigh3 = -659933419 - (data3 & 2 | 1983400305 - data3);
                        int dataHigh = (dataHigh3 ^ ~data2) + (dataHigh3 | data2) * 2 + 1;
                        int dataLow = (dataHigh ^ dataByte0) + (dataHigh & dataByte0) * 2;
                        int dataWord = (dataLow | data1) - (0x8249843b & ~data1 & dataLow) + ((data1 | 0x8249843b) & dataLow);
                        int decoded = IntOps.multiplySubtract(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        // The combined word is written back least significant byte first into the
                        // same four positions.
                        dataBytes[offset] = (byte) decoded;
                        dataBytes[index1] = (byte) (decoded >>> 8);
                        dataBytes[index2] = (byte) (decoded >>> 16);
                        dataBytes[index3] = (byte) (decoded >>> 24);
                        // Equivalent to offset + 4, since x ^ 4 plus twice x & 4 equals x + 4.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = dataBytes.length;
                        int negTail = 0 - dataBytes.length % 4;
                        long offsetValue = offset;
                        // limit is length minus length % 4, the end of the last whole word. For
                        // example, length 10 gives limit 8, so words start at 0 and 4 only.
                        long limit = (length | negTail) * 2 - (length ^ negTail);
                        int hasMore = (offsetValue < limit ? -1 : offsetValue == limit ? 0 : 1) >>> 31 & 1;
                        if (hasMore != 0) {
                            stateVar = -1515449616;
                        } else {
                            stateVar = 935800592;
                        }
                        if (hasMore != 0) {
                            continue;
                        }
                        stateVar = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // The tail count is recomputed from dataBytes. With no leftover bytes,
                        // control jumps straight to nextState; otherwise it falls through to the
                        // state set after the switch.
                        remaining = dataBytes.length % 4;
                        long remainingValue = remaining;
                        long one = 1;
                        int noTail = (remainingValue < one ? -1 : remainingValue == one ? 0 : 1) >>> 31 & 1;
                        if (noTail == 0) {
                            nextState = 935800592;
                        }
                        if (noTail != 0) {
                            stateVar = nextState;
                            continue;
                        }
                        break;
                    }
                // The only way out of the loop.
                case 1870596681:
                    return;
                case 1879000533:
                    {
                        int length = dataBytes.length;
                        int negPosition = 0 - position;
                        int positionValue = 0 - negPosition;
                        int combined = positionValue | length;
                        int lengthCopy = dataBytes.length;
                        // All three index expressions reduce to length minus position. With
                        // remaining r, the tail bytes at length - r through length - 1 are visited
                        // in order.
                        byte current = dataBytes[(positionValue ^ lengthCopy) - (~lengthCopy & positionValue) * 2];
                        int lengthAgain = dataBytes.length;
                        byte keyByte = keyBytes[(negPosition | lengthAgain) * 2 - (lengthAgain ^ negPosition)];
                        // The arithmetic simplifies to keyByte ^ current. ~k + 2(k | 1) is k - 1
                        // for odd k and k + 1 for even k, which is k ^ 1, and the trailing ^ 1
                        // cancels it.
                        dataBytes[combined - positionValue * 2 + (length ^ positionValue ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ current ^ 1);
                        // remaining becomes position - 1 for the next pass. When position is below
                        // 2, the byte just written was the last one and control moves to
                        // nextState.
                        remaining = ~position + position * 2;
                        long currentPosition = position;
                        long two = 2;
                        int finished = (currentPosition < two ? -1 : currentPosition == two ? 0 : 1) >>> 31 & 1;
                        if (finished == 0) {
                            nextState = 935800592;
                        }
                        if (finished != 0) {
                            stateVar = nextState;
                            continue;
                        }
                        break;
                    }
                default:
                    continue;
            }
            // Every case that ends with break lands here, which sets the shared follow-up state.
            stateVar = -1058029970;
        }
    }

}
