/*
 * Wraps a HashedPreferences store to read, write and remove one string under a single key. The key
 * text is made inside each accessor by running decode on a new byte array and reading the bytes as
 * UTF-8, so the three accessors address one entry. decode here works byte by byte with no word
 * step: it XORs each data byte with the key byte at the same index and may also rewrite key bytes.
 * It is public, unlike the decoders in the other classes.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Preferences {
    /**
     * Computed once at class load by the same decoding the accessors use; the accessors rebuild
     * the text instead of reading this field.
     */
    public static final String KEY;
    @NonNull
    public final HashedPreferences store;

    static {
        byte[] bytes = {};
        decode(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        KEY = new String(bytes, charset).intern();
    }
    
    /**
     * Each instance owns its own HashedPreferences built from the context.
     */
    public Preferences(@NonNull Context context) {
        this.store = new HashedPreferences(context);
    }
    
    // Transforms data in place with key; a flattened state machine selects each step.
    public static void decode(byte[] data, byte[] key) {
        byte[] keyBytes = null;
        int index = 0;
        int nextIndex = 0;
        // Initial state. A remixed form of it selects the case, and afterState, reset on every
        // pass, is applied after any case that breaks.
        int state = -1850458006;
        byte[] target = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int merged = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int mixed = -1700147435 - (merged & 2 | 2028104049 - merged);
            int afterState = 614229416;
            // Overwritten at the start of each pass; a case that continues without assigning state
            // goes on with this value.
            state = 1985663266;
            int skipState = -1396193641;
            switch (0xaebb822b ^ ~mixed + (mixed | 1) * 2) {
                // Rewrites the key byte at index in place, so the caller's key array is changed;
                // then it breaks to afterState.
                case -1940167324:
                    {
                        byte current = keyBytes[index];
                        int negCurrent = (byte) 0 - (byte) current;
                        keyBytes[index] = (byte) ((byte) (current & ~negCurrent) - (byte) (~current & negCurrent));
                        break;
                    }
                case -360299937:
                    {
                        double value = (byte) keyBytes[nextIndex];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            skipState = 427928065;
                        }
                        if (flag == 0) {
                            afterState = skipState;
                        }
                        index = nextIndex;
                        break;
                    }
                case 399486784:
                    return;
                // Setup: takes data as target and key as keyBytes and starts at index 0; an empty
                // array sets flag to 0 and redirects state.
                case 585276366:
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
                // Byte step: k + d - 2*(k & d) is k ^ d, so each data byte is XORed with the key
                // byte at the same index; a key shorter than the data throws
                // ArrayIndexOutOfBoundsException.
                case 1733787683:
                    {
                        byte current = target[index];
                        byte keyByte = keyBytes[index];
                        target[index] = (byte) ((byte) ((byte) keyByte + (byte) current) - (byte) ((byte) 2 * (byte) (keyByte & current)));
                        // (i ^ 1) + 2*(i & 1) equals i + 1.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long position = nextIndex;
                        long limit = target.length;
                        // While bytes remain it continues with the state set before the switch. At
                        // the end it falls through into default, because the case has no break.
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            continue;
                        }
                    }
                default:
                    state = -1396193641;
                    continue;
            }
            state = afterState;
        }
    }
    
    /**
     * Annotated nullable: it returns whatever the store gives for the decoded key, which may be
     * null.
     */
    @Nullable
    public String getValue() {
        HashedPreferences store = this.store;
        byte[] keyBytes = {};
        decode(keyBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        return store.getValue(new String(keyBytes, charset).intern());
    }
    
    /**
     * Writes under the same decoded key that getValue and clearValue use.
     */
    public void setValue(@NonNull String value) {
        HashedPreferences store = this.store;
        byte[] keyBytes = {};
        decode(keyBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        store.put(new String(keyBytes, charset).intern(), value);
    }
    
    /**
     * Removes the entry under that same decoded key.
     */
    public void clearValue() {
        HashedPreferences store = this.store;
        byte[] keyBytes = {};
        decode(keyBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        store.remove(new String(keyBytes, charset).intern());
    }
}
