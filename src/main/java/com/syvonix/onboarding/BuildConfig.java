package com.syvonix.onboarding;

/**
 * 构建配置。
 */
public final class BuildConfig {
    public static final Boolean ENABLE_LOGGING = true;
    public static final Boolean ENABLE_TRACING = ENABLE_LOGGING;
    public static final String[] EXTRA_SCOPES = null;
    public static final Boolean ENABLE_STRICT_MODE = false;
    public static final Boolean ENABLE_ANALYTICS = ENABLE_TRACING;
    public static final Boolean ENABLE_CRASH_REPORTING = ENABLE_ANALYTICS;
    public static final Boolean ENABLE_PUSH = ENABLE_CRASH_REPORTING;
    public static final Boolean ENABLE_MOCK_SERVER = ENABLE_PUSH;
    public static final Boolean ENABLE_BETA_FEATURES = ENABLE_MOCK_SERVER;
}
