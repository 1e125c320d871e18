package com.syvonix.profile;

public final class BuildConfig {

  public static final Boolean DEBUG = Boolean.parseBoolean("true");

}
