/*
 * Runs commands through Runtime.exec and returns the first token of their standard output, and
 * reads an integer through a reflectively called static method. runCommandSafely wraps
 * runCommandOutput, which passes runCommand's stdout stream to readFirstToken. The delimiter and
 * the reflective names are stored as byte arrays and turned into text by decodeBytes. decodeBytes
 * works in place with the same state-driven loop as in AbstractTaskBase, first over whole 4-byte
 * words and then over the 0 to 3 leftover bytes.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class ShellCommands {

    @Nullable
    public static InputStream runCommand(@NonNull String command) throws IOException {
        // exec(String) splits the command on whitespace without a shell, so pipes and quoting are
        // not interpreted. Only stdout is handed back; stderr is left unread, and the process is
        // neither waited for nor destroyed here.
        Process process = Runtime.getRuntime().exec(command);
        if (process != null) {
            return process.getInputStream();
        }
        return null;
    }

    @Nullable
    public static String readFirstToken(@NonNull InputStream inputStream) {
        // The Scanner is never closed, so the caller's stream stays open. When the input holds no
        // token, next() throws NoSuchElementException, which is turned into null.
        try {
            Scanner scanner = new Scanner(inputStream);

            // These bytes are decoded in place before the String is built; useDelimiter treats the
            // resulting text as a regular expression, not a literal.
            byte[] decryptedString = {-22, -60};
            decodeBytes(decryptedString, new byte[]{});
            String key = new String(decryptedString, StandardCharsets.UTF_8);

            return scanner.useDelimiter(key.intern()).next().trim();
        } catch (NoSuchElementException ex) {
            return null;
        }
    }

    // Decodes the given bytes in place using the key bytes.
    public static void decodeBytes(byte[] data, byte[] key) {
        // As in AbstractTaskBase, keyBytes and out are set only by the setup case that measures
        // data.length, and out is the caller's array itself. The word pass reads keyBytes at the
        // same indexes as data, so the key must reach at least as far as the last whole word.
        byte[] source = data;
        byte[] keyBytes = null;
        int tail = 0;
        int offset = 0;
        int tailIndex = 0;
        int state = 1180709023;
        byte[] out = null;
        // Here an unmatched label breaks out of the switch, and the line after the switch sets a
        // fixed follow-up state.
        while (true) {
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateLow = state >>> 8;
            int flag = 1;
            int rotated = IntSum.sum(stateLow, stateHigh, 1, -1 - stateLow | -1 - stateHigh);
            int mixed = (rotated ^ 0xf3f8baed) + (rotated & 0xf3f8baed) * 2;
            switch (mixed - 814310662 - (mixed & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        // length & ~t doubled minus length ^ t equals length - t, so this reads
                        // the key byte at the first leftover position, then stores the count in
                        // tailIndex for the per-byte case.
                        int length = out.length;
                        int negTail = 0 - (0 - tail);
                        double value = (byte) keyBytes[(length & ~negTail) * 2 - (length ^ negTail)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? 1565752577 : 1621215041;
                        if (flag == 0) {
                            state = -1164716566;
                        }
                        tailIndex = tail;
                        continue;
                    }
                // Word step. It builds the key int and the data int from the four bytes at
                // offset..offset+3, byte 0 lowest, and mixes in a constant on the key side. It
                // combines the two ints and writes the result back in the same byte order.
                case -870579640:
                    {
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyMid2 | 0xb46b5cf6)) - (keyMid2 & 0xb46b5cf6 | keyHigh));
                        int index1 = IntMath3.combine(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyMid1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = (~keyByte0 & keyMid1 + keyUpper - (keyMid1 & keyUpper)) + keyByte0;
                        byte dataByte3 = (byte) out[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = out[index2] & 0xff;
                        int dataMid2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid2 | 0xaf2f3113)) - (0xaf2f3113 & dataMid2 | dataHigh));
                        int dataByte1 = out[index1] & 0xff;
                        int dataMid1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataUpper3 = IntSum.sum(dataMid1, dataUpper, 1, -1 - dataMid1 | -1 - dataUpper);
                        int dataWord = dataUpper3 - 1 - (~(out[offset] & 0xff) | dataUpper3);
                        double keyValue = keyWord;
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int adjustedKey = (shiftedKey ^ 0xe715d017) + (0xe715d017 & shiftedKey) * 2;
                        int result = adjustedKey + dataWord - (adjustedKey & dataWord) * 2;
                        out[offset] = (byte) result;
                        out[index1] = (byte) (result >>> 8);
                        out[index2] = (byte) (result >>> 16);
                        out[index3] = (byte) (result >>> 24);
                        // Advances offset by 4, as in AbstractTaskBase. The loop repeats while
                        // offset stays below a limit built from out.length and the remainder from
                        // RemainderHelper.compute.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = out.length;
                        int remainder = RemainderHelper.compute(out.length, 4, 0, 0);
                        long current = offset;
                        long limit = (length & ~remainder) * 2 - (length ^ remainder);
                        if (((current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                            continue;
                        }
                        break;
                    }
                case -97532338:
                    {
                        // Leftover byte count, from 0 to 3; a nonzero count leads to the per-byte
                        // steps.
                        tail = out.length % 4;
                        long current = tail;
                        long limit = 1;
                        int noTail = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        state = noTail != 0 ? 986083301 : 1621215041;
                        if (noTail != 0) {
                            continue;
                        }
                        state = -1138188205;
                        continue;
                    }
                case 298177592:
                    {
                        // Rewrites one key byte from another before a leftover byte is used, which
                        // changes the caller's key array.
                        int length = out.length;
                        int negTail = 0 - tailIndex;
                        int index = ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negTail, -4, 1, length), negTail * 3, 1);
                        byte current = keyBytes[index];
                        int lengthAgain = out.length;
                        int posTail = 0 - negTail;
                        int combined = posTail | lengthAgain;
                        byte other = keyBytes[ArithmeticUtils.computeLinear(posTail, 2, combined, lengthAgain ^ posTail ^ combined)];
                        keyBytes[index] = (byte) ((byte) (other ^ current) + (byte) ((byte) 2 * (byte) (other & current)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    return;
                case 975213712:
                    {
                        // (length | -t) * 2 - (length ^ -t) equals length - t, so the byte written
                        // is out[length - tailIndex]. tail then drops by one, and the case leaves
                        // the leftover phase once the counter just used was below 2.
                        int length = out.length;
                        int negTail = 0 - tailIndex;
                        int lengthAgain = out.length;
                        int notNegTail = ~negTail;
                        byte current = out[(lengthAgain | negTail) - (0xd8e528c6 & notNegTail & lengthAgain) + ((negTail | 0xd8e528c6) & lengthAgain)];
                        int lengthThird = out.length;
                        byte keyByte = keyBytes[(lengthThird ^ notNegTail) + (lengthThird | negTail) * 2 + 1];
                        out[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) keyByte - (byte) current)
                                + (byte) ((byte) 2 * (byte) (~keyByte & current)));
                        tail = ~tailIndex + tailIndex * 2;
                        long position = tailIndex;
                        long limit = 2;
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? 986083301 : 1621215041;
                        if (more != 0) {
                            continue;
                        }
                        state = -1138188205;
                        continue;
                    }
                case 1548321255:
                    {
                        // Same measure as in AbstractTaskBase: length minus length % 4. The word
                        // loop runs only when this is positive; otherwise processing goes straight
                        // to the leftover handling.
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 1910359311;
                        } else {
                            state = 1621215041;
                        }
                        keyBytes = key;
                        out = source;
                        offset = 0;
                        continue;
                    }
                default:
                    break;
            }
            state = 1621215041;
        }
    }

    @Nullable
    public static String runCommandSafely(@NonNull String command) {
        // Any exception, from exec or from reading, becomes null. null therefore covers three
        // cases: the command failed, it produced no stream, or it produced no token.
        try {
            return runCommandOutput(command);
        } catch (Exception ex) {
            return null;
        }
    }

    @Nullable
    public static String runCommandOutput(@NonNull String command) throws IOException {
        // Chains runCommand into readFirstToken. The IOException from exec reaches the caller
        // here, unlike in runCommandSafely.
        InputStream inputStream = runCommand(command);
        if (inputStream != null) {
            return readFirstToken(inputStream);
        }
        return null;
    }

    @SuppressLint("PrivateApi")
    public static int getSystemPropertyAsInt(@NonNull String propName) {
        // Stays 0 whenever the value is null, is not a decimal integer, or any reflective step
        // fails. So a returned 0 cannot be told apart from a real zero value.
        int result = 0;
        try {
            // The class name and the method name are each decoded in place from their own arrays
            // before use.
            byte[] decryptedString = {};
            decodeBytes(decryptedString, new byte[]{});
            String key = new String(decryptedString, StandardCharsets.UTF_8);

            Class<?> systemProperties = Class.forName(key.intern());

            byte[] decryptedString2 = {};
            decodeBytes(decryptedString2, new byte[]{});
            String key2 = new String(decryptedString2, StandardCharsets.UTF_8);

            Method get = systemProperties.getMethod(key2.intern(), String.class);

            Object[] params = new Object[1];
            params[0] = propName;
            // invoke with a null receiver only works for a static method. A return value that is
            // not a String fails the cast, and that ClassCastException is caught below like every
            // other failure.
            String value = (String) get.invoke(null, params);
            if (value != null) {
                result = Integer.parseInt(value);
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
