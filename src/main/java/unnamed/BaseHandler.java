package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Base of the checks: a check runs on {@link #start}, collects its findings and errors, and reports them through the
 * {@link ThreatReporter} under the check's name when its {@link SyncState} says the threat was found.
 */
public abstract class BaseHandler implements ServiceController {
    /** The native library's answer codes for a refused, invalid or ignored request; their bytes are not in the tree. */
    public static final byte[] invalidResponse = {};
    public static final byte[] refusedResponse = {};
    public static final byte[] ignoredResponse = {};

    public final ThreatReporter reporter;
    private final List<JsonCallback> findings = new ArrayList<>();
    private final List<JsonCallback> errors = new ArrayList<>();

    public BaseHandler(@NonNull ThreatReporter reporter) {
        this.reporter = reporter;
    }

    /** By default a check is started in SecurityMonitor's last pass. */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    /** Runs the check; an exception (or a missing native library) is kept as an error and counts as nothing found. */
    @NonNull
    public SyncState createRequest(@NonNull Supplier<SyncState> check) {
        try {
            return check.get();
        } catch (Exception | UnsatisfiedLinkError e) { // a missing native library counts as an error, as an exception does
            addError(e.getClass().getName(), String.valueOf(e.getMessage()));
            return new SyncState(true, true, true);
        }
    }

    public void addFinding(@NonNull String tag, String value) {
        findings.add(new NamedValue(tag, value));
    }

    public void addDetail(@NonNull JsonCallback detail) {
        findings.add(detail);
    }

    public void addError(@NonNull String tag, String value) {
        errors.add(new NamedValue(tag, value));
    }

    /** Queues the report of check {@code name} when {@code state} says the threat was found. */
    public void reportState(@NonNull String name, @NonNull SyncState state) {
        reporter.getState().put(name, !state.needsSync);
        if (!state.needsSync) {
            reporter.queueReport(name, new ArrayList<>(findings), new ArrayList<>(errors));
        }
        findings.clear();
        errors.clear();
    }

    /** Queues a report of the device's threat level under {@code key}. */
    public void reportLevel(@NonNull String key, Integer level) {
        List<JsonCallback> value = new ArrayList<>();
        value.add(new NamedValue(key, String.valueOf(level)));
        reporter.queueReport(key, value, new ArrayList<>());
    }

    /**
     * Checks an answer of the native library: its bytes are XORed with {@code mask}, the last one is a checksum (XOR of
     * the others, seeded with {@code key}). Returns the answer's one status byte (1: found), or null, kept as an error
     * under {@code tag} (the SDK's messages for these are hidden strings; none is written here), when the answer is
     * missing, fails its checksum, is one of the library's refusals or is not a status byte.
     */
    @Nullable
    public Boolean verifyResponse(@Nullable byte[] response, byte key, byte mask, @NonNull String tag) {
        byte[] payload = unpack(response, key, mask, tag);
        if (payload == null) {
            return null;
        }
        if (Arrays.equals(payload, invalidResponse) || Arrays.equals(payload, refusedResponse)) {
            addError(tag, "");
            return null;
        }
        if (Arrays.equals(payload, ignoredResponse)) {
            return null;
        }
        if (payload.length != 1 || (payload[0] != 0 && payload[0] != 1)) {
            addError(tag, "");
            return null;
        }
        return payload[0] == 1;
    }

    /**
     * Packs values for the native library: joined by new lines, XORed with {@code mask} and closed by their checksum
     * (XOR of the bytes, seeded with {@code key}), the form {@link #verifyResponse} reads its answers in.
     */
    @NonNull
    public byte[] encodeNames(@NonNull String[] values, byte key, byte mask) {
        byte[] payload = String.join("\n", values).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] packed = new byte[payload.length + 1];
        byte sum = key;
        for (int i = 0; i < payload.length; i++) {
            sum ^= payload[i];
            packed[i] = (byte) (payload[i] ^ mask);
        }
        packed[payload.length] = (byte) (sum ^ mask);
        return packed;
    }

    /**
     * Reads a text answer of the native library, checked as {@link #verifyResponse} checks answers: null when it
     * reports nothing, and null kept as an error under {@code tag} when it is missing or fails its checksum.
     */
    @Nullable
    public String decodeText(@Nullable byte[] response, byte key, byte mask, @NonNull String tag) {
        byte[] payload = unpack(response, key, mask, tag);
        return payload == null || payload.length == 0 ? null : new String(payload, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** An answer's bytes unmasked, or null, kept as an error under {@code tag}, when it is missing or fails its checksum. */
    @Nullable
    private byte[] unpack(@Nullable byte[] response, byte key, byte mask, @NonNull String tag) {
        if (response == null || response.length == 0) {
            addError(tag, "");
            return null;
        }
        byte[] payload = new byte[response.length - 1];
        byte expected = key;
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) (response[i] ^ mask);
            expected ^= payload[i];
        }
        if ((byte) (response[response.length - 1] ^ mask) != expected) {
            addError(tag, "");
            return null;
        }
        return payload;
    }

    /** A list answer of the native library (see {@link #decodeText}), one value a line. */
    @Nullable
    public String[] fetchNames(@Nullable byte[] response, byte key, byte mask, @NonNull String tag) {
        String text = decodeText(response, key, mask, tag);
        return text == null ? null : text.split("\n");
    }
}
