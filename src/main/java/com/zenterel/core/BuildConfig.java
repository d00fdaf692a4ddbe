package com.zenterel.core;

/**
 * Stands in for the build-generated config of the core module; only the fields the code reads.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "staging";
  public static final String FLAVOR = "staging";
}
