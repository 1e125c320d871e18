/*
 * Runs checks that flag a debuggable app, an attached debugger, and a positive number on a
 * prefixed line of a file. Every message, prefix and path string comes from a byte array rewritten
 * by transformBytes and read as UTF-8. transformBytes uses the same state-driven loop as
 * decodeConstants: a setup step, four-byte XOR blocks, then the leftover tail bytes. start calls
 * runChecks, which packs the results into a SyncState built inside the lambda given to
 * createRequest and hands the request to the parent's applyResult. Each check that fires records a
 * finding through addFinding before returning true.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Relies on the parent for addFinding, createRequest, applyResult and the reporter field read by
 * isRunning.
 */
public class TamperDetector2 extends AbstractSecurityModule {

    // Transforms data in place with key; the order of steps is driven by a state value.
    public static void transformBytes(byte[] data, byte[] key) {
        byte[] input = data;
        byte[] target = null;
        int state = -585497720;
        int tailIndex = 0;
        int blockIndex = 0;
        int tailCount = 0;
        byte[] keyBytes = null;

        while (true) {
            int high = (state & 0x1000000) * (state | 0x1000000)
                    + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = ~((~shifted | 0xf1cb17fb | high) - (shifted & 0xf1cb17fb | high));
            int adjusted = -1081514022 - (mixed & 2 | -10362931 - mixed);
            // The helper computes multiplier * a - b - c, so selector is 2 * (adjusted |
            // 0xe67a7917) - adjusted + 428181225.
            int selector = IntOps.multiplySubtract(adjusted | 0xe67a7917, 2, adjusted, -428181225);
            int flag = 1;

            switch (selector) {

                case -1819084085: {
                    int length = target.length;
                    int negIndex = 0 - tailIndex;
                    int length1 = target.length;
                    int posIndex = 0 - negIndex;
                    // Every index here reduces to target.length - tailIndex.
                    byte dataByte = target[(length1 & ~posIndex) - (~length1 & posIndex)];
                    int length2 = target.length;
                    byte keyByte = keyBytes[(length2 | negIndex) - (~negIndex & 0x9bfb9859 & length2)
                            + ((0x9bfb9859 | negIndex) & length2)];
                    // 2 * (k | d) - k - d equals k ^ d: for k = 0x0F and d = 0x3C, 126 - 15 - 60 =
                    // 51 = 0x33.
                    target[(length | negIndex) * 2 - (length ^ negIndex)] = (byte) ((byte) ((byte) ((byte) 2
                            * (byte) (keyByte | dataByte)) - (byte) keyByte) - (byte) dataByte);
                    tailCount = 4 - (5 - tailIndex | tailIndex & 2);
                    long current = tailIndex;
                    long two = 2;
                    int below = (current < two ? -1 : current == two ? 0 : 1) >>> 31 & 1;
                    // tailIndex < 2 selects 2100390411; otherwise break leads to -2079636786 after
                    // the switch.
                    state = below != 0 ? 2100390411 : -897645243;
                    if (below != 0) {
                        continue;
                    }
                    break;
                }

                case -1350640889: {
                    int length = data.length;
                    int negTail = 0 - data.length % 4;
                    // The expression reduces to length + negTail, the bytes in whole blocks:
                    // length 5 gives 4.
                    if ((length | negTail) - (~negTail & 0x3831aa16 & length) + ((0x3831aa16 | negTail) & length) <= 0) {
                        flag = 0;
                    }
                    // A positive block count ends with state -1469476344 because the next lines
                    // overwrite the ternary's -897645243; zero gives 1251644638.
                    state = flag != 0 ? -897645243 : 1251644638;
                    if (flag != 0) {
                        state = -1469476344;
                    }
                    keyBytes = key;
                    target = input;
                    blockIndex = 0;
                    continue;
                }

                case -477594107: {
                    int length = target.length;
                    int negIndex = 0 - tailIndex;
                    int keyIndex = (length | negIndex) - (~negIndex & 0xe14783f0 & length)
                            + ((0xe14783f0 | negIndex) & length);
                    byte keyByte = keyBytes[keyIndex];
                    int length1 = target.length;
                    // This index equals keyIndex, so both reads return the same key byte.
                    byte otherKeyByte = keyBytes[(negIndex | length1) * 2 - (length1 ^ negIndex)];
                    int negKeyByte = (byte) 0 - (byte) keyByte;
                    int combined = negKeyByte | otherKeyByte;
                    // With a = -keyByte and b = otherKeyByte this is (a | b) + (a & b) - 2a = b -
                    // a, so the key byte is doubled with byte wrap: 0x50 becomes 0xA0 (-96).
                    keyBytes[keyIndex] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negKeyByte))
                            + (byte) (otherKeyByte ^ negKeyByte ^ combined));
                    state = -1057239115;
                    continue;
                }

                case 769572960:
                    return;

                case 783648904: {
                    // For a multiple-of-4 blockIndex, index3, index2 and index1 are blockIndex +
                    // 3, + 2 and + 1; blockIndex 8 gives 11, 10 and 9.
                    int index3 = blockIndex + 4 + (-1 - blockIndex | 0xfffffffc);
                    byte keyHigh = (byte) keyBytes[index3];
                    int keyHighShifted = (keyHigh & 0x1000000) * (keyHigh | 0x1000000)
                            + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                    int twoBit = blockIndex & 2;
                    int index2 = blockIndex + 2 - twoBit;
                    int keyByte2 = keyBytes[index2] & 0xff;
                    int keyShifted2 = keyByte2 * (~keyByte2 & 0x10000);
                    int keyUpper = ~((~keyShifted2 | 0x1bdaa809 | keyHighShifted) - (keyShifted2 & 0x1bdaa809 | keyHighShifted));
                    int index1 = blockIndex + 1 - (blockIndex & 1);
                    int keyByte1 = keyBytes[index1] & 0xff;
                    int keyShifted1 = keyByte1 * (~keyByte1 & 0x100);
                    int keyPartial = ~((keyUpper | (~keyShifted1 | 0x4f34c9ef)) - (keyShifted1 & 0x4f34c9ef | keyUpper));
                    int keyByte0 = keyBytes[blockIndex] & 0xff;
                    int keyWord = IntSum.sum(keyPartial, keyByte0, 1, -1 - keyPartial | -1 - keyByte0);
                    byte dataHigh = (byte) target[index3];
                    int dataHighShifted = (dataHigh & 0x1000000) * (dataHigh | 0x1000000)
                            + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                    int dataByte2 = target[index2] & 0xff;
                    int dataShifted2 = dataByte2 * (~dataByte2 & 0x10000);
                    int dataUpper = IntMath3.combine(~dataHighShifted & 0x622bed86 & dataShifted2, dataShifted2,
                            dataHighShifted, (0x622bed86 | dataHighShifted) & dataShifted2);
                    int dataByte1 = target[index1] & 0xff;
                    int dataShifted1 = dataByte1 * (~dataByte1 & 0x100);
                    int dataPartial = ~((dataUpper | (~dataShifted1 | 0x853f6546)) - (0x853f6546 & dataShifted1 | dataUpper));
                    int dataByte0 = target[blockIndex] & 0xff;
                    int dataWord = IntSum.sum(dataPartial, dataByte0, 1, -1 - dataPartial | -1 - dataByte0);
                    double keyValue = keyWord;
                    // Comparisons with NaN are false, so the shift amount is 0 and keyShiftedWord
                    // equals keyWord; result below is keyWord XOR dataWord.
                    int keyShiftedWord = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                    int result = keyShiftedWord + dataWord - (keyShiftedWord & dataWord) * 2;

                    // Store 4 bytes
                    target[blockIndex] = (byte) result;
                    target[index1] = (byte) (result >>> 8);
                    target[index2] = (byte) (result >>> 16);
                    target[index3] = (byte) (result >>> 24);

                    // twoBit is 0 for a multiple of 4, so this is -11 - (-15 - blockIndex), that
                    // is blockIndex + 4.
                    blockIndex = -11 - (-15 - blockIndex | twoBit);
                    int length = target.length;
                    int tail = RemainderHelper.compute(target.length, 4, 0, 0);
                    long position = blockIndex;
                    // 2 * (L & ~t) - (L ^ t) equals L - t; for length 10 and tail 2 the limit is
                    // 8, so blocks start at 0 and 4.
                    long limit = (length & ~tail) * 2 - (length ^ tail);
                    int below = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                    if (below != 0) {
                        // Further blocks use the setup step's block state -1469476344; otherwise
                        // 1251644638, its no-block state.
                        state = -897645243;
                    } else {
                        state = 1251644638;
                    }
                    if (below != 0) {
                        state = -1469476344;
                    }
                    continue;
                }

                case 1758587480: {
                    int length = target.length;
                    int negCount = 0 - tailCount;
                    // The index reduces to target.length - tailCount; the NaN comparison yields 1,
                    // so flag stays 1 and state becomes -1057239115.
                    double keyValue = (byte) keyBytes[(length | negCount) - (0x310b7971 & ~negCount & length)
                            + ((negCount | 0x310b7971) & length)];
                    if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = -1057239115;
                    } else {
                        state = -897645243;
                    }
                    tailIndex = tailCount;
                    continue;
                }

                case 2013813686: {
                    // tailCount < 1, i.e. a length that is a multiple of 4, selects 2100390411;
                    // otherwise break leads to -2079636786.
                    tailCount = target.length % 4;
                    long count = tailCount;
                    long one = 1;
                    int below = (count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1;
                    state = below != 0 ? 2100390411 : -897645243;
                    if (below != 0) {
                        continue;
                    }
                    break;
                }

                default:
                    // Selectors that match no case continue with -897645243.
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }

    public final boolean isAppDebuggable(@NonNull Context context) {
        // FLAG_DEBUGGABLE is set when the app is built with debugging enabled; the finding's
        // message is rewritten in place before the String is built.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            byte[] messageBytes = {};
            transformBytes(messageBytes, new byte[] {});
            Charset charset = StandardCharsets.UTF_8;
            addFinding(new String(messageBytes, charset).intern(), null);
            return true;
        }
        return false;
    }

    public final boolean isDebuggerAttached() {
        // Debug.isDebuggerConnected reports whether a debugger is attached at this moment.
        if (Debug.isDebuggerConnected()) {
            byte[] messageBytes = {};
            transformBytes(messageBytes, new byte[] {});
            Charset charset = StandardCharsets.UTF_8;
            addFinding(new String(messageBytes, charset).intern(), null);
            return true;
        }
        return false;
    }

    // Looks for a line starting with a prefix in a file and checks whether its number is positive.
    public final boolean hasPositiveFileValue() {
        byte[] prefixBytes = {};
        transformBytes(prefixBytes, new byte[] {});
        Charset charset = StandardCharsets.UTF_8;
        String prefix = new String(prefixBytes, charset).intern();
        try {
            byte[] pathBytes = {};
            transformBytes(pathBytes, new byte[] {});
            String path = new String(pathBytes, charset).intern();
            FileInputStream fileInputStream = new FileInputStream(path);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            // Closing the BufferedReader also closes the InputStreamReader and FileInputStream it
            // wraps; 1000 is the character buffer size.
            try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 1000)) {
                String readLine;
                do {
                    readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        return false;
                    }
                } while (readLine.length() <= prefix.length()
                        || !readLine.substring(0, prefix.length()).equalsIgnoreCase(prefix));

                // A line holding only the prefix plus one character leaves an empty string, which
                // Integer.decode rejects with NumberFormatException, caught below.
                if (Integer.decode(readLine.substring(prefix.length() + 1).trim()).intValue() > 0) {
                    byte[] messageBytes = {};
                    transformBytes(messageBytes, new byte[] {});
                    Charset messageCharset = StandardCharsets.UTF_8;
                    addFinding(new String(messageBytes, messageCharset).intern(), null);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The non-short-circuit | runs both isDebuggerAttached and isAppDebuggable, so each can add
     * its own finding; the first field is true only when both return false, the second only when
     * no positive value was found, and the third is always true.
     */
    public void runChecks(@NonNull Context context) {
        super.applyResult(createRequest(() -> new SyncState(

                !(isDebuggerAttached() | isAppDebuggable(context)),

                !hasPositiveFileValue(),

                true
        )));
    }

    @Override
    public void start(@NonNull Context context) {
        runChecks(context);
    }

    @Override
    public boolean isRunning() {
        // Reports the reporter state's isRestricted flag rather than whether a check is currently
        // running.
        return reporter.getState().isRestricted();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Hands the reporter, mask and store unchanged to AbstractSecurityModule.
     */
    public TamperDetector2(@NonNull ThreatReporter p9,
                           @NonNull BitMask p10,
                           @NonNull SecurityStore p11) {
        super(p9, p10, p11);
    }
}
