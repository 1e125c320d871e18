/*
 * Adds to BaseHandler a SecurityStore and a sync routine that records a threat level from the
 * store's device info and reports it under names produced by decode. decode, private here,
 * rewrites a data array in place with a key array. It runs over whole four-byte words, then over
 * the remaining bytes counted from the array's end, and may rewrite key bytes too; each step is
 * chosen from a state value remixed on every pass. Each sync call decodes new arrays for its
 * names, so no decoded text is shared between calls.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class DecodingHandler extends BaseHandler {
    /**
     * Set once in the static block from decoded UTF-8 bytes and interned.
     */
    public static final String DECODED;
    /**
     * Source of the device info that sync reads, and target of the threat level and status that
     * sync writes.
     */
    public final SecurityStore store;

    static {
        byte[] bytes = {};
        decode(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        DECODED = new String(bytes, charset).intern();
    }
    
    public DecodingHandler(@NonNull ThreatReporter reporter, @NonNull SecurityStore store) {
        super(reporter);
        this.store = store;
    }
    
    // Transforms data in place with key; a flattened state machine selects each step.
    private static void decode(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] target = null;
        // Initial state. The case label comes from the arithmetic at the top of the loop, not from
        // state as is.
        int state = -585497720;
        int index = 0;
        int wordIndex = 0;
        int tailIndex = 0;
        byte[] keyBytes = null;
        while (true) {
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int merged = ~((~shifted | 0xf1cb17fb | high) - (shifted & 0xf1cb17fb | high));
            int mixed = -1081514022 - (merged & 2 | -10362931 - merged);
            // IntOps.multiplySubtract gives the final label from mixed; any value other than the
            // listed labels lands in default.
            int next = IntOps.multiplySubtract(mixed | 0xe67a7917, 2, mixed, -428181225);
            int flag = 1;
            switch (next) {
                // Tail byte step: (r & ~p) - (~r & p) equals r - p, so the data byte is read at
                // length - index. It is combined with a key byte by 2*(k | d) - k - d, which
                // equals k ^ d, and written back at the same spot, since 2*(a | b) - (a ^ b) is a
                // + b.
                case -1819084085:
                    {
                        int length = target.length;
                        int negIndex = 0 - index;
                        int readLength = target.length;
                        int posIndex = 0 - negIndex;
                        byte current = target[(readLength & ~posIndex) - (~readLength & posIndex)];
                        int keyLength = target.length;
                        byte keyByte = keyBytes[(keyLength | negIndex) - (~negIndex & 0x9bfb9859 & keyLength) + ((0x9bfb9859 | negIndex) & keyLength)];
                        target[(length | negIndex) * 2 - (length ^ negIndex)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | current))
                                - (byte) keyByte) - (byte) current);
                        tailIndex = 4 - (5 - index | index & 2);
                        long position = index;
                        long limit = 2;
                        // While index < 2 it continues on this path; otherwise it breaks to the
                        // state set after the switch.
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? 2100390411 : -897645243;
                        if (more != 0) {
                            continue;
                        }
                        break;
                    }
                // Setup step: the test expression reduces to length - length % 4, so flag is 0
                // when no whole word exists, e.g. for lengths 0 to 3. When flag is 1 the second
                // assignment overrides the first, then key and data are installed and wordIndex
                // restarts at 0.
                case -1350640889:
                    {
                        int length = data.length;
                        int negTail = 0 - data.length % 4;
                        if ((length | negTail) - (~negTail & 0x3831aa16 & length) + ((0x3831aa16 | negTail) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        keyBytes = key;
                        target = source;
                        wordIndex = 0;
                        continue;
                    }
                // The index expression reduces to length - index; that key byte is rewritten from
                // another key byte, so the caller's key array changes too.
                case -477594107:
                    {
                        int length = target.length;
                        int negIndex = 0 - index;
                        int position = (length | negIndex) - (~negIndex & 0xe14783f0 & length) + ((0xe14783f0 | negIndex) & length);
                        byte current = keyBytes[position];
                        int otherLength = target.length;
                        byte other = keyBytes[(negIndex | otherLength) * 2 - (otherLength ^ negIndex)];
                        int negCurrent = (byte) 0 - (byte) current;
                        int either = negCurrent | other;
                        keyBytes[position] = (byte) ((byte) ((byte) either - (byte) ((byte) 2 * (byte) negCurrent))
                                + (byte) (other ^ negCurrent ^ either));
                        state = -1057239115;
                        continue;
                    }
                // The only return from the loop.
                case 769572960:
                    return;
                // Word step: for wordIndex a multiple of 4, pos1, pos2 and pos3 are the next three
                // positions; wordIndex 8 gives 9, 10 and 11, since 8 & 1 and 8 & 2 are 0. Key and
                // data are read at the same positions, so a key shorter than the data throws
                // ArrayIndexOutOfBoundsException.
                case 783648904:
                    {
                        int pos3 = wordIndex + 4 + (-1 - wordIndex | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[pos3];
                        int keyPart3 = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int bitTwo = wordIndex & 2;
                        int pos2 = wordIndex + 2 - bitTwo;
                        int keyByte2 = keyBytes[pos2] & 0xff;
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((~keyPart2 | 0x1bdaa809 | keyPart3) - (keyPart2 & 0x1bdaa809 | keyPart3));
                        int pos1 = wordIndex + 1 - (wordIndex & 1);
                        int keyByte1 = keyBytes[pos1] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyHigh = ~((keyUpper | (~keyPart1 | 0x4f34c9ef)) - (keyPart1 & 0x4f34c9ef | keyUpper));
                        int keyByte0 = keyBytes[wordIndex] & 0xff;
                        // IntSum.sum(a, b, 1, ~a | ~b) is a + b - (a & b), that is a | b, merging
                        // the low key byte into the packed upper bytes.
                        int keyWord = IntSum.sum(keyHigh, keyByte0, 1, -1 - keyHigh | -1 - keyByte0);
                        byte dataByte3 = (byte) target[pos3];
                        int dataPart3 = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[pos2] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = IntMath3.combine(~dataPart3 & 0x622bed86 & dataPart2, dataPart2, dataPart3, (0x622bed86 | dataPart3) & dataPart2);
                        int dataByte1 = target[pos1] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataHigh = ~((dataUpper | (~dataPart1 | 0x853f6546)) - (0x853f6546 & dataPart1 | dataUpper));
                        int dataByte0 = target[wordIndex] & 0xff;
                        int dataWord = IntSum.sum(dataHigh, dataByte0, 1, -1 - dataHigh | -1 - dataByte0);
                        double keyValue = keyWord;
                        // Comparisons with NaN are false, so the ternary yields 1; 1 >>> 31 is 0
                        // and keyWord is not shifted.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b, so the word written back is key word XOR
                        // data word, stored low byte first.
                        int result = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        target[wordIndex] = (byte) result;
                        target[pos1] = (byte) (result >>> 8);
                        target[pos2] = (byte) (result >>> 16);
                        target[pos3] = (byte) (result >>> 24);
                        // With bitTwo 0 this is -11 - (-15 - wordIndex), i.e. wordIndex + 4.
                        wordIndex = -11 - (-15 - wordIndex | bitTwo);
                        int length = target.length;
                        int roundedLength = RemainderHelper.compute(target.length, 4, 0, 0);
                        long position = wordIndex;
                        // 2*(a & ~b) - (a ^ b) equals a - b, so the limit is the length minus the
                        // value from RemainderHelper.compute.
                        long limit = (length & ~roundedLength) * 2 - (length ^ roundedLength);
                        // more is 1 only while wordIndex < limit; the second assignment then
                        // overrides the first, so each outcome sets one next state.
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        if (more != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                // Reads the key byte at length - tailIndex. Comparing with NaN is false, so flag
                // stays 1 and the first state is taken; tailIndex then becomes the current index.
                case 1758587480:
                    {
                        int length = target.length;
                        int negTail = 0 - tailIndex;
                        double value = (byte) keyBytes[(length | negTail) - (0x310b7971 & ~negTail & length)
                                + ((negTail | 0x310b7971) & length)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        index = tailIndex;
                        continue;
                    }
                // Leftover count after whole words; for length 10 it is 2. With none left, more is
                // 1 and it continues to a fixed state; otherwise it breaks to the state set after
                // the switch.
                case 2013813686:
                    {
                        tailIndex = target.length % 4;
                        long position = tailIndex;
                        long limit = 1;
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? 2100390411 : -897645243;
                        if (more != 0) {
                            continue;
                        }
                        break;
                    }
                // Unmatched selector values fall back to a fixed state.
                default:
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }
    
    /**
     * Stores the device info's value as the threat level, then reports the sync state under a
     * decoded name. hasMissing adds a level report and isPartial stores a status; the two checks
     * are independent, so both may run.
     */
    public void sync(@NonNull SyncState state) {
        SecurityStore store = this.store;
        // getValueM is fetched again at each later use rather than kept, so every report takes the
        // store's device info at that moment.
        store.setThreatLevel(store.getDeviceInfo().getValueM());
        byte[] eventBytes = {};
        // decode rewrites eventBytes in place, and the name is read from them afterwards.
        decode(eventBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        this.reportState(new String(eventBytes, charset).intern(), state);
        if (state.hasMissing()) {
            byte[] valueKeyBytes = {};
            decode(valueKeyBytes, new byte[]{});
            this.reportLevel(new String(valueKeyBytes, charset).intern(), this.store.getDeviceInfo().getValueM());
        }
        
        if (state.isPartial()) {
            SecurityStore current = this.store;
            Integer level = current.getDeviceInfo().getValueM();
            byte[] statusBytes = {};
            decode(statusBytes, new byte[]{});
            current.storeStatus(level, new String(statusBytes, charset).intern());
        }
        
    }
}
