/*
 * Base class for account sessions that keeps a SecurityStore and a BitMask and passes its
 * ThreatReporter up to BaseHandler. Every key string it uses is built the same way: a byte array
 * is decoded in place by the private decode routine, turned into a UTF-8 String and interned. Two
 * such keys are built once in the static initializer, and applyOptions builds its own each time it
 * runs. applyOptions pulls a level from the store's device info, sets it as the threat level and
 * then reports or stores it depending on flags in the given SyncState, while setEnabled only
 * toggles the ENABLED bit in the mask.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class AbstractAccountSession extends BaseHandler {
    /**
     * Interned once at class load from a decoded byte array; interning makes equal keys the same
     * String instance.
     */
    public static final String EMPTY_INTERNED_KEY_1;

    public static final String EMPTY_INTERNED_KEY_2;

    @NonNull
    public final SecurityStore securityStore;

    @NonNull
    public final BitMask bitMask;

    static {
        // decode rewrites the array itself, so it has to run before the bytes are wrapped in a
        // String.
        byte[] firstKeyData = {};
        decode(firstKeyData, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        EMPTY_INTERNED_KEY_1 = new String(firstKeyData, charset).intern();
        byte[] secondKeyData = {};
        decode(secondKeyData, new byte[]{});
        EMPTY_INTERNED_KEY_2 = new String(secondKeyData, charset).intern();
    }

    public AbstractAccountSession(@NonNull ThreatReporter threatReporter, @NonNull BitMask bitMask, @NonNull SecurityStore securityStore) {
        super(threatReporter);

        // Both collaborators are kept final, so a session is tied to one store and one mask for
        // its whole life.
        this.bitMask = bitMask;
        this.securityStore = securityStore;
    }

    // Decodes data in place with the given key; the control flow is driven by a state value.
    private static void decode(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] buffer = null;
        int state = -585497720;
        int tailPos = 0;
        int offset = 0;
        int remaining = 0;
        byte[] keyBuffer = null;
        while (true) {
            // Each pass recomputes the switch value from state through this arithmetic, so a case
            // label never equals the state value written by the cases.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int masked = ~((~shifted | 0xf1cb17fb | high) - (shifted & 0xf1cb17fb | high));
            int seed = -1081514022 - (masked & 2 | -10362931 - masked);
            int next = IntOps.multiplySubtract(seed | 0xe67a7917, 2, seed, -428181225);
            int flag = 1;
            switch (next) {
                case -1819084085:
                    {
                        // Tail step: the buffer byte counted tailPos places from the end is XORed
                        // with the key byte at the same index, since 2*(k|c)-k-c equals k^c.
                        int length = buffer.length;
                        int negTail = 0 - tailPos;
                        int length1 = buffer.length;
                        int tail = 0 - negTail;
                        byte current = buffer[(length1 & ~tail) - (~length1 & tail)];
                        int length2 = buffer.length;
                        byte keyByte = keyBuffer[(length2 | negTail) - (~negTail & 0x9bfb9859 & length2) + ((0x9bfb9859 | negTail) & length2)];
                        buffer[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | current))
                                - (byte) keyByte) - (byte) current);
                        // Gives tailPos minus one for tailPos of 1 to 3; for example tailPos 3
                        // gives 4-(2|2)=2.
                        remaining = 4 - (5 - tailPos | tailPos & 2);
                        long lhs = tailPos;
                        long rhs = 2;
                        int less = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                        state = less != 0 ? 2100390411 : -897645243;
                        if (less != 0) {
                            continue;
                        }
                        // Leaving the switch through break skips the continue, so the state chosen
                        // above is replaced by the one set after the switch.
                        break;
                    }
                case -1350640889:
                    {
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        // The sum reduces to length minus length % 4; for example a 10-byte array
                        // gives 8. When that is not positive, because the array has fewer than
                        // four bytes, the word loop is not entered.
                        if ((length | negRemainder) - (~negRemainder & 0x3831aa16 & length) + ((0x3831aa16 | negRemainder) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        // The working references point at the caller's arrays, so both data and
                        // key are changed in place.
                        keyBuffer = key;
                        buffer = source;
                        offset = 0;
                        continue;
                    }
                case -477594107:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tailPos;
                        // Both reads use the same index, length minus tailPos, and the formula
                        // works out to twice that key byte, cut to a byte. The caller's key array
                        // is changed.
                        int index = (length | negTail) - (~negTail & 0xe14783f0 & length) + ((0xe14783f0 | negTail) & length);
                        byte value = keyBuffer[index];
                        int length1 = buffer.length;
                        byte other = keyBuffer[(negTail | length1) * 2 - (length1 ^ negTail)];
                        int negValue = (byte) 0 - (byte) value;
                        int combined = negValue | other;
                        keyBuffer[index] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negValue))
                                + (byte) (other ^ negValue ^ combined));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // For an offset that is a multiple of 4 these give offset+3, offset+2 and
                        // offset+1; with offset 0 they are 3, 2 and 1.
                        int index3 = offset + 4 + (-1 - offset | 0xfffffffc);
                        byte keyTop = (byte) keyBuffer[index3];
                        // Puts the signed top byte into bits 24 to 31. The later byte*(~byte &
                        // 0x10000) and byte*(~byte & 0x100) terms are plain shifts by 16 and 8,
                        // because a masked byte never has those bits set.
                        int keyTopMix = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int offsetBit = offset & 2;
                        int index2 = offset + 2 - offsetBit;
                        int keyByte2 = keyBuffer[index2] & 0xff;
                        int keyShift2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyPart = ~((~keyShift2 | 0x1bdaa809 | keyTopMix) - (keyShift2 & 0x1bdaa809 | keyTopMix));
                        int index1 = offset + 1 - (offset & 1);
                        int keyByte1 = keyBuffer[index1] & 0xff;
                        int keyShift1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyPart2 = ~((keyPart | (~keyShift1 | 0x4f34c9ef)) - (keyShift1 & 0x4f34c9ef | keyPart));
                        int keyByte0 = keyBuffer[offset] & 0xff;
                        // The four key bytes form a little-endian word, and the data bytes below
                        // are built into a word the same way.
                        int keyWord = IntSum.sum(keyPart2, keyByte0, 1, -1 - keyPart2 | -1 - keyByte0);
                        byte dataTop = (byte) buffer[index3];
                        int dataTopMix = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataShift2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataPart = IntMath3.combine(~dataTopMix & 0x622bed86 & dataShift2, dataShift2, dataTopMix, (0x622bed86 | dataTopMix) & dataShift2);
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataShift1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataPart2 = ~((dataPart | (~dataShift1 | 0x853f6546)) - (0x853f6546 & dataShift1 | dataPart));
                        int dataByte0 = buffer[offset] & 0xff;
                        int dataWord = IntSum.sum(dataPart2, dataByte0, 1, -1 - dataPart2 | -1 - dataByte0);
                        double keyValue = keyWord;
                        // Every comparison with NaN is false, so the ternary gives 1, 1>>>31 is 0
                        // and the key word is not shifted.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a+b-2*(a&b) equals a^b, so the data word is XORed with the key word.
                        int mixed = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        // Written back little-endian into the same four positions it was read
                        // from.
                        buffer[offset] = (byte) mixed;
                        buffer[index1] = (byte) (mixed >>> 8);
                        buffer[index2] = (byte) (mixed >>> 16);
                        buffer[index3] = (byte) (mixed >>> 24);
                        // With offsetBit 0 this is offset+4; for example 8 becomes -11-(-23)=12.
                        offset = -11 - (-15 - offset | offsetBit);
                        int length = buffer.length;
                        int aligned = RemainderHelper.compute(buffer.length, 4, 0, 0);
                        long lhs = offset;
                        // This form equals length minus the value from RemainderHelper.compute,
                        // and the word loop repeats while the offset is below it.
                        long rhs = (length & ~aligned) * 2 - (length ^ aligned);
                        int less = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        if (less != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                case 1758587480:
                    {
                        int length = buffer.length;
                        int negRemaining = 0 - remaining;
                        // Reads the key byte counted remaining places from the end. A NaN
                        // comparison again yields 1, so the flag stays set and the next state is
                        // always the one that doubles a key byte.
                        double lastKey = (byte) keyBuffer[(length | negRemaining) - (0x310b7971 & ~negRemaining & length)
                                + ((negRemaining | 0x310b7971) & length)];
                        if ((lastKey < Double.NaN ? -1 : lastKey == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tailPos = remaining;
                        continue;
                    }
                case 2013813686:
                    {
                        // The number of trailing bytes that do not fill a whole 4-byte word, from
                        // 0 to 3.
                        remaining = buffer.length % 4;
                        long lhs = remaining;
                        long rhs = 1;
                        int less = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                        state = less != 0 ? 2100390411 : -897645243;
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                // Any other switch value is sent back to the same fixed state.
                default:
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }

    public void applyOptions(@NonNull SyncState syncState) {
        // The store's risk report is requested, but the value returned is not used here.
        this.securityStore.getRiskReport();

        // The threat level comes from the device info's getValueM, which is read again in each
        // branch below.
        securityStore.setThreatLevel( securityStore.getDeviceInfo().getValueM()
        );

        byte[] handleKeyData = {};
        decode(handleKeyData, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // Always reported, before the flag checks.
        reportState(new String(handleKeyData, charset).intern(), syncState);

        // Only when the sync state has something missing is the current level reported under a
        // second decoded key.
        if(syncState.hasMissing()){
            byte[] reportKeyData = {};
            decode(reportKeyData, new byte[]{});
            this.reportLevel(new String(reportKeyData, charset).intern(),this.securityStore.getDeviceInfo().getValueM());
        }

        // For a partial sync the level is saved in the store together with a third decoded key.
        // Both branches can run on the same call.
        if(syncState.isPartial()){
            Integer level = this.securityStore.getDeviceInfo().getValueM();
            byte[] statusKeyData = {};
            decode(statusKeyData, new byte[]{});
            this.securityStore.storeStatus(level,
                    new String(statusKeyData, charset).intern());
        }
    }

    public void setEnabled(boolean policy) {
        // Only the ENABLED flag is changed, and the policy value is passed to the mask as it is.
        bitMask.applyFlag(SettingName.ENABLED, policy);
    }
}
