/*
 * Builds the JSON object sent for a request from a RequestContext's result, taking every field
 * name from a byte array that decodeBytes rewrites in place at run time rather than from a
 * literal. The class holds no instance state. Its five static strings are decoded once when the
 * class loads, while buildRequestJson decodes its own keys again on every call. Each key string is
 * built from its array only after decodeBytes returns, because the call changes the array's
 * contents.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {

    /**
     * Set exactly once in the static initializer below, so each holds the string decoded at class
     * load for the life of the process.
     */
    public static final String DECODED_FIRST;
    public static final String DECODED_SECOND;
    public static final String DECODED_THIRD;
    public static final String DECODED_FOURTH;
    public static final String DECODED_FIFTH;

    static {
        // Each block decodes its array first and only then wraps it in a String; intern() returns
        // the pooled instance, so equal decoded strings share one object.
        byte[] enc1 = new byte[] {};
        byte[] key1 = new byte[] {};
        decodeBytes(enc1, key1);
        DECODED_FIRST = new String(enc1, StandardCharsets.UTF_8).intern();

        byte[] enc2 = new byte[] {};
        byte[] key2 = new byte[] {};
        decodeBytes(enc2, key2);
        DECODED_SECOND = new String(enc2, StandardCharsets.UTF_8).intern();

        byte[] enc3 = new byte[] {};
        byte[] key3 = new byte[] {};
        decodeBytes(enc3, key3);
        DECODED_THIRD = new String(enc3, StandardCharsets.UTF_8).intern();

        byte[] enc4 = new byte[] {};
        byte[] key4 = new byte[] {};
        decodeBytes(enc4, key4);
        DECODED_FOURTH = new String(enc4, StandardCharsets.UTF_8).intern();

        byte[] enc5 = new byte[] {};
        byte[] key5 = new byte[] {};
        decodeBytes(enc5, key5);
        DECODED_FIFTH = new String(enc5, StandardCharsets.UTF_8).intern();
    }

    /**
     * Fills a fresh JSONObject from requestContext.getResult(): the result value, the reported
     * digests, the secondary value and the fingerprint, each under a name decoded on the spot; the
     * caller owns the returned object.
     */
    @NonNull
    public static JSONObject buildRequestJson(@NonNull RequestContext requestContext) throws JSONException {
        JSONObject root = new JSONObject();

        byte[] e1 = new byte[]{};
        byte[] k1 = new byte[]{};
        decodeBytes(e1, k1);
        String key1 = new String(e1, StandardCharsets.UTF_8).intern();
        root.put(key1, requestContext.getResult().getResultValue());

        String[] reportedDigestsValue = requestContext.getResult().getReportedDigests();
        // A zero-length digest array writes neither digest key, one digest writes only the first
        // key, and more than one also writes the rest as an array; e.g. ["a","b","c"] puts "a"
        // under key2 and ["b","c"] under key3. A null array would throw NullPointerException on
        // length.
        if (reportedDigestsValue.length >=1) {
            byte[] e2 = new byte[]{};
            byte[] k2 = new byte[]{};
            decodeBytes(e2, k2);
            String key2 = new String(e2, StandardCharsets.UTF_8).intern();
            root.put(key2, reportedDigestsValue[0]);
            if (reportedDigestsValue.length > 1) {
                JSONArray arr = new JSONArray();
                for (int i=1; i < reportedDigestsValue.length; i++) {
                    arr.put(reportedDigestsValue[i]);
                }
                byte[] e3 = new byte[]{};
                byte[] k3 = new byte[]{};
                decodeBytes(e3, k3);
                String key3 = new String(e3, StandardCharsets.UTF_8).intern();
                root.put(key3, arr);
            }
        }

        String blK1Value = requestContext.getResult().getSecondaryValue();
        // A null secondary value becomes an empty string, so this key is written on every call.
        String blK1Key = blK1Value == null ? "" : blK1Value;
        byte[] e5 = new byte[]{};
        byte[] k5 = new byte[]{};
        decodeBytes(e5, k5);
        String k1NameKey = new String(e5, StandardCharsets.UTF_8).intern();
        root.put(k1NameKey, blK1Key);

        String fingerprintValue = requestContext.getResult().getFingerprint();
        // A null fingerprint is swapped for a decoded fallback string, so the fingerprint key
        // below always carries a non-null value.
        if (fingerprintValue == null) {
            byte[] e4 = new byte[]{};
            byte[] k4 = new byte[]{};
            decodeBytes(e4, k4);
            fingerprintValue = new String(e4, StandardCharsets.UTF_8).intern();
        }

        byte[] e10 = new byte[]{};
        byte[] k10 = new byte[]{};
        decodeBytes(e10, k10);
        String fingerprint = new String(e10, StandardCharsets.UTF_8).intern();
        root.put(fingerprint, fingerprintValue);

        return root;
    }

    // Decodes the given bytes in place with the given key.
    public static void decodeBytes(byte[] data, byte[] key) {
        // keyBytes and target stay null until the case that binds them to the arguments has run.
        byte[] keyBytes = null;
        int index = 0;
        int nextIndex = 0;
        int state = -1850458006;
        byte[] target = null;
        // Each pass derives a selector from state and dispatches on it; case 399486784 is the only
        // exit from the loop.
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int folded = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int mixed = -1700147435 - (folded & 2 | 2028104049 - folded);
            int nextState = 614229416;
            // state is overwritten after the selector is derived, so a case that continues keeps
            // this value unless it sets its own, and a case that breaks takes nextState at the
            // loop's end.
            state = 1985663266;
            int altState = -1396193641;
            switch (0xaebb822b ^ ~mixed + (mixed | 1) * 2) {
                case -1940167324:
                    {
                        // (k & ~n) - (~k & n) equals k - n, and with n = -k this is 2k truncated
                        // to a byte; e.g. k = 3 gives 6, and k = 0x90 gives 0x120, stored as 0x20.
                        // The key array passed in is therefore modified.
                        byte keyByte = keyBytes[index];
                        int negated = (byte) 0 - (byte) keyByte;
                        keyBytes[index] = (byte) ((byte) (keyByte & ~negated) - (byte) (~keyByte & negated));
                        break;
                    }
                case -360299937:
                    {
                        double keyValue = (byte) keyBytes[nextIndex];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            altState = 427928065;
                        }
                        if (flag == 0) {
                            nextState = altState;
                        }
                        // The index advanced in the XOR case becomes the working index for the
                        // next pass.
                        index = nextIndex;
                        break;
                    }
                case 399486784:
                    return;
                case 585276366:
                    // Binds the arguments and resets nextIndex; an empty data array sets state to
                    // -1396193641 instead of leaving 1985663266.
                    target = data;
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag == 0) {
                        state = -1396193641;
                    }
                    keyBytes = key;
                    nextIndex = 0;
                    continue;
                case 1733787683:
                    {
                        byte targetByte = target[index];
                        byte keyByte = keyBytes[index];
                        // k + t - 2(k & t) is k XOR t; e.g. k = 5, t = 3 gives 8 - 2 = 6, which is
                        // 5 ^ 3.
                        target[index] = (byte) ((byte) ((byte) keyByte + (byte) targetByte) - (byte) ((byte) 2 * (byte) (keyByte & targetByte)));
                        // Equals index + 1: index 2 gives 3 + 0 = 3, index 3 gives 2 + 2 = 4.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long current = nextIndex;
                        long limit = target.length;
                        // Loops again while the next index is inside data; otherwise the block has
                        // no break and falls into default.
                        if (((current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            continue;
                        }
                    }
                default:
                    state = -1396193641;
                    continue;
            }
            state = nextState;
        }
    }

}
