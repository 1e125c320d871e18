package unnamed;

/** The flags a check sets in the {@link BitMask}, one bit each. */
public enum SettingName {
    ENABLED,
    CHECK_RESULT,
    ADB_ENABLED,
    SIGNATURES_VALID,
    DEVICE_SECURE,
    BINDING_CHANGED
}
