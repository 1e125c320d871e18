package com.syvonix.lib.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.valueOf("false");
}
