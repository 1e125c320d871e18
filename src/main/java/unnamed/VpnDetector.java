/*
 * Checks whether the device's active network uses VPN transport and reports the outcome through
 * BaseTask. start calls refreshStatus, which passes bindRequest a request built from a lambda.
 * That lambda creates a SyncState whose first argument is the inverse of isVpnActive. When a VPN
 * is found, isVpnActive records a finding from two strings that unscrambleBytes decodes in place
 * and then turns into UTF-8 text. It also notifies ThreatListener.registered when a listener is
 * set.
 */
package unnamed;

import com.zallador.talsec_security.security.api.ThreatListener;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

// Detects an active VPN connection on the device
public class VpnDetector extends BaseTask {

    /**
     * Passes the reporter and store straight to BaseTask; the constructor sets up nothing else.
     */
    public VpnDetector(@NonNull ThreatReporter iThreatReporter, @NonNull SecurityStore iSecurityStore) {
        super(iThreatReporter, iSecurityStore);
    }

    // Unscrambles the work bytes in place, using the copy bytes as key
    private static void unscrambleBytes(byte[] work, byte[] copy) {
        // Runs as a loop-driven state machine. On each pass, seed is mixed into a selector that
        // picks a case, and the case sets the next seed. The cases set up data and key, rework
        // full 4-byte words from the front, count the trailing bytes, rework each trailing byte,
        // and return. work is rewritten in place, and copy can also be written, because key
        // aliases it.
        byte[] source = work;
        byte[] data = null;
        int seed = -585497720;
        int tailIndex = 0;
        int offset = 0;
        int remainder = 0;
        byte[] key = null;
        while (true) {
            // high equals seed << 24: exactly one of the two products is nonzero, depending on bit
            // 24, and either one yields the shifted value.
            int high = (seed & 0x1000000) * (seed | 0x1000000) + (seed & 0xfeffffff) * (~seed & 0x1000000);
            int shifted = seed >>> 8;
            int mixed = ~((~shifted | 0xf1cb17fb | high) - (shifted & 0xf1cb17fb | high));
            int folded = -1081514022 - (mixed & 2 | -10362931 - mixed);
            int selector = IntOps.multiplySubtract(folded | 0xe67a7917, 2, folded, -428181225);
            int flag = 1;
            switch (selector) {
                case -1819084085: {
                    int length = data.length;
                    int negTail = 0 - tailIndex;
                    int length1 = data.length;
                    int posTail = 0 - negTail;
                    // Trailing-byte step: the read, key and write indices all reduce to
                    // data.length - tailIndex. Since 2 * (k | c) - k - c equals k ^ c, the byte is
                    // XORed with the key byte at the same position.
                    byte current = data[(length1 & ~posTail) - (~length1 & posTail)];
                    int length2 = data.length;
                    byte keyByte = key[(length2 | negTail) - (~negTail & 0x9bfb9859 & length2) + ((0x9bfb9859 | negTail) & length2)];
                    data[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | current))
                            - (byte) keyByte) - (byte) current);
                    // (5 - t) | (t & 2) gives 2, 3 and 4 for t = 3, 2 and 1, so remainder becomes
                    // t - 1. below is 1 when t was under 2, which marks the last trailing byte.
                    remainder = 4 - (5 - tailIndex | tailIndex & 2);
                    long index = tailIndex;
                    long two = 2;
                    int below = (index < two ? -1 : index == two ? 0 : 1) >>> 31 & 1;
                    seed = below != 0 ? 2100390411 : -897645243;
                    if (below != 0) {
                        continue;
                    }
                    break;
                }
                case -1350640889: {
                    // The test sums length and negRemainder, giving length rounded down to a
                    // multiple of 4, so flag stays 1 only when a full word exists; length 6 gives
                    // 4, length 2 gives 0.
                    int length = work.length;
                    int negRemainder = 0 - work.length % 4;
                    if ((length | negRemainder) - (~negRemainder & 0x3831aa16 & length) + ((0x3831aa16 | negRemainder) & length) <= 0) {
                        flag = 0;
                    }
                    seed = flag != 0 ? -897645243 : 1251644638;
                    if (flag != 0) {
                        seed = -1469476344;
                    }
                    // key and data now alias the caller's arrays, so later writes change them
                    // directly.
                    key = copy;
                    data = source;
                    offset = 0;
                    continue;
                }
                case -477594107: {
                    int length = data.length;
                    int negTail = 0 - tailIndex;
                    int tailPos = (length | negTail) - (~negTail & 0xe14783f0 & length) + ((0xe14783f0 | negTail) & length);
                    // Rewrites the key byte at data.length - tailIndex from its own value; both
                    // index expressions reduce to that position.
                    byte current = key[tailPos];
                    int length1 = data.length;
                    byte other = key[(negTail | length1) * 2 - (length1 ^ negTail)];
                    int negated = (byte) 0 - (byte) current;
                    int merged = negated | other;
                    key[tailPos] = (byte) ((byte) ((byte) merged - (byte) ((byte) 2 * (byte) negated))
                            + (byte) (other ^ negated ^ merged));
                    seed = -1057239115;
                    continue;
                }
                case 769572960:
                    // The only exit from the loop.
                    return;
                case 783648904: {
                    // For a word-aligned offset, -1 - offset | 0xfffffffc is -1, so byte3Index is
                    // offset + 3. byte2Index and byte1Index reduce to offset + 2 and offset + 1.
                    int byte3Index = offset + 4 + (-1 - offset | 0xfffffffc);
                    byte keyHigh = (byte) key[byte3Index];
                    // Each byte is moved to its little-endian place: v * (~v & 0x10000) is v << 16
                    // for v in 0..255, and the signed top byte becomes v << 24.
                    int keyHighShifted = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                    int offsetBit = offset & 2;
                    int byte2Index = offset + 2 - offsetBit;
                    int keyByte2 = key[byte2Index] & 0xff;
                    int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                    int keyUpper = ~((~keyByte2Shifted | 0x1bdaa809 | keyHighShifted) - (keyByte2Shifted & 0x1bdaa809 | keyHighShifted));
                    int byte1Index = offset + 1 - (offset & 1);
                    int keyByte1 = key[byte1Index] & 0xff;
                    int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                    int keyUpperThree = ~((keyUpper | (~keyByte1Shifted | 0x4f34c9ef)) - (keyByte1Shifted & 0x4f34c9ef | keyUpper));
                    int keyByte0 = key[offset] & 0xff;
                    int keyWord = IntSum.sum(keyUpperThree, keyByte0, 1, -1 - keyUpperThree | -1 - keyByte0);
                    byte dataHigh = (byte) data[byte3Index];
                    int dataHighShifted = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                    int dataByte2 = data[byte2Index] & 0xff;
                    int dataByte2Shifted = dataByte2 * (~dataByte2 & 0x10000);
                    int dataUpper = IntMath3.combine(~dataHighShifted & 0x622bed86 & dataByte2Shifted, dataByte2Shifted, dataHighShifted, (0x622bed86 | dataHighShifted) & dataByte2Shifted);
                    int dataByte1 = data[byte1Index] & 0xff;
                    int dataByte1Shifted = dataByte1 * (~dataByte1 & 0x100);
                    int dataUpperThree = ~((dataUpper | (~dataByte1Shifted | 0x853f6546)) - (0x853f6546 & dataByte1Shifted | dataUpper));
                    int dataByte0 = data[offset] & 0xff;
                    int dataWord = IntSum.sum(dataUpperThree, dataByte0, 1, -1 - dataUpperThree | -1 - dataByte0);
                    double keyValue = keyWord;
                    int keyShifted = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                    // a + b - 2 * (a & b) equals a ^ b, so the data word is XORed with the key
                    // word and then stored back lowest byte first.
                    int result = keyShifted + dataWord - (keyShifted & dataWord) * 2;
                    data[offset] = (byte) result;
                    data[byte1Index] = (byte) (result >>> 8);
                    data[byte2Index] = (byte) (result >>> 16);
                    data[byte3Index] = (byte) (result >>> 24);
                    // offsetBit is 0 for aligned offsets, so this is -11 - (-15 - offset), which
                    // is offset + 4.
                    offset = -11 - (-15 - offset | offsetBit);
                    int length = data.length;
                    int tail = RemainderHelper.compute(data.length, 4, 0, 0);
                    long current = offset;
                    long limit = (length & ~tail) * 2 - (length ^ tail);
                    // more is 1 while offset is below limit, which keeps the word loop going;
                    // otherwise control moves on to the trailing bytes.
                    int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                    if (more != 0) {
                        seed = -897645243;
                    } else {
                        seed = 1251644638;
                    }
                    if (more != 0) {
                        seed = -1469476344;
                    }
                    continue;
                }
                case 1758587480: {
                    int length = data.length;
                    int negRemainder = 0 - remainder;
                    double value = (byte) key[(length | negRemainder) - (0x310b7971 & ~negRemainder & length) + ((negRemainder | 0x310b7971) & length)];
                    if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        seed = -1057239115;
                    } else {
                        seed = -897645243;
                    }
                    // tailIndex takes the trailing count that the per-byte steps count down.
                    tailIndex = remainder;
                    continue;
                }
                case 2013813686: {
                    // Trailing byte count, 0 to 3. below is 1 when none remain.
                    remainder = data.length % 4;
                    long count = remainder;
                    long one = 1;
                    int below = (count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1;
                    seed = below != 0 ? 2100390411 : -897645243;
                    if (below != 0) {
                        continue;
                    }
                    break;
                }
                default:
                    seed = -897645243;
                    continue;
            }
            seed = -2079636786;
        }
    }

    public void refreshStatus(@NonNull Context iContext) {
        // The VPN check runs inside the lambda given to createRequest. A detected VPN makes the
        // first SyncState argument false, and the other two arguments are always true.
        super.bindRequest(createRequest(() -> new SyncState(!isVpnActive(iContext), true, true)));
    }

    /**
     * Indicates whether the active network of the device uses a VPN transport.
     * @return true when a VPN connection was found, false if not.
     */
    public final boolean isVpnActive(@NonNull Context iContext) {
        // A missing ConnectivityManager, active network or capabilities object makes the method
        // return false rather than fail.
        ConnectivityManager connectivityManager = iContext.getSystemService(ConnectivityManager.class);
        if(connectivityManager == null) {
            return false;
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        try {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Only the active network is inspected, so a VPN on any other network goes unseen
            // here.
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                byte[] bytes = { };
                unscrambleBytes(bytes, new byte[]{});
                byte[] bytes1 = { };
                unscrambleBytes(bytes1, new byte[]{});
                addFinding(new String(bytes, StandardCharsets.UTF_8).intern(), new String(bytes1, StandardCharsets.UTF_8).intern());
                // The listener is optional; without one, detection still records the finding and
                // returns true.
                if (ThreatListener.registered != null) ThreatListener.registered.onSystemVPNDetected();
                return true;
            }
        } catch (Exception e) {
            // Any exception from the capability lookup is caught here, and the method then returns
            // false.
            byte[] bytes = { };
            unscrambleBytes(bytes, new byte[]{});
            new String(bytes, StandardCharsets.UTF_8).intern();
            byte[] bytes1 = { };
            unscrambleBytes(bytes1, new byte[]{});
            new String(bytes1, StandardCharsets.UTF_8).intern();
            e.toString();
        }
        return false;
    }

    @Override
    public void start(@NonNull Context iContext) {
        // Starting the task is a single status refresh.
        refreshStatus(iContext);
    }
    @Override
    public boolean isEnabled() {
        // Reports false unconditionally.
        return false;
    }

    @Override
    public boolean isRunning() {
        // Reports false unconditionally, whether or not a refresh is in progress.
        return false;
    }

}
