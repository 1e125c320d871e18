/*
 * Builds threat and device-info reports from a shared request context, settings and security
 * provider, and hands them to a ReportQueue owned by each reporter. A report either goes through
 * process at once on the caller's thread or waits in a locked list that a background scheduler
 * drains every five seconds. For each report, process turns it into JSON and reads the provider's
 * hardware info. When that info is valid, it may attach a signature made from a prefix plus a hash
 * of the JSON. Every string field then passes through xorEncode with one random mask and noise
 * pair per call before going to Natives.a.d. Constant strings such as the library name and the
 * digest name come from byte arrays run through decode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallador.talsec_security.security.Natives;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Builds reports and passes them to a {@link ReportQueue}, which forwards them to the native layer.
 */
public class ThreatReporter {
    /**
     * True only when a token was given to the constructor; each payload built here receives it.
     */
    public final boolean hasSalt;
    @NonNull
    public final RequestContext environment;
    @NonNull
    public final ContentWrapper settings;
    @NonNull
    public final ReportQueue queue;
    @NonNull
    public final SecurityInfo provider;

    public ThreatReporter(@NonNull RequestContext environment,
                          @NonNull ContentWrapper settings,
                          @Nullable String token,
                          @NonNull SecurityInfo provider,
                          @NonNull StringMapper crypto) {
        this.environment = environment;
        hasSalt = token != null;
        this.settings = settings;
        this.provider = provider;
        // Each reporter gets its own queue, and so its own scheduler thread, started in the
        // ReportQueue constructor.
        queue = new ReportQueue(provider, token, crypto);
    }

    /**
     * Reads the current config from the request context on every call.
     */
    @NonNull
    public StateMap getState() {
        return environment.getConfig();
    }

    /**
     * Queues a device info report. The enabled accessibility services are included only when
     * {@link #isSupported()} returns true.
     *
     * @param context used to look up the enabled accessibility services.
     */
    public void sendDeviceInfo(@NonNull Context context) {
        // The list stays null unless isSupported returns true, and the isSupported shown here
        // returns false, so the payload gets null for the services.
        Set<String> list = isSupported() ? AccessibilityAllowlist.getEnabledServicePackages(context) : null;
        queue.enqueue(new AccessibilityAllowlist(environment, settings, environment.getConfig(), list, provider.getReportContext(), hasSalt));
    }

    /**
     * Prepares an event and processes it right away on the calling thread.
     */
    public void submitReport(@NonNull String threatName,
                             @NonNull List<JsonCallback> listeners,
                             @NonNull List<JsonCallback> callbacks) {
        // The config and report context are read again for each report, so each payload is built
        // from the values current at the time of the call.
        queue.process(new EventPayload(environment,
                settings,
                threatName,
                listeners,
                callbacks,
                environment.getConfig(),
                provider.getReportContext(),
                hasSalt));
    }

    /**
     * Prepares an event and adds it to the queue, which is drained periodically.
     */
    public void queueReport(@NonNull String threatName,
                            @NonNull List<JsonCallback> listeners,
                            @NonNull List<JsonCallback> callbacks) {
        queue.enqueue(new EventPayload(environment,
                settings,
                threatName,
                listeners,
                callbacks,
                environment.getConfig(),
                provider.getReportContext(),
                hasSalt));
    }

    /**
     * Reads the hardware info of the provider.
     *
     * @return always false
     */
    public boolean isSupported() {
        // The hardware info is requested but its value is not used here.
        provider.getHardwareInfo();
        return false;
    }

    /**
     * Holds pending reports, the client token and the string mapper used for signatures. Anything
     * enqueued is processed by the scheduler thread, while submitReport calls process directly, so
     * process can run on two threads at once.
     */
    public static class ReportQueue {
        @Nullable
        public final String token;
        @NonNull
        public final StringMapper crypto;
        /**
         * Guarded by this queue's monitor through poll and enqueue; drain reads isEmpty without
         * the lock.
         */
        @NonNull
        public final LinkedList<DeviceInfoBuilder> pending = new LinkedList<>();
        @NonNull
        public final SecurityInfo config;

        static {
            // The library name is rebuilt at runtime by decode rather than held as a literal.
            byte[] libraryName = {};
            decode(libraryName, new byte[]{});
            try {
                System.loadLibrary(new String(libraryName, StandardCharsets.UTF_8).intern());
            } catch (UnsatisfiedLinkError ignored) {
                // without the library the class still loads; its native calls fail where they are made
            }
        }

        @SuppressLint("DiscouragedApi")
        public ReportQueue(@NonNull SecurityInfo config, @Nullable String token, @NonNull StringMapper crypto) {
            this.token = token;
            this.crypto = crypto;
            this.config = config;

            // The executor is created per queue and the returned future is not kept, so the
            // periodic drain runs for as long as the executor lives.
            ScheduledExecutorService newScheduler = Executors.newSingleThreadScheduledExecutor();
            // Drains the queue every 5 seconds, starting after 1 second.
            newScheduler.scheduleAtFixedRate(this::drain, 1L, 5L, TimeUnit.SECONDS);
        }

        /**
         * Every field, including null ones, is encoded with the same mask and noise, and those two
         * bytes are passed last so the receiver gets both.
         */
        public static void sendEncrypted(@NonNull String threatString,
                                         @Nullable String token,
                                         @Nullable String secret,
                                         @Nullable String packageName,
                                         @Nullable String clientToken,
                                         @Nullable String startupId) {
            // Two separate Random instances each give a value from 0 to 255, which is cast to a
            // byte below; a value of 200, for example, becomes -56.
            final int mask = new Random().nextInt(256);
            final int noise = new Random().nextInt(256);

            Natives.a.d(
                    xorEncode(token, (byte) mask, (byte) noise),
                    xorEncode(secret, (byte) mask, (byte) noise),
                    xorEncode(packageName, (byte) mask, (byte) noise),
                    xorEncode(threatString, (byte) mask, (byte) noise),
                    xorEncode(clientToken, (byte) mask, (byte) noise),
                    xorEncode(startupId, (byte) mask, (byte) noise),
                    (byte) mask,
                    (byte) noise);
        }

        /**
         * Transforms {@code data} in place using {@code key}; the body is a flattened state machine
         * whose next step is derived from the mixed state value.
         */
        public static void decode(byte[] data, byte[] key) {
            // The loop keeps its working values in locals across passes, so a case can use
            // references that an earlier case set, such as keyBytes and dataBytes.
            byte[] source = data;
            byte[] keyBytes = null;
            int state = -1003175592;
            int remainder = 0;
            int tailIndex = 0;
            int offset = 0;
            byte[] dataBytes = null;
            while (true) {
                int mixed = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                int shifted = state >>> 8;
                int folded = ~((~shifted | 0xbeb383ec | mixed) - (shifted & 0xbeb383ec | mixed));
                int selector = -1171264002 - (folded & 2 | -130029571 - folded);
                int exitState = -1216566512;
                state = 935800592;
                // State is preset to 935800592 before the switch, so a case that leaves it
                // unchanged, and default, resume from that value; a case that breaks instead lands
                // on -1058029970 below.
                switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                    case -1922532006:
                        {
                            int length = dataBytes.length;
                            int negated = 0 - remainder;
                            double probe = (byte) keyBytes[ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negated, -4, 1, length), negated * 3, 1)];
                            if (((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1 ? 0 : 1) == 0) {
                                state = -1671996003;
                            }
                            tailIndex = remainder;
                            continue;
                        }
                    case -1486048729:
                        {
                            // Entry step: (length & ~t) - (~length & t) compares the length with
                            // its tail t = length % 4, so a 3-byte array has no full words and
                            // skips straight to the tail handling.
                            int length = data.length;
                            int tailLength = 0 - (0 - data.length % 4);
                            int hasWords;
                            if ((length & ~tailLength) - (~length & tailLength) <= 0) {
                                hasWords = 0;
                            } else {
                                hasWords = 1;
                            }
                            state = hasWords != 0 ? -1515449616 : 935800592;
                            if (hasWords == 0) {
                                state = -10521562;
                            }
                            // Binds the arrays and starts the word offset at 0; data is changed in
                            // place, so callers see the result in the array they passed.
                            keyBytes = key;
                            dataBytes = source;
                            offset = 0;
                            continue;
                        }
                    case -497756741:
                        {
                            // (length | n) * 2 - (length ^ n) equals length + n, so this index is
                            // length - tailIndex, the same position the tail step at 1879000533
                            // writes.
                            int length = dataBytes.length;
                            int negated = 0 - tailIndex;
                            int index = (length | negated) * 2 - (length ^ negated);
                            byte current = keyBytes[index];
                            int sameLength = dataBytes.length;
                            byte other = keyBytes[(negated | sameLength) - (~negated & 0x45569591 & sameLength)
                                    + ((0x45569591 | negated) & sameLength)];
                            keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current)))
                                    + (byte) 1);
                            continue;
                        }
                    case 256719606:
                        {
                            // For an offset that is a multiple of 4, these three index formulas
                            // give offset + 3, offset + 2 and offset + 1; with offset 8 they give
                            // 11, 10 and 9.
                            int byte3Index = offset - 1 - (offset | 0xfffffffc);
                            byte keyByte3 = (byte) keyBytes[byte3Index];
                            int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                            int offsetPlusTwo = offset + 2;
                            int byte2Index = offsetPlusTwo - (offset & 2);
                            int keyByte2 = keyBytes[byte2Index] & 0xff;
                            int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                            int keyPartial = IntSum.sum(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                            int byte1Index = offsetPlusTwo + (-1 - offset | 0xfffffffe);
                            int keyByte1 = keyBytes[byte1Index] & 0xff;
                            int keyLow = keyByte1 * (~keyByte1 & 0x100);
                            int keyUpper = keyLow - 1 - (~keyPartial | keyLow);
                            int keyByte0 = keyBytes[offset] & 0xff;
                            // The four key bytes and the four data bytes are each assembled into
                            // an int with byte0 lowest, and the two words are then combined into
                            // result.
                            int keyWord = ~((keyByte0 | (~keyUpper | 0xd2faa664)) - (keyUpper & 0xd2faa664 | keyByte0));
                            byte dataByte3 = (byte) dataBytes[byte3Index];
                            int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                            int dataByte2 = dataBytes[byte2Index] & 0xff;
                            int dataByte1 = dataBytes[byte1Index] & 0xff;
                            int dataLow = dataByte1 * (~dataByte1 & 0x100);
                            int dataByte0 = dataBytes[offset] & 0xff;
                            int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                            double probe = keyWord;
                            int keyShifted = keyWord << ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) >>> 31);
                            int dataPartial = -659933419 - (dataHigh & 2 | 1983400305 - dataHigh);
                            int dataUpper = (dataPartial ^ ~dataMid) + (dataPartial | dataMid) * 2 + 1;
                            int dataSum = (dataUpper ^ dataByte0) + (dataUpper & dataByte0) * 2;
                            int dataWord = (dataSum | dataLow) - (0x8249843b & ~dataLow & dataSum) + ((dataLow | 0x8249843b) & dataSum);
                            int result = IntOps.multiplySubtract(keyShifted | dataWord, 2, keyShifted, dataWord);
                            // Writes the result back low byte first into the same four positions
                            // it was read from.
                            dataBytes[offset] = (byte) result;
                            dataBytes[byte1Index] = (byte) (result >>> 8);
                            dataBytes[byte2Index] = (byte) (result >>> 16);
                            dataBytes[byte3Index] = (byte) (result >>> 24);
                            // (x ^ 4) + (x & 4) * 2 equals x + 4, so the offset steps to the next
                            // word.
                            offset = (offset ^ 4) + (offset & 4) * 2;
                            int length = dataBytes.length;
                            int negTail = 0 - dataBytes.length % 4;
                            long position = offset;
                            // The limit is length - length % 4; with 10 bytes the words at 0 and 4
                            // are processed and the last 2 bytes are left for the tail steps.
                            long limit = (length | negTail) * 2 - (length ^ negTail);
                            int hasMore = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                            if (hasMore != 0) {
                                state = -1515449616;
                            } else {
                                state = 935800592;
                            }
                            if (hasMore != 0) {
                                continue;
                            }
                            state = -10521562;
                            continue;
                        }
                    case 1429728656:
                        {
                            // A remainder of 0 takes exitState and leaves the tail alone;
                            // otherwise the break moves on to the tail steps with remainder as the
                            // count.
                            remainder = dataBytes.length % 4;
                            long rest = remainder;
                            long threshold = 1;
                            int noTail = (rest < threshold ? -1 : rest == threshold ? 0 : 1) >>> 31 & 1;
                            if (noTail == 0) {
                                exitState = 935800592;
                            }
                            if (noTail != 0) {
                                state = exitState;
                                continue;
                            }
                            break;
                        }
                    case 1870596681:
                        // Only this case returns; every other path loops again.
                        return;
                    case 1879000533:
                        {
                            // Works on one tail byte: with restored = tailIndex, both the data
                            // index and the write index reduce to length - tailIndex, and the key
                            // byte comes from that same index.
                            int length = dataBytes.length;
                            int negated = 0 - tailIndex;
                            int restored = 0 - negated;
                            int combined = restored | length;
                            int sameLength = dataBytes.length;
                            byte dataByte = dataBytes[(restored ^ sameLength) - (~sameLength & restored) * 2];
                            int lengthAgain = dataBytes.length;
                            byte keyByte = keyBytes[(negated | lengthAgain) * 2 - (lengthAgain ^ negated)];
                            dataBytes[combined - restored * 2 + (length ^ restored ^ combined)] = (byte) ((byte) ~keyByte
                                    + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ dataByte ^ 1);
                            // ~t + 2t equals t - 1, so the count drops by one; the tail ends once
                            // tailIndex is below 2.
                            remainder = ~tailIndex + tailIndex * 2;
                            long current = tailIndex;
                            long limit = 2;
                            int finished = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                            if (finished == 0) {
                                exitState = 935800592;
                            }
                            if (finished != 0) {
                                state = exitState;
                                continue;
                            }
                            break;
                        }
                    default:
                        continue;
                }
                state = -1058029970;
            }
        }

        @NonNull
        public static byte[] xorEncode(@Nullable String value, byte mask, byte noise) {
            // Null becomes five zero bytes, so a null field still yields a 6-byte array.
            if (value == null)
                value = new String(new byte[]{0, 0, 0, 0, 0}, StandardCharsets.UTF_8);
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            byte fullMask = mask;  // one byte
            // One extra byte holds a check value: mask XORed with every plain byte. Example with
            // mask 0x10, noise 0x05 and "AB" (0x41, 0x42): the data becomes 0x44, 0x47, the check
            // becomes 0x10 ^ 0x41 ^ 0x42 = 0x13, and 0x13 ^ 0x05 = 0x16 is stored last.
            byte[] encryptedData = new byte[bytes.length + 1];
            for (int i = 0; i < bytes.length; i++) {
                byte realByte = bytes[i];
                fullMask ^= realByte;
                encryptedData[i] = (byte) (realByte ^ noise);
            }
            encryptedData[bytes.length] = (byte) (fullMask ^ noise);
            return encryptedData;
        }

        @Nullable
        public final String hash(@NonNull String input) {
            // Returns null when digest2 fails; otherwise the Base64 digest is passed through the
            // injected StringMapper.
            String hashedMessage  = digest2(input.getBytes(StandardCharsets.UTF_8));
            if (hashedMessage == null) return null;
            return crypto.transform(hashedMessage);
        }

        @Nullable
        public final String digest2(@NonNull byte[] message) {
            try {
                byte[] algorithm = {};
                decode(algorithm, new byte[]{});
                // The algorithm name comes from decode; the digest bytes are Base64-encoded
                // without line breaks.
                return Base64.encodeToString(MessageDigest.getInstance(new String(algorithm,  StandardCharsets.UTF_8).intern())
                                .digest(message),
                        Base64.NO_WRAP);
            } catch (Exception ignored) {
                // On any exception two more strings are decoded and interned but not used, and the
                // method returns null.
                byte[] first = {};
                decode(first, new byte[]{});
                new String(first,  StandardCharsets.UTF_8).intern();
                byte[] second = {};
                decode(second, new byte[]{});
                new String(second,  StandardCharsets.UTF_8).intern();
            }
            return null;
        }

        @Nullable
        public final synchronized DeviceInfoBuilder poll() {
            // Takes from the head, so reports leave in the order they were enqueued.
            if (pending.isEmpty()) {
                return null;
            } else {
                return pending.remove(0);
            }
        }

        public synchronized void enqueue(@NonNull DeviceInfoBuilder task) {
            pending.add(task);
        }

        public final void drain() {
            // The emptiness check is made outside the lock, so poll can still return null if
            // another thread emptied the list first; the null check below covers that.
            while (!pending.isEmpty()) {
                DeviceInfoBuilder task = poll();
                if (task != null) {
                    process(task);
                }
            }
        }

        public void process(@NonNull DeviceInfoBuilder task) {
            try {
                // The hardware info is read for each report rather than once per queue.
                SecurityInfo.HardwareInfo hwInfo = config.getHardwareInfo();
                String threatString = task.toJson().toString();
                // Assumes the provider returns the Impl type; a different type would throw
                // ClassCastException, which the JSONException handler does not catch.
                SecurityInfoImpl.HardwareInfoImpl details = (SecurityInfoImpl.HardwareInfoImpl) hwInfo;
                // Reports are sent only while the hardware info is valid; otherwise they are
                // dropped without notice.
                if (details.isValid()) {
                    String signature;
                    // The signature is the decoded prefix followed by the hashed JSON, and it goes
                    // in the packageName slot of sendEncrypted.
                    if (details.isEnabled()) {
                        byte[] prefix = {};
                        decode(prefix, new byte[]{});
                        signature = new String(prefix, StandardCharsets.UTF_8).intern() + hash(threatString);
                    } else {
                        signature = null;
                    }
                    // The queue's own token is sent as clientToken, and startupId is always null
                    // from here.
                    sendEncrypted(threatString,
                            details.getToken(),
                            details.getSecret(),
                            signature,
                            token,
                            null
                    );
                }
            } catch (JSONException e) {
                // the report could not be built and is dropped
            }
        }
    }
}
