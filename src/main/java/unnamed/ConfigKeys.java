package unnamed;

/**
 * The SDK's build-time settings: its expiry (ms since the epoch; past it Talsec.init and SecurityGateway refuse) and
 * the two keys of its built-in remote-config source. None is set in this build: no date or key is made up for them.
 */
public final class ConfigKeys {
    public static final Long expiry = null;
    public static final String primaryKey = null;
    public static final String secondaryKey = null;
}
