package com.syvonix.lib.verify;

public final class BuildConfig {
  public static final Boolean ENABLED = Boolean.parseBoolean("true");
}
