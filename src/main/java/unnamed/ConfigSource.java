package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The SDK's built-in remote config: fetched from the primary address (ConfigKeys.primaryKey), else the fallback
 * (secondaryKey). The fetched document is the signed envelope; its version is what fetchConfig reads from it.
 */
public class ConfigSource extends RemoteConfigFetcher {
    /** How long the start waits for the fetch, in ms. */
    public static final long WAIT_MS = 3000L;
    @Nullable public final String primary;
    @Nullable public final String fallback;

    public ConfigSource() {
        this(ConfigKeys.primaryKey, ConfigKeys.secondaryKey);
    }

    public ConfigSource(@Nullable String primary, @Nullable String fallback) {
        super(ConfigSource.class.getName());
        this.primary = primary;
        this.fallback = fallback;
    }

    @Nullable
    @Override
    public String getUrl() {
        return primary != null ? primary : fallback;
    }

    @Nullable
    @Override
    public String[] getHeaders() {
        return null;
    }

    @Nullable
    @Override
    public String fetchSignature() throws Exception {
        ensureLoaded();
        return config == null ? null : config.toString();
    }

    @NonNull
    @Override
    public Long getExpiry() {
        return WAIT_MS;
    }
}
