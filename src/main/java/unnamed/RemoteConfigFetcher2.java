/*
 * Runs a single remote-config check on one background thread and reports through the StateCallback
 * methods whether an update was applied. start submits a task that compares the handler's fetched
 * config with configStore's current version via MagicFile.isUpdateNeeded, and yields the handler's
 * signature when an update is needed, otherwise null. isReady then waits for that result for at
 * most the handler's expiry in milliseconds, and on a non-null signature passes it with the config
 * and context to configStore.checkUpdate. After isReady has handled a submitted task, the done
 * flag keeps it returning false; stop shuts the executor down and cancels the task.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zallador.talsec_security.security.api.RemoteConfigHandler;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class RemoteConfigFetcher2 implements StateCallback {

    /**
     * One worker thread shared by every start call; after stop's shutdownNow, a later submit
     * throws RejectedExecutionException, so an instance cannot be started again once stopped.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set by isReady on every outcome once a task exists, after which isReady returns false
     * without waiting.
     */
    public boolean done = false;

    /**
     * Null until start runs; written by start and read by isReady and stop.
     */
    public Future<String> pendingResult;

    @NonNull
    public final RemoteConfigHandler remoteConfigHandler;
    @NonNull
    public final UpdateChecker configStore;
    @NonNull
    public final Context context;

    public RemoteConfigFetcher2(@NonNull RemoteConfigHandler remoteConfigHandler,
                                @NonNull UpdateChecker configStore,
                                @NonNull Context context) {
        this.remoteConfigHandler = remoteConfigHandler;
        this.configStore = configStore;
        this.context = context;
    }

    // Decodes the given bytes in place with the given key.
    public static void decodeBytes(byte[] data, byte[] key) {
        byte[] input = data;
        byte[] target = null;
        int state = -585497720;
        int tailIndex = 0;
        int index = 0;
        int remainder = 0;
        byte[] keyBytes = null;
        while (true) {
            // For state (and for the key and target bytes further down), this expression reduces
            // to keeping bit 24 of the value.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int folded = ~((~shifted | 0xf1cb17fb | high) - (shifted & 0xf1cb17fb | high));
            int mixed = -1081514022 - (folded & 2 | -10362931 - folded);
            int selector = IntOps.multiplySubtract(mixed | 0xe67a7917, 2, mixed, -428181225);
            int flag = 1;
            switch (selector) {
                case -1819084085:
                    {
                        // Tail step for the bytes after the last full 4-byte word: (length & ~t) -
                        // (~length & t) equals length - tailIndex, and (a | b) * 2 - (a ^ b)
                        // equals a + b, so the byte at length - tailIndex is read and written back
                        // in place.
                        int length = target.length;
                        int negTail = 0 - tailIndex;
                        int length1 = target.length;
                        int tailOffset = 0 - negTail;
                        byte targetByte = target[(length1 & ~tailOffset) - (~length1 & tailOffset)];
                        int length2 = target.length;
                        byte keyByte = keyBytes[(length2 | negTail) - (~negTail & 0x9bfb9859 & length2) + ((0x9bfb9859 | negTail) & length2)];
                        // 2(k | t) - k - t equals k XOR t; e.g. k = 6, t = 3 gives 14 - 9 = 5,
                        // which is 6 ^ 3.
                        target[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | targetByte))
                                - (byte) keyByte) - (byte) targetByte);
                        remainder = 4 - (5 - tailIndex | tailIndex & 2);
                        long current = tailIndex;
                        long limit = 2;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        state = below != 0 ? 2100390411 : -897645243;
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        // Setup step: binds key and target to the arguments and resets index to 0,
                        // then picks the next state from data.length and data.length % 4.
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        if ((length | negRemainder) - (~negRemainder & 0x3831aa16 & length) + ((0x3831aa16 | negRemainder) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        keyBytes = key;
                        target = input;
                        index = 0;
                        continue;
                    }
                case -477594107:
                    {
                        int length = target.length;
                        int negTail = 0 - tailIndex;
                        int keyIndex = (length | negTail) - (~negTail & 0xe14783f0 & length) + ((0xe14783f0 | negTail) & length);
                        byte keyByte = keyBytes[keyIndex];
                        int length1 = target.length;
                        byte otherByte = keyBytes[(negTail | length1) * 2 - (length1 ^ negTail)];
                        int negated = (byte) 0 - (byte) keyByte;
                        int combined = negated | otherByte;
                        keyBytes[keyIndex] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negated))
                                + (byte) (otherByte ^ negated ^ combined));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // For an index that is a multiple of 4, ~index ends in binary 11, so the
                        // OR gives -1 and this is index + 3; with the next two lines, index 8
                        // yields byte indices 11, 10 and 9.
                        int byte3Index = index + 4 + (-1 - index | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[byte3Index];
                        int keyHigh = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int indexBit = index & 2;
                        int byte2Index = index + 2 - indexBit;
                        int keyByte2 = keyBytes[byte2Index] & 0xff;
                        // keyByte2 lies in 0..255, so ~keyByte2 & 0x10000 is always 0x10000 and
                        // this is keyByte2 << 16; the same holds for the << 8 products below.
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((~keyMid | 0x1bdaa809 | keyHigh) - (keyMid & 0x1bdaa809 | keyHigh));
                        int byte1Index = index + 1 - (index & 1);
                        int keyByte1 = keyBytes[byte1Index] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyPartial = ~((keyUpper | (~keyLow | 0x4f34c9ef)) - (keyLow & 0x4f34c9ef | keyUpper));
                        int keyByte0 = keyBytes[index] & 0xff;
                        // Assembles a little-endian 32-bit word from key bytes index..index+3; the
                        // target word below is built the same way.
                        int keyWord = IntSum.sum(keyPartial, keyByte0, 1, -1 - keyPartial | -1 - keyByte0);
                        byte targetTop = (byte) target[byte3Index];
                        int targetHigh = (targetTop & 0x1000000) * (targetTop | 0x1000000) + (0xfeffffff & targetTop) * (~targetTop & 0x1000000);
                        int targetByte2 = target[byte2Index] & 0xff;
                        int targetMid = targetByte2 * (~targetByte2 & 0x10000);
                        int targetUpper = IntMath3.combine(~targetHigh & 0x622bed86 & targetMid, targetMid, targetHigh, (0x622bed86 | targetHigh) & targetMid);
                        int targetByte1 = target[byte1Index] & 0xff;
                        int targetLow = targetByte1 * (~targetByte1 & 0x100);
                        int targetPartial = ~((targetUpper | (~targetLow | 0x853f6546)) - (0x853f6546 & targetLow | targetUpper));
                        int targetByte0 = target[index] & 0xff;
                        int targetWord = IntSum.sum(targetPartial, targetByte0, 1, -1 - targetPartial | -1 - targetByte0);
                        double keyValue = keyWord;
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2(a & b) is a XOR b; the result is stored back little-endian,
                        // lowest byte at index.
                        int word = shiftedKey + targetWord - (shiftedKey & targetWord) * 2;
                        target[index] = (byte) word;
                        target[byte1Index] = (byte) (word >>> 8);
                        target[byte2Index] = (byte) (word >>> 16);
                        target[byte3Index] = (byte) (word >>> 24);
                        // With index & 2 equal to 0 this is index + 4; e.g. index 8 gives -11 -
                        // (-23) = 12.
                        index = -11 - (-15 - index | indexBit);
                        int length = target.length;
                        int tail = RemainderHelper.compute(target.length, 4, 0, 0);
                        long current = index;
                        long limit = (length & ~tail) * 2 - (length ^ tail);
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        if (below != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                case 1758587480:
                    {
                        int length = target.length;
                        int negRemainder = 0 - remainder;
                        double keyValue = (byte) keyBytes[(length | negRemainder) - (0x310b7971 & ~negRemainder & length) + ((negRemainder | 0x310b7971) & length)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case 2013813686:
                    {
                        // Counts the bytes after the last full word; e.g. length 10 gives 2, and a
                        // length that is a multiple of 4 gives 0, which selects a different next
                        // state.
                        remainder = target.length % 4;
                        long current = remainder;
                        long limit = 1;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        state = below != 0 ? 2100390411 : -897645243;
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }

    /**
     * Returns true only on the call that passes a signature and config to checkUpdate; with no
     * task yet it returns false and leaves done unset, so a later call can still wait.
     */
    @Override
    public boolean isReady() {
        if (!done && pendingResult != null) {
            try {
                Long timeout = remoteConfigHandler.getExpiry();
                // A null expiry ends the check without waiting on the task.
                if (timeout == null) {
                    done = true;
                    return false;
                }
                // Throws TimeoutException if the task is not done within the expiry, or
                // CancellationException after stop; both are caught below, set done and return
                // false.
                String signature = pendingResult.get(timeout, TimeUnit.MILLISECONDS);
                if (signature != null && remoteConfigHandler.fetchConfig() != null) {
                    configStore.checkUpdate(
                            signature,
                            remoteConfigHandler.fetchConfig(),
                            context);
                    done = true;
                    return true;
                }
                // A null signature or null config also ends the check, with false.
                done = true;
            } catch (Exception e) {
                done = true;
                return false;
            }
        }
        return false;
    }


    /**
     * Stores a new Future each time, so after repeated calls isReady waits only on the most recent
     * task.
     */
    @Override
    public void start() {
        pendingResult = executor.submit(() -> {
            try {
                byte[] bs = {};
                decodeBytes(bs, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                new String(bs, charset).intern();
                byte[] bs1 = {};
                decodeBytes(bs1, new byte[]{});
                new String(bs1, charset).intern();
                String currentVersion = configStore.getVersion();

                // The signature is fetched only when isUpdateNeeded reports a newer config than
                // the stored version; otherwise the task yields null.
                if (MagicFile.isUpdateNeeded(remoteConfigHandler.fetchConfig(), currentVersion)) {
                    return remoteConfigHandler.fetchSignature();
                }

                return null;
            } catch (Exception e) {
                byte[] bs = {};
                decodeBytes(bs, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                new String(bs, charset).intern();
                byte[] bs1 = {};
                decodeBytes(bs1, new byte[]{});
                new String(bs1, charset).intern();
                e.toString();
                return null;
            }
        });
    }

    /**
     * shutdownNow interrupts a running task and cancel(true) marks the Future cancelled, so a
     * later isReady call goes through its exception path and returns false.
     */
    @Override
    public void stop() {
        executor.shutdownNow();
        if (pendingResult != null) {
            pendingResult.cancel(true);
        }
    }
}
