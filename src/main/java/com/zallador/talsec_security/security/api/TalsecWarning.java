/*
 * Checks an optional expiration time against the clock and, once it has passed, logs an error
 * whose tag and message are rebuilt at run time from byte arrays that unscramble restores in
 * place. unscramble is a switch-driven state machine. It builds four 16-bit key words, runs 32
 * rounds over each whole 4-byte block and then XORs the leftover tail bytes. It keeps no state
 * between calls.
 */
package com.zallador.talsec_security.security.api;

import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ArithmeticUtils;
import unnamed.IntMath2;

public final class TalsecWarning {
    /**
     * Shared instance for callers; the class has no other fields, so sharing it carries no state.
     */
    @NotNull
    public static final TalsecWarning INSTANCE = new TalsecWarning();

    /**
     * Logs an error once the current time is past the given time in milliseconds.
     */
    public final void logIfExpired(@Nullable Long expirationMillis) {
        // A null time means there is no expiry, so nothing is logged.
        if (expirationMillis != null) {
            long longValue = expirationMillis.longValue();
            // The comparison is strict: at exactly the expiration millisecond nothing is logged
            // yet.
            if (System.currentTimeMillis() > longValue) {
                byte[] firstBytes = {};
                // Each piece is restored from its own byte array and key, then decoded as UTF-8.
                // The four pieces are joined in order as the message, and the fifth becomes the
                // log tag.
                unscramble(firstBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                String first = new String(firstBytes, charset).intern();
                byte[] secondBytes = {};
                unscramble(secondBytes, new byte[]{});
                String second = new String(secondBytes, charset).intern();
                byte[] thirdBytes = {};
                unscramble(thirdBytes, new byte[]{});
                String third = new String(thirdBytes, charset).intern();
                byte[] fourthBytes = {};
                unscramble(fourthBytes, new byte[]{});
                String fourth = new String(fourthBytes, charset).intern();
                byte[] tagBytes = {};
                unscramble(tagBytes, new byte[]{});
                Log.e(new String(tagBytes, charset).intern(), first + second + third + fourth);
            }
        }
    }

    /**
     * Unscrambles data in place: every full 4-byte block gets 32 rounds of an XTEA-like
     * cipher over two 16-bit halves using four 16-bit key words, and the remaining tail
     * bytes are XORed with key bytes.
     */
    public static void unscramble(byte[] data, byte[] key) {
        short[] keyWords = null;
        // state holds the next case to run; -1740520186 is the entry case that allocates the key
        // words, and 1314339506 is the exit.
        int state = -1740520186;
        int index = 0;
        int blockEnd = 0;
        short sum = 0;
        short left = 0;
        short right = 0;
        int round = 0;
        while (true) {
            switch (state) {
                case -2143294076:
                    // Blocks start at 0, 4, 8 and so on below blockEnd; for example, length 10
                    // gives blockEnd 8, so two blocks run and then a 2-byte tail.
                    state = index < blockEnd ? -1809249287 : 974072829;
                    break;
                case -2038999444:
                    int leftMix = (short) ((left << 4) + keyWords[2]) ^ left + sum;
                    short key3 = keyWords[3];
                    // These steps reduce to shiftedTerm = key word 3 + (left >>> 5), and the next
                    // line to mixed = -(shiftedTerm ^ leftMix); for example, shiftedTerm 1 and
                    // leftMix 0 give mixed -1.
                    int negShifted = -(left >>> 5);
                    int combined = negShifted | key3;
                    int shiftedTerm = combined - negShifted * 2 + (negShifted ^ key3 ^ combined);
                    int mixed = -(shiftedTerm - leftMix - (shiftedTerm | ~leftMix) * 2 - 2);
                    right = (short) ArithmeticUtils.computeLinear(right, 3, -(IntMath2.multiplyAddSubtract(right, -4, 1, mixed) | mixed & 2), 1);
                    // left is updated after right and uses the new right, key words 0 and 1 and
                    // the current sum; the short casts keep both halves at 16 bits.
                    left -= (short) ((right << 4) + keyWords[0]) ^ (sum | right) - (~right & 0x38 & sum) + ((right | 0x38) & sum)
                            ^ (right >>> 5) + keyWords[1];
                    // sum moves by a fixed step each round and wraps within 16 bits.
                    sum -= 40503;
                    round++;
                    state = 2093236949;
                    break;
                case -1809249287:
                    byte lowByte = data[index];
                    // index is a multiple of 4 here, so the first subscript works out to index +
                    // 1. The low-byte term gives the unsigned value of data[index] (byte -1
                    // becomes 255), so left is the little-endian value of bytes index and index +
                    // 1.
                    left = (short) ((data[(index & 1) * 2 + (index ^ 1)] & 0xff) << 8 | 255 - (lowByte | 0xff) + lowByte);
                    int negIndex = -index;
                    int orTwo = negIndex | 2;
                    // The subscript equals index + 2, so right is the little-endian value of bytes
                    // index + 2 and index + 3.
                    right = (short) (data[orTwo - negIndex * 2 + (negIndex ^ 2 ^ orTwo)] & 0xff | (data[index + 3] & 0xff) << 8);
                    // Each block restarts sum and the round counter.
                    sum = -14624;
                    round = 0;
                    state = 2093236949;
                    break;
                case -1740520186:
                    keyWords = new short[4];
                    index = 0;
                    state = 766056152;
                    break;
                case -1489518479:
                    // The subscript equals index * 2 (0, 2, 4, 6), so word i takes key[2i] as its
                    // low byte and key[2i+1] as its high byte; key therefore needs at least 8
                    // bytes.
                    keyWords[index] = (short) (key[(~index & 2) * (index & ~2) + (index & 2) * (index | 2)] & 0xff
                            ^ (key[index * 2 + 1] & 0xff) << 8);
                    index++;
                    state = 766056152;
                    break;
                case -473033593:
                    int length = data.length;
                    int negPosition = -index;
                    int negLength = -length;
                    int orValue = negLength | negPosition;
                    // The target works out to length - index, so for length 7 the tail visits
                    // positions 4, 5 and 6 with key bytes 3, 2 and 1.
                    data[orValue - negLength * 2 + (negLength ^ negPosition ^ orValue)] = (byte) (data[data.length - index] ^ key[index % 8]);
                    index--;
                    state = 1734050766;
                    break;
                case 766056152:
                    state = index < 4 ? -1489518479 : 998066383;
                    break;
                case 974072829:
                    // The tail length is length mod 4; when it is 0, the next state returns at
                    // once.
                    index = data.length % 4;
                    state = 1734050766;
                    break;
                case 998066383:
                    blockEnd = data.length - data.length % 4;
                    index = 0;
                    state = -2143294076;
                    break;
                case 1314339506:
                    return;
                case 1734050766:
                    state = index > 0 ? -473033593 : 1314339506;
                    break;
                case 1771480224:
                    // The processed halves go back into the same four bytes, low byte first, which
                    // changes the caller's array in place.
                    data[index] = (byte) (left & 0xff);
                    data[index + 1] = (byte) (left >> 8 & 0xff);
                    data[index + 2] = (byte) (right & 0xff);
                    data[index + 3] = (byte) (right >> 8 & 0xff);
                    index += 4;
                    state = -2143294076;
                    break;
                case 2093236949:
                    // Each block gets exactly 32 rounds before it is written back.
                    state = round < 32 ? -2038999444 : 1771480224;
                    break;
                default:
                    state = 2093236949;
                    break;
            }
        }
    }
}
