/*
 * Base handler that keeps a SecurityStore and, for each SyncState it gets, stores the device
 * threat level and sends labelled reports. Its labels and DECODED_CONSTANT come from byte arrays
 * that transformBytes rewrites in place before they are read as UTF-8 and interned. transformBytes
 * first handles the data in whole four-byte words and then the leftover tail bytes one at a time,
 * with a loop-and-switch dispatcher choosing each step. handleSyncState always reports the state,
 * adds a level report when values are missing, and stores a status when the state is partial.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class GateBase extends BaseHandler {
    /**
     * The constructor supplies this store. handleSyncState reads device info from it and writes
     * the threat level and status back into it.
     */
    public final SecurityStore settings;
    public static final String DECODED_CONSTANT;

    static {
        byte[] decodedArray = {};
        transformBytes(decodedArray, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // Interning makes this constant share one String instance with any equal interned string.
        DECODED_CONSTANT = new String(decodedArray, charset).intern();
    }

    public GateBase(@NonNull ThreatReporter reporter, @NonNull SecurityStore backupStorage) {
        super(reporter);
        // The reporter goes to BaseHandler, and this class keeps only the store.
        this.settings = backupStorage;
    }

    // Decodes data in place with key; the steps are driven by a flattened state machine.
    private static void transformBytes(byte[] data, byte[] key) {
        // source keeps the caller's array. The setup case points target at it, so every write
        // below changes the array the caller passed.
        byte[] source = data;
        // keyBytes and target stay null until the setup case assigns them, so that case must run
        // before any case that indexes them. keyBytes is the caller's key itself, not a copy, so
        // the key-adjust case changes the caller's array.
        byte[] keyBytes = null;
        int tailIndex = 0;
        int position = 0;
        int tailCounter = 0;
        int state = -894652659;
        byte[] target = null;
        while (true) {
            // Each pass mixes the current state into the value the switch dispatches on, so the
            // numbers assigned to state are not the case labels they select.
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            int stateMerged = stateShifted + stateHigh - (stateShifted & stateHigh);
            int stateMixed = (stateMerged ^ 0x56e7650f) + (stateMerged & 0x56e7650f) * 2;
            // This is the next state for any branch that leaves state alone, such as the tail case
            // when more tail bytes remain.
            state = 1298988808;
            int flag = 1;
            switch (stateMixed - 1434379843 + (~stateMixed & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int notNegIndex = ~negIndex;
                        int keyIndex = (length | negIndex) - (0x23ed3929 & notNegIndex & length) + ((0x23ed3929 | negIndex) & length);
                        byte current = keyBytes[keyIndex];
                        int nextLength = target.length;
                        byte next = keyBytes[(notNegIndex ^ nextLength) + (negIndex | nextLength) * 2 + 1];
                        int negated = (byte) 0 - (byte) current;
                        // 2*(next & ~negated) - (next ^ negated) equals next - negated, and
                        // negated is -current, so the stored byte is next + current, wrapping
                        // modulo 256.
                        keyBytes[keyIndex] = (byte) ((byte) ((byte) 2 * (byte) (next & ~negated)) - (byte) (next ^ negated));
                        state = -34715366;
                        continue;
                    }
                case -1882653318:
                    {
                        // position starts at 0 and grows by 4, so it is always a multiple of 4.
                        // That makes position | 0xfffffffc equal -4, so index3 is position + 3,
                        // and the same reasoning gives index2 = position + 2.
                        int index3 = position - 1 - (position | 0xfffffffc);
                        byte keyHigh = (byte) keyBytes[index3];
                        int keyByte3 = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                        int index2 = position + 3 + (-1 - position | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyShifted2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyByte3 | (~keyShifted2 | 0x45bca602)) - (0x45bca602 & keyShifted2 | keyByte3));
                        int index1 = IntMath3.combine(0x29123d34 & position, position, 1, 0x29123d35 & position);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        int keyWord = keyPartial - 1 - (~(keyBytes[position] & 0xff) | keyPartial);
                        byte dataHigh = (byte) target[index3];
                        int dataByte3 = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataShifted2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataByte3 | (~dataShifted2 | 0xe56f6087)) - (0xe56f6087 & dataShifted2 | dataByte3));
                        int dataByte1 = target[index1] & 0xff;
                        int dataShifted1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[position] & 0xff;
                        int dataWord = (dataShifted1 + dataUpper - (dataShifted1 & dataUpper) & ~dataByte0) + dataByte0;
                        double keyWordValue = keyWord;
                        // Every comparison with NaN is false, so the ternary yields 1 and 1 >>> 31
                        // is 0. The shift is therefore by zero, and keyShiftedWord equals keyWord.
                        int keyShiftedWord = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b, so combined is the key word XORed with
                        // the data word.
                        int combined = keyShiftedWord + dataWord - (keyShiftedWord & dataWord) * 2;
                        int result = 659933421 - (combined & 2 | -1983400303 - combined);
                        // The result is written back little-endian: the low byte goes to position
                        // and the high byte to index3.
                        target[position] = (byte) result;
                        target[index1] = (byte) (result >>> 8);
                        target[index2] = (byte) (result >>> 16);
                        target[index3] = (byte) (result >>> 24);
                        // (p ^ 4) + 2*(p & 4) equals p + 4, which moves to the next word.
                        position = (position ^ 4) + (position & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long current = position;
                        // limit is length - length % 4, the end of the whole words. For a 10-byte
                        // array limit is 8, so words start at 0 and 4 and two tail bytes remain.
                        long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                        // A compare result of -1 shifted right by 31 gives 1, while 0 or 1 gives
                        // 0. So below is 1 exactly when position < limit, which picks between
                        // another word and the tail phase.
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        } else {
                            state = 145880015;
                        }
                        if (below != 0) {
                            state = -826922365;
                        }
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = target.length;
                        int negCounter = 0 - tailCounter;
                        double keyValue = (byte) keyBytes[(length ^ negCounter) + (length & negCounter) * 2];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        tailIndex = tailCounter;
                        continue;
                    }
                case 614184219:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int offset = IntMath2.multiplyAddSubtract(negIndex, -4, 1, length);
                        int dataLength = target.length;
                        byte dataByte = target[(dataLength ^ negIndex) + (dataLength & negIndex) * 2];
                        int keyLength = target.length;
                        int posIndex = 0 - negIndex;
                        byte keyByte = keyBytes[(~posIndex & keyLength) * 2 - (keyLength ^ posIndex)];
                        // (k + d) - 2*(k & d) equals k ^ d, so the stored byte is the data byte at
                        // length - tailIndex XORed with the key byte at the same index.
                        target[ArithmeticUtil.combine(0, length & 2 | offset, negIndex * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                        // The two constants are bitwise complements, and (a | t) + (~a | t) equals
                        // t - 1, so tailCounter becomes tailIndex - 1. Once tailIndex is below 2
                        // the switch is left.
                        tailCounter = (0xebda5001 | tailIndex) + (0x1425affe | tailIndex);
                        long current = tailIndex;
                        long limit = 2;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        // (length ^ r) - 2*(~length & r) equals length - r, the size of the whole
                        // words. When that is 0, as for arrays shorter than 4 bytes, flag drops to
                        // 0 and the code picks the state the word loop uses when it finishes.
                        if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? 196573321 : 145880015;
                        if (flag != 0) {
                            state = -826922365;
                        }
                        keyBytes = key;
                        target = source;
                        position = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // tailCounter holds length % 4, the bytes left after the whole words. If
                        // none are left, the switch is exited at once.
                        tailCounter = target.length % 4;
                        long current = tailCounter;
                        long limit = 1;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                default:
                    state = 196573321;
                    continue;
            }
            // Only a break inside the switch reaches this line. break leaves the switch but not
            // the while loop, so this sets the state for the next pass.
            state = -518432968;
        }
    }

    public void handleSyncState(@NonNull SyncState configStatus) {
        SecurityStore settings = this.settings;
        // The threat level is set before anything is reported. getValueM is called again for the
        // two later branches instead of reusing this value.
        settings.setThreatLevel(settings.getDeviceInfo().getValueM());
        byte[] stateLabel = {};
        transformBytes(stateLabel, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        reportState(new String(stateLabel, charset).intern(), configStatus);
        if (configStatus.hasMissing()) {
            byte[] missingLabel = {};
            transformBytes(missingLabel, new byte[]{});
            // This runs only when the sync state has missing entries, and it reports the value
            // getValueM returns at this point.
            reportLevel(new String(missingLabel, charset).intern(), this.settings.getDeviceInfo().getValueM());
        }
        if (configStatus.isPartial()) {
            SecurityStore partialSettings = this.settings;
            Integer threatLevel = partialSettings.getDeviceInfo().getValueM();
            byte[] partialLabel = {};
            transformBytes(partialLabel, new byte[]{});
            // For a partial state, storeStatus records the device value together with a label
            // decoded the same way as the others.
            partialSettings.storeStatus(threatLevel, new String(partialLabel, charset).intern());
        }
    }
}
