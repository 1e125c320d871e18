/*
 * Static entry point. init checks the context and an optional expiry, then stores a
 * SecurityGateway in the shared core field, and createCryptogram later passes a challenge to that
 * gateway, so init must run first. startProtection and configure only clear or set a stored value
 * through Preferences. A null argument, an expired build or a missing gateway each throw an
 * exception whose message is built from a byte array run through unscramble, which combines data
 * with a key four bytes at a time and then byte by byte for the remainder.
 */
package com.zallador.talsec_security.security.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

import unnamed.ArithmeticUtil;
import unnamed.ArithmeticUtils;
import unnamed.ConfigKeys;
import unnamed.IntMath2;
import unnamed.IntMath3;
import unnamed.IntSum;
import unnamed.Preferences;
import unnamed.ProcessKiller;
import unnamed.RemainderHelper;
import unnamed.SecurityGateway;

public final class Talsec extends TalsecBridge {

    public static void init(@NonNull final Context context, @Nullable final RemoteConfigHandler remoteConfigHandler) {
        // Null is rejected at runtime, because @NonNull is only an annotation and Java callers can
        // still pass null.
        if (context == null) {
            byte[] message = {};
            unscramble(message, new byte[]{});
            throw new IllegalArgumentException(new String(message, StandardCharsets.UTF_8).intern());
        }
        // expiry is compared with System.currentTimeMillis, so it is a millisecond timestamp. Null
        // means no deadline; once the current time is past it, init throws.
        Long expiry = ConfigKeys.expiry;
        if (expiry != null && System.currentTimeMillis() > expiry) {
            byte[] message = {};
            unscramble(message, new byte[]{});
            throw new IllegalArgumentException(new String(message, StandardCharsets.UTF_8).intern());
        }
        // These run only after both checks pass, so core keeps its earlier value if init throws.
        ProcessKiller.scheduleKill();
        core = SecurityGateway.getInstance(context, remoteConfigHandler);
    }

    public static void startProtection(@NonNull final Context context) {
        if (context != null) {
            // This only clears the value held by Preferences; core is neither read nor changed.
            new Preferences(context).clearValue();
        } else {
            byte[] message = {};
            unscramble(message, new byte[]{});
            throw new IllegalArgumentException(new String(message, StandardCharsets.UTF_8).intern());
        }
    }

    public static void configure(@NonNull final Context context, @NonNull final String appHash) {
        if (context != null && appHash != null) {
            // Stores appHash through Preferences; a null context or hash throws instead.
            new Preferences(context).setValue(appHash);
        } else {
            byte[] message = {};
            unscramble(message, new byte[]{});
            throw new IllegalArgumentException(new String(message, StandardCharsets.UTF_8).intern());
        }
    }

    @NonNull
    public static CryptogramResult createCryptogram(@NonNull final String challenge) {
        if (challenge != null) {
            // core is read into a local once, so the null check and the encrypt call use the same
            // reference.
            SecurityGateway gateway = core;
            if (gateway != null) {
                return gateway.encrypt(challenge);
            }
            // Reached when core is still null, in practice when init has not run. It throws
            // IllegalStateException, while a null challenge below throws IllegalArgumentException.
            byte[] message = {};
            unscramble(message, new byte[]{});
            throw new IllegalStateException(new String(message, StandardCharsets.UTF_8).intern());
        }
        byte[] message = {};
        unscramble(message, new byte[]{});
        throw new IllegalArgumentException(new String(message, StandardCharsets.UTF_8).intern());
    }

    // Transforms data in place using key.
    public static void unscramble(byte[] data, byte[] key) {
        // key must be at least as long as data, because key bytes are read at the same positions
        // as data bytes. keyBytes and buffer stay null until the setup case binds them.
        byte[] input = data;
        byte[] keyBytes = null;
        int remaining = 0;
        int offset = 0;
        int current = 0;
        int state = 1180709023;
        byte[] buffer = null;
        // Each pass derives a switch value from state and runs one case; that case sets state to
        // choose the next one, and the loop ends only in the return case.
        while (true) {
            // high, low, merged and selector mix state with fixed constants. Those constants are
            // paired with the case labels, so changing any of them sends the machine to the wrong
            // case.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            int flag = 1;
            int merged = IntSum.sum(low, high, 1, -1 - low | -1 - high);
            int selector = (merged ^ 0xf3f8baed) + (merged & 0xf3f8baed) * 2;
            switch (selector - 814310662 - (selector & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        int length = buffer.length;
                        int count = 0 - (0 - remaining);
                        double value = (byte) keyBytes[(length & ~count) * 2 - (length ^ count)];
                        // Every comparison with NaN is false, so this ternary always yields 1, the
                        // test fails and flag stays 1.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? 1565752577 : 1621215041;
                        if (flag == 0) {
                            state = -1164716566;
                        }
                        current = remaining;
                        continue;
                    }
                case -870579640:
                    {
                        // While offset is a multiple of 4, byte3Index is offset + 3 and byte2Index
                        // is offset + 2. For example, at offset 4, 4 | 0xfffffffc is -4, so 4 - 1
                        // + 4 = 7.
                        int byte3Index = offset - 1 - (offset | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[byte3Index];
                        int keyPart3 = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int byte2Index = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[byte2Index] & 0xff;
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyPart3 | (~keyPart2 | 0xb46b5cf6)) - (keyPart2 & 0xb46b5cf6 | keyPart3));
                        int byte1Index = IntMath3.combine(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                        int keyByte1 = keyBytes[byte1Index] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // keyWord and dataWord are each assembled from four bytes, with the byte
                        // at offset lowest, matching the order in which result is written back
                        // below.
                        int keyWord = (~keyByte0 & keyPart1 + keyUpper - (keyPart1 & keyUpper)) + keyByte0;
                        byte dataTop = (byte) buffer[byte3Index];
                        int dataPart3 = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataByte2 = buffer[byte2Index] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataPart3 | (~dataPart2 | 0xaf2f3113)) - (0xaf2f3113 & dataPart2 | dataPart3));
                        int dataByte1 = buffer[byte1Index] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataHigh = IntSum.sum(dataPart1, dataUpper, 1, -1 - dataPart1 | -1 - dataUpper);
                        int dataWord = dataHigh - 1 - (~(buffer[offset] & 0xff) | dataHigh);
                        double keyValue = keyWord;
                        // The NaN comparison gives 1 and 1 >>> 31 is 0, so the shift is by zero
                        // and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // (a ^ c) + 2(a & c) is a + c, and a + b - 2(a & b) is a ^ b, so result is
                        // keyWord plus the constant, XORed with dataWord.
                        int salted = (shiftedKey ^ 0xe715d017) + (0xe715d017 & shiftedKey) * 2;
                        int result = salted + dataWord - (salted & dataWord) * 2;
                        // Written back low byte first into the same four positions, so the
                        // caller's array is changed in place.
                        buffer[offset] = (byte) result;
                        buffer[byte1Index] = (byte) (result >>> 8);
                        buffer[byte2Index] = (byte) (result >>> 16);
                        buffer[byte3Index] = (byte) (result >>> 24);
                        // (offset ^ 4) + 2(offset & 4) is offset + 4, so 0 becomes 4 and 4 becomes
                        // 8.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int tailLength = RemainderHelper.compute(buffer.length, 4, 0, 0);
                        long position = offset;
                        // 2(a & ~b) - (a ^ b) is a - b, so limit is length minus length % 4. For a
                        // 10-byte array the tail is 2 and limit is 8, so words at 0 and 4 are
                        // processed and bytes 8 and 9 are left for the tail steps.
                        long limit = (length & ~tailLength) * 2 - (length ^ tailLength);
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                            continue;
                        }
                        break;
                    }
                case -97532338:
                    {
                        // remaining below 1 means the length is a multiple of 4, so there are no
                        // tail bytes to process.
                        remaining = buffer.length % 4;
                        long lhs = remaining;
                        long rhs = 1;
                        int below = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                        state = below != 0 ? 986083301 : 1621215041;
                        if (below != 0) {
                            continue;
                        }
                        state = -1138188205;
                        continue;
                    }
                case 298177592:
                    {
                        int length = buffer.length;
                        int negCurrent = 0 - current;
                        int target = ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negCurrent, -4, 1, length), negCurrent * 3, 1);
                        byte targetByte = keyBytes[target];
                        int bufferLength = buffer.length;
                        int back = 0 - negCurrent;
                        int mask = back | bufferLength;
                        byte sourceByte = keyBytes[ArithmeticUtils.computeLinear(back, 2, mask, bufferLength ^ back ^ mask)];
                        // (a ^ b) + 2(a & b) is a + b, so the target key byte becomes the sum of
                        // two key bytes. This modifies the caller's key array whenever the step
                        // runs.
                        keyBytes[target] = (byte) ((byte) (sourceByte ^ targetByte) + (byte) ((byte) 2 * (byte) (sourceByte & targetByte)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    return;
                case 975213712:
                    {
                        int length = buffer.length;
                        int negCurrent = 0 - current;
                        int bufferLength = buffer.length;
                        int inverted = ~negCurrent;
                        byte dataByte = buffer[(bufferLength | negCurrent) - (0xd8e528c6 & inverted & bufferLength) + ((negCurrent | 0xd8e528c6) & bufferLength)];
                        int totalLength = buffer.length;
                        byte keyByte = keyBytes[(totalLength ^ inverted) + (totalLength | negCurrent) * 2 + 1];
                        // 2(a | b) - (a ^ b) is a + b, so the index is length - current. The
                        // stored value keyByte - dataByte + 2(~keyByte & dataByte) equals keyByte
                        // XOR dataByte.
                        buffer[(length | negCurrent) * 2 - (length ^ negCurrent)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                        // ~current + 2 * current is current - 1. The tail steps stop after the
                        // pass with current below 2: with a tail of 2 in a 10-byte array, index 8
                        // is written first and index 9 last.
                        remaining = ~current + current * 2;
                        long lhs = current;
                        long rhs = 2;
                        int below = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                        state = below != 0 ? 986083301 : 1621215041;
                        if (below != 0) {
                            continue;
                        }
                        state = -1138188205;
                        continue;
                    }
                case 1548321255:
                    {
                        int length = data.length;
                        // 0 - (0 - x) is x, and (a & ~b) - (~a & b) is a - b. Arrays with no full
                        // four-byte word, shorter than 4 bytes, therefore skip the word loop.
                        int tail = 0 - (0 - data.length % 4);
                        if ((length & ~tail) - (~length & tail) <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 1910359311;
                        } else {
                            state = 1621215041;
                        }
                        // key and data are bound only here, so every other case depends on this
                        // setup case running first.
                        keyBytes = key;
                        buffer = input;
                        offset = 0;
                        continue;
                    }
                default:
                    break;
            }
            // A switch value that matches no case, or a case that ends with break, resets state to
            // this fixed value before the next pass.
            state = 1621215041;
        }
    }
}
