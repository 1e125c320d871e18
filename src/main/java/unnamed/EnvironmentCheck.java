/*
 * A BaseHandler whose own start does nothing and whose isRunning and isEnabled report false. The
 * constructor passes the reporter to the base class, keeps the context and caches the reporter's
 * isSupported() result in debuggable. Two static names are built once at class load by running the
 * private byte transform over embedded arrays.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EnvironmentCheck extends BaseHandler {
    public final Context context;
    public final boolean debuggable;

    public List<String> entries = new ArrayList<>();
    public boolean active = true;
    public long timestamp = 0L;
    public Set<String> tags = new HashSet<>();
    public static final String primaryName;
    public static final String secondaryName;

    static {
        // Runs at class load, so both names exist before any instance; each array is decoded in
        // place before it becomes an interned String.
        byte[] first = {};
        transform(first, new byte[] {});
        primaryName = new String(first, StandardCharsets.UTF_8).intern();
        byte[] second = {};
        transform(second, new byte[] {});
        secondaryName = new String(second, StandardCharsets.UTF_8).intern();
    }

    public EnvironmentCheck(@NonNull ThreatReporter propagationHandler, @NonNull Context context) {
        super(propagationHandler);
        this.context = context;
        // Read once at construction, so later changes in the reporter's answer are not seen.
        this.debuggable = propagationHandler.isSupported();
    }

    // Decodes an embedded string in place with the given key; written as a flattened state machine.
    private static void transform(byte[] target, byte[] source) {
        byte[] keyBytes = null;
        int index = 0;
        int nextIndex = 0;
        // Each pass mixes state into a switch value; nextState and fallbackState are reset every
        // pass, so a case that breaks takes nextState.
        int state = -1850458006;
        byte[] output = null;

        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int folded = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int mixed = -1700147435 - (folded & 2 | 2028104049 - folded);
            int nextState = 614229416;
            state = 1985663266;
            int fallbackState = -1396193641;
            switch (0xaebb822b ^ ~mixed + (mixed | 1) * 2) {
                case -1940167324: {
                    byte current = keyBytes[index];
                    int negated = (byte) 0 - (byte) current;
                    // (a & ~b) - (~a & b) equals a - b, and with b = -current this stores twice
                    // the key byte back into the key.
                    keyBytes[index] = (byte) ((byte) (current & ~negated) - (byte) (~current & negated));
                    break;
                }
                case -360299937: {
                    double probe = keyBytes[nextIndex];
                    // A comparison with NaN is never less, so flag stays 1, nextState keeps its
                    // default and index moves to nextIndex.
                    if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    if (flag == 0) {
                        fallbackState = 427928065;
                    }
                    if (flag == 0) {
                        nextState = fallbackState;
                    }
                    index = nextIndex;
                    break;
                }
                case 399486784:
                    // The only exit from the loop.
                    return;
                case 585276366:
                    // Binds output to target and keyBytes to source, both changed in place; an
                    // empty target sets state to -1396193641.
                    output = target;
                    if (target.length <= 0) {
                        flag = 0;
                    }
                    if (flag == 0) {
                        state = -1396193641;
                    }
                    keyBytes = source;
                    nextIndex = 0;
                    continue;
                case 1733787683: {
                    byte current = output[index];
                    byte keyByte = keyBytes[index];
                    // key + current - 2(key & current) equals key ^ current; the key is read at
                    // the same index, so source must be at least as long as target.
                    output[index] = (byte) ((byte) ((byte) keyByte + (byte) current) - (byte) ((byte) 2 * (byte) (keyByte & current)));
                    // Equals index + 1 for any non-negative index: 4 gives 5 + 0, 5 gives 4 + 2.
                    nextIndex = (index ^ 1) + (index & 1) * 2;
                    long left = nextIndex;
                    long right = output.length;
                    // Once nextIndex reaches output.length, control falls through to default.
                    if (((left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1) != 0) {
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

    /**
     * start ignores its context, and the two checks below answer false whatever the state.
     */
    @Override
    public void start(@NonNull Context context) {
        //do nothing
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

}
