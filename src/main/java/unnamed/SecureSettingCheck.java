/*
 * Detects a secure system setting being switched on and reports it through the handler's sync
 * path. start hands off to runCheck, which wraps isSettingEnabled in a request whose SyncState
 * carries the negated result. When the setting reads 1, isSettingEnabled records a finding and
 * calls the registered ThreatListener's onDeveloperModeDetected. The setting name, finding key and
 * finding value all come from decodeBytes, which XORs each data byte in place with the key byte at
 * the same index.
 */
package unnamed;

import com.zallador.talsec_security.security.api.ThreatListener;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

public class SecureSettingCheck extends DecodingHandler {


    public SecureSettingCheck(@NonNull ThreatReporter reporter, @NonNull SecurityStore store) {
        super(reporter, store);
    }

    /**
     * Transforms {@code data} in place with {@code key}.
     */
    private static void decodeBytes(byte[] data, byte[] key) {
        byte[] keyRef = null;
        int index = 0;
        int nextIndex = 0;
        // Runs as a state machine: cases that break set state to nextState after the switch, while
        // cases that continue keep the state set before or inside the switch.
        int state = -1850458006;
        byte[] dataRef = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int rotated = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int mixed = -1700147435 - (rotated & 2 | 2028104049 - rotated);
            int nextState = 614229416;
            state = 1985663266;
            int altState = -1396193641;
            switch (0xaebb822b ^ ~mixed + (mixed | 1) * 2) {
                // Rewrites the key byte at index in place, so the caller's key array changes too.
                case -1940167324:
                    {
                        byte b = keyRef[index];
                        int negated = (byte) 0 - (byte) b;
                        keyRef[index] = (byte) ((byte) (b & ~negated) - (byte) (~b & negated));
                        break;
                    }
                case -360299937:
                    {
                        // Comparisons with NaN are always false, so the compare yields 1, flag
                        // stays 1 and nextState is left unchanged.
                        double value = (byte) keyRef[nextIndex];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            altState = 427928065;
                        }
                        if (flag == 0) {
                            nextState = altState;
                        }
                        index = nextIndex;
                        break;
                    }
                case 399486784:
                    return;
                // Empty data takes the same state the byte loop sets once it runs past the last
                // index, so no byte is touched.
                case 585276366:
                    dataRef = data;
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag == 0) {
                        state = -1396193641;
                    }
                    keyRef = key;
                    nextIndex = 0;
                    continue;
                case 1733787683:
                    {
                        byte b = dataRef[index];
                        byte b1 = keyRef[index];
                        // b1 + b - 2 * (b1 & b) equals b1 XOR b.
                        dataRef[index] = (byte) ((byte) ((byte) b1 + (byte) b) - (byte) ((byte) 2 * (byte) (b1 & b)));
                        // (i ^ 1) + 2 * (i & 1) equals i + 1.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long current = nextIndex;
                        long limit = dataRef.length;
                        // Loops while nextIndex < length; after the last byte it falls through to
                        // the default case.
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

    @Override
    public void start(@NonNull Context context) {
        runCheck(context);
    }

    @Override
    public boolean isEnabled() {
        // Reports false whether or not start has been called.
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    public void runCheck(@NonNull Context ctx) {
        super.sync(createRequest(() -> {
            boolean settingEnabled = isSettingEnabled(ctx);
            // The first SyncState argument is the negation, so an enabled setting yields false
            // there; the other two are fixed to true.
            return new SyncState(!settingEnabled, true, true);
        }));
    }

    public final boolean isSettingEnabled(@NonNull Context ctx) {
        final ContentResolver cr = ctx.getContentResolver();
        final byte[] bytes = {};
        decodeBytes(bytes, new byte[]{});
        final String settingName = new String(bytes, StandardCharsets.UTF_8).intern();
        // getInt returns the default 0 when the setting is absent; only the exact value 1 counts
        // as enabled.
        if (Settings.Secure.getInt(cr, settingName, 0) == 1) {
            final byte[] bytes1 = {};
            decodeBytes(bytes1, new byte[]{});
            final String key = new String(bytes1, StandardCharsets.UTF_8).intern();
            final byte[] bytes2 = {};
            decodeBytes(bytes2, new byte[]{});
            final String value = new String(bytes2, StandardCharsets.UTF_8).intern();
            addFinding(key, value);
            // The listener is notified only when one has been registered.
            if (ThreatListener.registered != null) ThreatListener.registered.onDeveloperModeDetected();
            return true;
        }
        return false;
    }
}
