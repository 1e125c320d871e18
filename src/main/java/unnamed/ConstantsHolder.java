/*
 * Builds two string constants when the class loads and offers a JSON helper. Each constant comes
 * from running decodeConstants over its own byte array and key, then reading the bytes as UTF-8.
 * decodeConstants is a loop whose next step is chosen from a state integer. One step sets up the
 * arrays, one rewrites the data four bytes at a time by XOR with a key word, and the rest handle
 * the one to three bytes left after the last whole block. The data array changes in place, so a
 * caller reads it only after the call returns.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only holder; both final fields get their single assignment in the static block, KEY_TWO
 * before KEY_ONE.
 */
public final class ConstantsHolder {
    public static final String KEY_TWO;
    public static final String KEY_ONE;

    @NonNull
    public static JSONObject buildJson(@NonNull ContentWrapper contentWrapper) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        contentWrapper.getOptions();

        return jsonObject;
    }

    static {
        // Each array is passed to decodeConstants before the String is built, because the call
        // rewrites the bytes in place; intern() makes equal strings share one instance.
        byte[] keyTwoBytes = {};
        decodeConstants(keyTwoBytes, new byte[] {});
        Charset charset = StandardCharsets.UTF_8;
        KEY_TWO = new String(keyTwoBytes, charset).intern();
        byte[] keyOneBytes = {};
        decodeConstants(keyOneBytes, new byte[] {});
        KEY_ONE = new String(keyOneBytes, charset).intern();
    }

    // Transforms data in place with key; the order of steps is driven by a state value.
    public static void decodeConstants(byte[] data, byte[] key) {
        byte[] input = data;
        byte[] keyBytes = null;
        int tailIndex = 0;
        int blockIndex = 0;
        int tailCount = 0;
        int state = 1516727821;
        byte[] target = null;

        while (true) {
            // high is state << 24: if bit 24 of state is set, the first product is 0x1000000 *
            // state and the second is 0; if it is clear, the first is 0 and the second is state *
            // 0x1000000.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = IntMath3.combine(0x26cc2060 & ~high & shifted, shifted, high, (high | 0x26cc2060) & shifted);
            // (x ^ c) + 2 * (x & c) equals x + c, so selector is mixed + 0x264c5215.
            int selector = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
            // A case that ends in break without setting state keeps this reset value; the line
            // after the switch sets the same value again.
            state = -365117735;
            int flag = 1;
            // ~s + 2 * (s | 1) equals s ^ 1 (for s = 6: -7 + 14 = 7), so the switch key is
            // selector ^ 0x3962f1ee.
            switch (~selector + (selector | 1) * 2 ^ 0x3962f1ef) {

                case -1896910703: {
                    int length = target.length;
                    int negIndex = 0 - tailIndex;
                    // keyIndex is length + negIndex, that is target.length - tailIndex; for length
                    // 7 and tailIndex 3 it is 4.
                    int keyIndex = (length ^ negIndex) + (length & negIndex) * 2;
                    byte keyByte = keyBytes[keyIndex];
                    int length1 = target.length;
                    int posIndex = 0 - negIndex;
                    int combined = posIndex | length1;
                    byte otherKeyByte = keyBytes[ArithmeticUtils.computeLinear(posIndex, 2, combined, length1 ^ posIndex ^ combined)];
                    // 2 * (a | b) - (a ^ b) equals a + b, so the key byte becomes the byte-wrapped
                    // sum of the two key bytes read above.
                    keyBytes[keyIndex] = (byte) ((byte) ((byte) 2 * (byte) (otherKeyByte | keyByte))
                            - (byte) (otherKeyByte ^ keyByte));
                    state = -746753280;
                    continue;
                }

                case -1725904394: {
                    // A comparison result of -1, 0 or 1 has bit 31 set only for -1, so the branch
                    // is taken only when tailCount < 1, i.e. when the length is a multiple of 4
                    // (length 8 gives 0).
                    tailCount = target.length % 4;
                    long count = tailCount;
                    long one = 1;
                    if (((count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1) != 0) {
                        state = -458924450;
                        continue;
                    }
                    break;
                }

                case -1399959314: {
                    int index3 = IntMath3.combine(0xb82b9fa4 & blockIndex, blockIndex, 3, 0xb82b9fa7 & blockIndex);
                    byte keyHigh = (byte) keyBytes[index3];
                    int keyHighShifted = (keyHigh & 0x1000000) * (keyHigh | 0x1000000)
                            + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                    int prevIndex = blockIndex - 1;
                    // For blockIndex a multiple of 4 this is blockIndex + (~blockIndex & 2), so
                    // index2 = blockIndex + 2; index1 below likewise comes out as blockIndex + 1.
                    int index2 = prevIndex - (blockIndex | 0xfffffffd);
                    int keyByte2 = keyBytes[index2] & 0xff;
                    // A 0..255 value has bit 16 clear, so the multiplier is 0x10000 and this
                    // equals keyByte2 << 16; the same reasoning gives << 8 for keyShifted1.
                    int keyShifted2 = keyByte2 * (~keyByte2 & 0x10000);
                    int keyUpper = IntSum.sum(keyShifted2, keyHighShifted, 1, -1 - keyShifted2 | -1 - keyHighShifted);
                    int index1 = prevIndex - (blockIndex | 0xfffffffe);
                    int keyByte1 = keyBytes[index1] & 0xff;
                    int keyShifted1 = keyByte1 * (~keyByte1 & 0x100);
                    int keyPartial = keyShifted1 - 1 - (~keyUpper | keyShifted1);
                    int keyByte0 = keyBytes[blockIndex] & 0xff;
                    int keyWord = IntSum.sum(keyPartial, keyByte0, 1, -1 - keyPartial | -1 - keyByte0);
                    byte dataHigh = (byte) target[index3];
                    int dataHighShifted = (dataHigh & 0x1000000) * (dataHigh | 0x1000000)
                            + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                    int dataByte2 = target[index2] & 0xff;
                    // (a & ~b) + b equals a | b, so dataUpper joins the shifted bytes from index2
                    // and index3.
                    int dataUpper = (dataByte2 * (~dataByte2 & 0x10000) & ~dataHighShifted) + dataHighShifted;
                    int dataByte1 = target[index1] & 0xff;
                    int dataShifted1 = dataByte1 * (~dataByte1 & 0x100);
                    int dataPartial = ~((~dataShifted1 | 0x3652d953 | dataUpper) - (0x3652d953 & dataShifted1 | dataUpper));
                    int dataByte0 = target[blockIndex] & 0xff;
                    int dataWord = ~((~dataPartial | 0x557285b4 | dataByte0) - (0x557285b4 & dataPartial | dataByte0));
                    double keyValue = keyWord;
                    // Any comparison with NaN is false, so the ternary gives 1, the shift amount 1
                    // >>> 31 is 0, and keyShiftedWord equals keyWord.
                    int keyShiftedWord = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                    int keyMixed = -1254002618 - (keyShiftedWord & 2 | -1672003491 - keyShiftedWord);
                    // a + b - 2 * (a & b) equals a ^ b, so result is keyMixed XOR dataWord; its
                    // four bytes are then written back low byte first.
                    int result = keyMixed + dataWord - (keyMixed & dataWord) * 2;

                    // Store 4 bytes
                    target[blockIndex] = (byte) result;
                    target[index1] = (byte) (result >>> 8);
                    target[index2] = (byte) (result >>> 16);
                    target[index3] = (byte) (result >>> 24);

                    // (b ^ 4) + 2 * (b & 4) equals b + 4, moving to the next four-byte block.
                    blockIndex = (blockIndex ^ 4) + (blockIndex & 4) * 2;
                    int length = target.length;
                    int negTail = 0 - target.length % 4;
                    long position = blockIndex;
                    long limit = ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negTail, -4, 1, length),
                            negTail * 3, 1);
                    // Another block runs only while blockIndex stays below limit; otherwise the
                    // state takes the same value the setup step uses when there are no whole
                    // blocks.
                    int below = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                    state = below != 0 ? -1605440657 : -365117735;
                    if (below != 0) {
                        continue;
                    }
                    state = -169475207;
                    continue;
                }

                // The only exit from the loop; every other case ends by choosing a new state.
                case -1135475043:
                    return;

                case 180635757: {
                    int length = data.length;
                    int negTail = 0 - data.length % 4;
                    // (a ^ ~b) + 2 * (a | b) + 1 equals a + b, giving the number of bytes in whole
                    // blocks: length 10 gives 8 and the block path, length 3 or 0 gives 0 and
                    // skips to the tail.
                    if ((length ^ ~negTail) + (length | negTail) * 2 + 1 <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = -1605440657;
                    }
                    if (flag == 0) {
                        state = -169475207;
                    }
                    // target and keyBytes start as null, so this setup step must run before any
                    // case that indexes them.
                    keyBytes = key;
                    target = input;
                    blockIndex = 0;
                    continue;
                }

                case 511524454: {
                    int length = target.length;
                    int negIndex = 0 - tailIndex;
                    int posIndex = 0 - negIndex;
                    int length1 = target.length;
                    // All three indices reduce to target.length - tailIndex; for length 6 and
                    // tailIndex 2 that is 4.
                    byte dataByte = target[(length1 | negIndex) * 2 - (length1 ^ negIndex)];
                    int length2 = target.length;
                    byte keyByte = keyBytes[(negIndex ^ length2) + (length2 & negIndex) * 2];
                    // (k - d) + 2 * (~k & d) equals k ^ d, so the tail byte is XORed with the key
                    // byte at the same index.
                    target[(length ^ posIndex) - (~length & posIndex) * 2] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                            + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                    tailCount = IntMath.multiplyAdd(tailIndex, 3, ~tailIndex * 2, 1);
                    long current = tailIndex;
                    long two = 2;
                    // tailIndex < 2 selects -458924450; otherwise the reset state applies.
                    if (((current < two ? -1 : current == two ? 0 : 1) >>> 31 & 1) != 0) {
                        state = -458924450;
                        continue;
                    }
                    state = -365117735;
                    continue;
                }

                case 961838909: {
                    int length = target.length;
                    int negCount = 0 - tailCount;
                    // The index reduces to target.length - tailCount, because the two masked terms
                    // add back up to length & negCount.
                    double keyValue = (byte) keyBytes[(length | negCount) - (0x9dab291 & ~negCount & length)
                            + ((negCount | 0x9dab291) & length)];
                    // The NaN comparison yields 1, which is not <= -1, so flag stays 1 and the
                    // state becomes -746753280.
                    if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    if (flag == 0) {
                        state = 1093626513;
                    }
                    if (flag != 0) {
                        state = -746753280;
                    }
                    tailIndex = tailCount;
                    continue;
                }

                default:
                    break;
            }
            state = -365117735;
        }
    }
}
