/*
 * Builds the JSON document for a session on top of the JSON that DeviceInfoBuilder produces. It
 * adds an account object and the store's config JSON with two members removed. When a timestamp is
 * given, it also adds a nested object holding that timestamp and whether it has passed. Every
 * member name is produced at the point of use by running decode over a byte array and interning
 * the UTF-8 result. decode is an in-place state machine that rewrites data word by word and then
 * byte by byte, changing the key array as it goes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionJson extends DeviceInfoBuilder {

    public static final String accountKey;
    public static final String dataKey;
    public static final String timestampKey2;
    public static final String expiredKey;
    public static final String wrapperKey;
    /**
     * Names of the config members dropped before the config is embedded; the static block fills it
     * with two decoded entries.
     */
    public static final String[] removedKeys;

    @NonNull
    public final RequestContext store;
    @NonNull
    public final DeviceInfo3 account;

    static {
        byte[] accountKeyBytes = {};
        decode(accountKeyBytes, new byte[]{});
        // Collects the two removed-member names until removedKeys is assigned at the end of the
        // block.
        String[] keys = new String[2];
        Charset charset = StandardCharsets.UTF_8;
        accountKey = new String(accountKeyBytes, charset).intern();
        byte[] dataKeyBytes = {};
        decode(dataKeyBytes, new byte[]{});
        dataKey = new String(dataKeyBytes, charset).intern();
        byte[] timestampKeyBytes = {};
        decode(timestampKeyBytes, new byte[]{});
        timestampKey2 = new String(timestampKeyBytes, charset).intern();
        byte[] expiredKeyBytes = {};
        decode(expiredKeyBytes, new byte[]{});
        expiredKey = new String(expiredKeyBytes, charset).intern();
        byte[] wrapperKeyBytes = {};
        decode(wrapperKeyBytes, new byte[]{});
        wrapperKey = new String(wrapperKeyBytes, charset).intern();
        byte[] firstRemovedBytes = {};
        decode(firstRemovedBytes, new byte[]{});
        keys[0] = new String(firstRemovedBytes, charset).intern();
        byte[] secondRemovedBytes = {};
        decode(secondRemovedBytes, new byte[]{});
        keys[1] = new String(secondRemovedBytes, charset).intern();
        removedKeys = keys;
    }

    /**
     * Hands store and trackingEnabled to DeviceInfoBuilder and keeps store and account for toJson.
     */
    public SessionJson(@NonNull RequestContext store, @NonNull DeviceInfo3 account, boolean trackingEnabled) {
        super(store, trackingEnabled);
        this.store = store;
        this.account = account;
    }

    /**
     * Decodes the given bytes in place with the given key.
     */
    public static void decode(byte[] data, byte[] key) {
        // Each pass turns state into a selector, the switch runs one step, and the step sets the
        // next state. The steps cover setup, four-byte words, counting the trailing bytes,
        // rewriting one trailing byte, adjusting one key byte, and returning.
        byte[] source = data;
        byte[] keyBytes = null;
        int tailCount = 0;
        int pos = 0;
        int tailCursor = 0;
        int state = 1180709023;
        byte[] target = null;
        while (true) {
            // These lines only pick the next case; no data passes through them.
            int masked = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int flag = 1;
            int mixed = IntSum.sum(shifted, masked, 1, -1 - shifted | -1 - masked);
            int selector = (mixed ^ 0xf3f8baed) + (mixed & 0xf3f8baed) * 2;
            switch (selector - 814310662 - (selector & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        int length = target.length;
                        int offsetFromEnd = 0 - (0 - tailCount);
                        double value = (byte) keyBytes[(length & ~offsetFromEnd) * 2 - (length ^ offsetFromEnd)];
                        // A comparison with NaN is always false, so the ternary is 1 and flag
                        // stays 1 whatever the key byte is.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? 1565752577 : 1621215041;
                        if (flag == 0) {
                            state = -1164716566;
                        }
                        tailCursor = tailCount;
                        continue;
                    }
                case -870579640:
                    {
                        // index3 and index2 work out to pos + 3 and pos + 2 when pos is a multiple
                        // of 4.
                        int index3 = pos - 1 - (pos | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int index2 = pos + 3 + (-1 - pos | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyMid | 0xb46b5cf6)) - (keyMid & 0xb46b5cf6 | keyHigh));
                        int index1 = IntMath3.combine(0xf821c5cc & pos, pos, 1, 0xf821c5cd & pos);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[pos] & 0xff;
                        // Packs the four key bytes little-endian into one int, with the byte at
                        // pos lowest.
                        int keyWord = (~keyByte0 & keyLow + keyUpper - (keyLow & keyUpper)) + keyByte0;
                        byte dataByte3 = (byte) target[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid | 0xaf2f3113)) - (0xaf2f3113 & dataMid | dataHigh));
                        int dataByte1 = target[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = IntSum.sum(dataLow, dataUpper, 1, -1 - dataLow | -1 - dataUpper);
                        int dataWord = dataPartial - 1 - (~(target[pos] & 0xff) | dataPartial);
                        double keyValue = keyWord;
                        // The NaN comparison makes the shift amount 1 >>> 31, which is 0, so
                        // keyWord passes through unshifted.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int offsetKey = (shiftedKey ^ 0xe715d017) + (0xe715d017 & shiftedKey) * 2;
                        // a + b - 2 * (a & b) equals a ^ b, so the data word is XORed with a value
                        // derived from the key word, then written back in place.
                        int result = offsetKey + dataWord - (offsetKey & dataWord) * 2;
                        target[pos] = (byte) result;
                        target[index1] = (byte) (result >>> 8);
                        target[index2] = (byte) (result >>> 16);
                        target[index3] = (byte) (result >>> 24);
                        // Equal to pos + 4.
                        pos = (pos ^ 4) + (pos & 4) * 2;
                        int length = target.length;
                        int remainder = RemainderHelper.compute(target.length, 4, 0, 0);
                        long position = pos;
                        long limit = (length & ~remainder) * 2 - (length ^ remainder);
                        // Repeats the word step while pos is below limit, which is computed from
                        // the length and its remainder.
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                            continue;
                        }
                        break;
                    }
                case -97532338:
                    {
                        // Trailing byte count, 0 to 3; a count below 1 means there is no tail to
                        // handle.
                        tailCount = target.length % 4;
                        long count = tailCount;
                        long one = 1;
                        int noTail = (count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1;
                        state = noTail != 0 ? 986083301 : 1621215041;
                        if (noTail != 0) {
                            continue;
                        }
                        state = -1138188205;
                        continue;
                    }
                case 298177592:
                    {
                        int length = target.length;
                        int negCursor = 0 - tailCursor;
                        int index = ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negCursor, -4, 1, length), negCursor * 3, 1);
                        byte current = keyBytes[index];
                        int length1 = target.length;
                        int cursor = 0 - negCursor;
                        int combined = cursor | length1;
                        byte previous = keyBytes[ArithmeticUtils.computeLinear(cursor, 2, combined, length1 ^ cursor ^ combined)];
                        // (a ^ b) + 2 * (a & b) equals a + b, so the key byte becomes the sum,
                        // modulo 256, of two key bytes.
                        keyBytes[index] = (byte) ((byte) (previous ^ current) + (byte) ((byte) 2 * (byte) (previous & current)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    return;
                case 975213712:
                    {
                        int length = target.length;
                        int negCursor = 0 - tailCursor;
                        int length1 = target.length;
                        int inverted = ~negCursor;
                        byte dataByte = target[(length1 | negCursor) - (0xd8e528c6 & inverted & length1) + ((negCursor | 0xd8e528c6) & length1)];
                        int length2 = target.length;
                        byte keyByte = keyBytes[(length2 ^ inverted) + (length2 | negCursor) * 2 + 1];
                        // The write index equals target.length - tailCursor, and (k - d) + 2 * (~k
                        // & d) equals k ^ d, so the trailing byte is XORed with a key byte.
                        target[(length | negCursor) * 2 - (length ^ negCursor)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                        // ~t + 2 * t equals t - 1, so the count drops by one for the next byte.
                        tailCount = ~tailCursor + tailCursor * 2;
                        long cursorValue = tailCursor;
                        long two = 2;
                        // A cursor below 2 means this was the last trailing byte.
                        int lastByte = (cursorValue < two ? -1 : cursorValue == two ? 0 : 1) >>> 31 & 1;
                        state = lastByte != 0 ? 986083301 : 1621215041;
                        if (lastByte != 0) {
                            continue;
                        }
                        state = -1138188205;
                        continue;
                    }
                case 1548321255:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        // For a non-negative length this is length - length % 4. For example, a
                        // length of 7 gives 4, so word steps run; a length of 2 gives 0, so
                        // control goes straight to the tail.
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 1910359311;
                        } else {
                            state = 1621215041;
                        }
                        keyBytes = key;
                        target = source;
                        pos = 0;
                        continue;
                    }
                default:
                    break;
            }
            state = 1621215041;
        }
    }

    @NonNull
    public JSONObject toJson(@Nullable Long note) throws JSONException {
        // Starts from the parent's JSON and adds members to it.
        JSONObject json = super.toJson();
        byte[] accountBytes = {};
        decode(accountBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        json.put(new String(accountBytes, charset).intern(), account.toJson());
        JSONObject config = store.getConfig().toJson();
        // Drops each listed name from the config JSON; JSONObject.remove on an absent name changes
        // nothing.
        for (String str : removedKeys) {
            config.remove(str);
        }
        byte[] configBytes = {};
        decode(configBytes, new byte[]{});
        json.put(new String(configBytes, charset).intern(), config);
        // Without a timestamp, the nested expiry object is left out entirely.
        if (note != null) {
            JSONObject expiryJson = new JSONObject();
            byte[] timestampBytes = {};
            decode(timestampBytes, new byte[]{});
            expiryJson.put(new String(timestampBytes, charset).intern(), note);
            byte[] expiredBytes = {};
            decode(expiredBytes, new byte[]{});
            // Stores whether the timestamp has passed, as reported by isExpired at the moment of
            // serialization.
            expiryJson.put(new String(expiredBytes, charset).intern(), isExpired(note.longValue()));
            byte[] wrapperBytes = {};
            decode(wrapperBytes, new byte[]{});
            json.put(new String(wrapperBytes, charset).intern(), expiryJson);
        }
        return json;
    }

    /**
     * True only when the current time in milliseconds is strictly after note. For example, with
     * note 1000, a clock reading of 1001 gives true, while 1000 gives false.
     */
    public final boolean isExpired(long note) {
        return System.currentTimeMillis() > note;
    }
}
