/*
 * Builds a JSON request body describing the app, the SDK and the device, and formats the current
 * time for it. Every literal text used as a key, value or date pattern starts as a byte array that
 * decode transforms in place with a matching key array, and only then becomes a UTF-8 string. The
 * ten static strings go through this once at class load; the others are rebuilt on each call.
 * toJson reads the app id, channel and device id from the RequestContext given to the constructor,
 * nests the JSON of a DeviceInfo2 and an AttestationRecord, and picks formatTimestamp or
 * formatTimestampLegacy by platform level. toJson is the only non-final instance method, so it is
 * the one a subclass can override.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceInfoBuilder {

    /**
     * Supplies getAppId, getChannel and getDeviceId to toJson. They are read on every call, so the
     * values current at serialization time are used, not those at construction.
     */
    public final RequestContext requestContext;
    /**
     * Written to the JSON as a boolean under its own decoded key by toJson.
     */
    public final boolean trackingEnabled;

    /**
     * Public so other code can read the decoded text. It is assigned only in the static
     * initializer, so it is ready before any instance exists.
     */
    public static final String FIRST_STRING;

    public static final String SECOND_STRING;

    public static final String THIRD_STRING;

    public static final String FOURTH_STRING;

    public static final String FIFTH_STRING;

    public static final String SIXTH_STRING;

    public static final String SEVENTH_STRING;

    public static final String EIGHTH_STRING;

    public static final String NINTH_STRING;

    public static final String TENTH_STRING;

    static {
        // Each block decodes its own pair of arrays. decode must run before new String, because
        // until then the array still holds the encoded bytes. intern() makes equal decoded texts
        // share one String instance.
        byte[] encoded = {};
        byte[] keyBytes = {};
        decode(encoded, keyBytes);
        Charset charset1 = StandardCharsets.UTF_8;
        FIRST_STRING = new String(encoded, charset1).intern();
        byte[] encoded2 = {};
        byte[] keyBytes2 = {};
        decode(encoded2, keyBytes2);
        Charset charset2 = StandardCharsets.UTF_8;
        SECOND_STRING = new String(encoded2, charset2).intern();
        byte[] encoded3 = {};
        byte[] keyBytes3 = {};
        decode(encoded3, keyBytes3);
        Charset charset3 = StandardCharsets.UTF_8;
        THIRD_STRING = new String(encoded3, charset3).intern();
        byte[] encoded4 = {};
        byte[] keyBytes4 = {};
        decode(encoded4, keyBytes4);
        Charset charset4 = StandardCharsets.UTF_8;
        FOURTH_STRING = new String(encoded4, charset4).intern();
        byte[] encoded5 = {};
        byte[] keyBytes5 = {};
        decode(encoded5, keyBytes5);
        Charset charset5 = StandardCharsets.UTF_8;
        FIFTH_STRING = new String(encoded5, charset5).intern();
        byte[] encoded6 = {};
        byte[] keyBytes6 = {};
        decode(encoded6, keyBytes6);
        Charset charset6 = StandardCharsets.UTF_8;
        SIXTH_STRING = new String(encoded6, charset6).intern();
        byte[] encoded7 = {};
        byte[] keyBytes7 = {};
        decode(encoded7, keyBytes7);
        Charset charset7 = StandardCharsets.UTF_8;
        SEVENTH_STRING = new String(encoded7, charset7).intern();
        byte[] encoded8 = {};
        byte[] keyBytes8 = {};
        decode(encoded8, keyBytes8);
        Charset charset8 = StandardCharsets.UTF_8;
        EIGHTH_STRING = new String(encoded8, charset8).intern();
        byte[] encoded9 = {};
        byte[] keyBytes9 = {};
        decode(encoded9, keyBytes9);
        Charset charset9 = StandardCharsets.UTF_8;
        NINTH_STRING = new String(encoded9, charset9).intern();
        byte[] encoded10 = {};
        byte[] keyBytes10 = {};
        decode(encoded10, keyBytes10);
        Charset charset10 = StandardCharsets.UTF_8;
        TENTH_STRING = new String(encoded10, charset10).intern();
    }

    /**
     * Only stores the context and the flag; nothing is decoded or checked here. A null context
     * fails only later, when toJson calls its getters.
     */
    public DeviceInfoBuilder(
            @NonNull RequestContext context,
            boolean trackingEnabled
    ) {
        requestContext = context;
        this.trackingEnabled = trackingEnabled;
    }

    /**
     * Decodes {@code input} in place with {@code key}: whole 4-byte words first,
     * then the remaining tail bytes from the end backwards.
     */
    private static void decode(byte[] input, byte[] key) {
        byte[] data = input;
        byte[] keyBytes = null;
        // The loop is a state machine: each pass feeds state through a fixed arithmetic mix, and
        // the key that mix yields picks the switch case. The constants assigned to state therefore
        // choose the next step only through that mix, and changing any of them reroutes control.
        // Cases either set state and continue, or break to the shared reset after the switch. Only
        // the case that returns ends the method.
        int state = -1003175592;
        int remaining = 0;
        int tailIndex = 0;
        int offset = 0;
        byte[] target = null;
        while (true) {
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            int mixed = ~((~low | 0xbeb383ec | high) - (low & 0xbeb383ec | high));
            int folded = -1171264002 - (mixed & 2 | -130029571 - mixed);
            int exitState = -1216566512;
            state = 935800592;
            switch (0xbdd888e4 ^ ~folded + (folded | 1) * 2) {
                case -1922532006:
                    {
                        int length = target.length;
                        int negRemaining = 0 - remaining;
                        double probe = (byte) keyBytes[ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negRemaining, -4, 1, length), negRemaining * 3, 1)];
                        if (((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1 ? 0 : 1) == 0) {
                            state = -1671996003;
                        }
                        // Copies remaining into tailIndex, the position counter that the tail-byte
                        // cases below read.
                        tailIndex = remaining;
                        continue;
                    }
                case -1486048729:
                    {
                        // Binds key and data to the loop's working variables and starts offset at
                        // 0. (length & ~rem) - (~length & rem) equals length - rem, so hasBlocks
                        // is 1 only when at least one whole 4-byte word exists. A 10-byte input
                        // gives 10 - 2 = 8 and takes the word path; a 3-byte input gives 0 and
                        // skips it.
                        int length = input.length;
                        int rem = 0 - (0 - input.length % 4);
                        int hasBlocks;
                        if ((length & ~rem) - (~length & rem) <= 0) {
                            hasBlocks = 0;
                        } else {
                            hasBlocks = 1;
                        }
                        state = hasBlocks != 0 ? -1515449616 : 935800592;
                        if (hasBlocks == 0) {
                            state = -10521562;
                        }
                        keyBytes = key;
                        target = data;
                        offset = 0;
                        continue;
                    }
                case -497756741:
                    {
                        // Doubles one key byte in place, modulo 256. Both index expressions reduce
                        // to length - tailIndex, so other equals current, and (k ^ ~k) + 2k + 1 is
                        // 2k: a byte of 0x41 becomes 0x82. The caller's key array is changed by
                        // this.
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int index = (length | negIndex) * 2 - (length ^ negIndex);
                        byte current = keyBytes[index];
                        int length1 = target.length;
                        byte other = keyBytes[(negIndex | length1) - (~negIndex & 0x45569591 & length1) + ((0x45569591 | negIndex) & length1)];
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        continue;
                    }
                case 256719606:
                    {
                        // offset is a multiple of 4, so offset | 0xfffffffc is -4 and index3 =
                        // offset + 3. The later expressions give index2 = offset + 2 and index1 =
                        // offset + 1, so the four bytes from offset form one little-endian word
                        // with target[offset] lowest.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int afterIndex = offset + 2;
                        int index2 = afterIndex - (offset & 2);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        // keyByte2 is masked to 0..255, so bit 16 of its complement is always set
                        // and the product is keyByte2 << 16. The same reasoning makes keyLow equal
                        // keyByte1 << 8, and dataMid and dataLow follow the same pattern.
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = IntSum.sum(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                        int index1 = afterIndex + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyPartial = keyLow - 1 - (~keyUpper | keyLow);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyPartial | 0xd2faa664)) - (keyPartial & 0xd2faa664 | keyByte0));
                        byte dataByte3 = (byte) target[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataByte1 = target[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[offset] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        double keyValue = keyWord;
                        // Every comparison with NaN is false, so the three-way value is 1. Then 1
                        // >>> 31 is 0, and shiftedKey equals keyWord unshifted.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataPart = -659933419 - (dataHigh & 2 | 1983400305 - dataHigh);
                        int dataUpper = (dataPart ^ ~dataMid) + (dataPart | dataMid) * 2 + 1;
                        int dataLower = (dataUpper ^ dataByte0) + (dataUpper & dataByte0) * 2;
                        int dataWord = (dataLower | dataLow) - (0x8249843b & ~dataLow & dataLower) + ((dataLow | 0x8249843b) & dataLower);
                        // The key word and data word are merged through IntOps.multiplySubtract.
                        // The 32-bit result goes back little-endian over the same four bytes, so
                        // the array is both source and destination.
                        int result = IntOps.multiplySubtract(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        target[offset] = (byte) result;
                        target[index1] = (byte) (result >>> 8);
                        target[index2] = (byte) (result >>> 16);
                        target[index3] = (byte) (result >>> 24);
                        // (offset ^ 4) + (offset & 4) * 2 equals offset + 4 for any offset, which
                        // steps to the next word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negRem = 0 - target.length % 4;
                        long current = offset;
                        // limit reduces to length - length % 4, the end of the last whole word.
                        // For a 10-byte array it is 8, so words start at 0 and 4, and bytes 8 and
                        // 9 are left to the tail cases.
                        long limit = (length | negRem) * 2 - (length ^ negRem);
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // A remainder of 0 means there are no tail bytes, so state takes the value
                        // held in exitState. Otherwise the break reaches the shared reset at the
                        // bottom of the loop.
                        remaining = target.length % 4;
                        long rem = remaining;
                        long one = 1;
                        int none = (rem < one ? -1 : rem == one ? 0 : 1) >>> 31 & 1;
                        if (none == 0) {
                            exitState = 935800592;
                        }
                        if (none != 0) {
                            state = exitState;
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    // The only exit from decode. Results are left in input, and nothing is
                    // returned.
                    return;
                case 1879000533:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int index = 0 - negIndex;
                        int combined = index | length;
                        int length1 = target.length;
                        // The read index, the key index and the write index all reduce to length -
                        // tailIndex; for length 10, tailIndex 2 names byte 8 and tailIndex 1 names
                        // byte 9. The stored byte is keyByte XOR dataByte: ~k + 2 * (k | 1) is k +
                        // 1 for even k and k - 1 for odd k, and the trailing ^ 1 turns either back
                        // into k.
                        byte dataByte = target[(index ^ length1) - (~length1 & index) * 2];
                        int length2 = target.length;
                        byte keyByte = keyBytes[(negIndex | length2) * 2 - (length2 ^ negIndex)];
                        target[combined - index * 2 + (length ^ index ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ dataByte ^ 1);
                        // ~tailIndex + tailIndex * 2 equals tailIndex - 1, so remaining counts
                        // down. last becomes 1 once tailIndex is below 2, that is, after the byte
                        // at length - 1 has been handled.
                        remaining = ~tailIndex + tailIndex * 2;
                        long current = tailIndex;
                        long two = 2;
                        int last = (current < two ? -1 : current == two ? 0 : 1) >>> 31 & 1;
                        if (last == 0) {
                            exitState = 935800592;
                        }
                        if (last != 0) {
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
    public final String formatTimestampLegacy() {
        // Calendar.getInstance uses the default time zone; only its current time is passed on.
        Calendar calendar = Calendar.getInstance();
        byte[] encoded = {};
        byte[] keyBytes = {};
        decode(encoded, keyBytes);
        String simpleDateFormat = new String(encoded, StandardCharsets.UTF_8).intern();
        Locale locale = Locale.ENGLISH;
        // Locale.ENGLISH keeps month and day names the same whatever the device locale.
        // SimpleDateFormat throws IllegalArgumentException if the decoded pattern is invalid. A
        // new formatter is built per call, so no formatter instance is shared between threads.
        SimpleDateFormat formatter = new SimpleDateFormat(simpleDateFormat, locale);
        return formatter.format(calendar.getTime());
    }

    /**
     * java.time exists on Android only from API level 26, and toJson guards the call with the same
     * level.
     */
    @RequiresApi(api = 26)
    public final String formatTimestamp() {
        byte[] encoded = {};
        byte[] keyBytes = {};
        decode(encoded, keyBytes);
        String pattern = new String(encoded, StandardCharsets.UTF_8).intern();
        Locale locale = Locale.ENGLISH;
        // Instant carries no time zone, so withZone is needed before any date or hour field in the
        // pattern can be formatted. Without it, DateTimeFormatter throws when the pattern asks for
        // such fields.
        ZoneId zoneId = ZoneId.systemDefault();
        @NonNull
        Instant instant = Instant.now();


        return DateTimeFormatter.ofPattern(pattern)
                .withLocale(locale)
                .withZone(zoneId)
                .format(instant);
    }

    @NonNull
    public JSONObject toJson() throws JSONException {
        String timeKey;
        String time;

        // Every key is decoded just before its put, so key strings are rebuilt on each call.
        JSONObject root = new JSONObject();
        byte[] encoded = {};
        byte[] keyBytes = {};
        decode(encoded, keyBytes);
        root.put(new String(encoded, StandardCharsets.UTF_8).intern(), requestContext.getAppId());
        byte[] encoded2 = {};
        byte[] keyBytes2 = {};
        decode(encoded2, keyBytes2);
        String sdkTypeKey = new String(encoded2, StandardCharsets.UTF_8).intern();
        byte[] encoded3 = {};
        byte[] keyBytes3 = {};
        decode(encoded3, keyBytes3);
        root.put(sdkTypeKey, new String(encoded3, StandardCharsets.UTF_8).intern());
        byte[] encoded4 = {};
        byte[] keyBytes4 = {};
        decode(encoded4, keyBytes4);
        String sdkVersionKey = new String(encoded4, StandardCharsets.UTF_8).intern();
        byte[] encoded5 = {};
        byte[] keyBytes5 = {};
        decode(encoded5, keyBytes5);
        root.put(sdkVersionKey, new String(encoded5, StandardCharsets.UTF_8).intern());
        byte[] encoded6 = {};
        byte[] keyBytes6 = {};
        decode(encoded6, keyBytes6);
        String deviceObjectKey = new String(encoded6, StandardCharsets.UTF_8).intern();
        // A fresh DeviceInfo2 is created per call and nested as a JSON object under its key.
        root.put(deviceObjectKey, new DeviceInfo2().toJson());
        byte[] encoded7 = {};
        byte[] keyBytes7 = {};
        decode(encoded7, keyBytes7);
        String attestationObjectKey = new String(encoded7, StandardCharsets.UTF_8).intern();
        // The channel from the context is handed to a new AttestationRecord, whose JSON is nested
        // in the same way.
        root.put(attestationObjectKey, new AttestationRecord(requestContext.getChannel()).toJson());
        byte[] encoded8 = {};
        byte[] keyBytes8 = {};
        decode(encoded8, keyBytes8);
        root.put(new String(encoded8, StandardCharsets.UTF_8).intern(), trackingEnabled);
        byte[] encoded9 = {};
        byte[] keyBytes9 = {};
        decode(encoded9, keyBytes9);
        // A new random UUID on each call, so two serializations from the same builder always
        // differ in this field.
        root.put(new String(encoded9, StandardCharsets.UTF_8).intern(), UUID.randomUUID().toString());

        // Added only when the id is non-null, so a missing id leaves the key absent rather than
        // storing a JSON null.
        String testGroup = requestContext.getDeviceId();
        if (testGroup != null) {
            byte[] encoded11 = {};
            byte[] keyBytes11 = {};
            decode(encoded11, keyBytes11);
            root.put(new String(encoded11, StandardCharsets.UTF_8).intern(), testGroup);
        }
        // Build.VERSION_CODES.O is level 26, matching formatTimestamp's @RequiresApi. Each branch
        // decodes its own key, so the key name may differ between the two time formats.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            byte[] encoded12 = {};
            byte[] keyBytes12 = {};
            decode(encoded12, keyBytes12);
            timeKey = new String(encoded12, StandardCharsets.UTF_8).intern();
            time = formatTimestamp();
        } else {
            byte[] encoded14 = {};
            byte[] keyBytes14 = {};
            decode(encoded14, keyBytes14);
            timeKey = new String(encoded14, StandardCharsets.UTF_8).intern();
            time = formatTimestampLegacy();
        }
        // The time entry is added last, after the branch has chosen both its key and its value.
        root.put(timeKey, time);
        return root;
    }

}
