package com.syvonix.wallet;

public final class BuildConfig {
    public static final Boolean DEBUG_FLAG = true;
    public static final Boolean SECURITY_ENABLED = DEBUG_FLAG;
}
