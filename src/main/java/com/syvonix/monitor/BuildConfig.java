package com.syvonix.monitor;

public final class BuildConfig {
    public static final int versionCode = 0;
}
