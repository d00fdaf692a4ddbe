package com.zenterel.core;

/**
 * Stands in for the build-generated config of the core module; only the field the code reads.
 */
public final class BuildConfig {
  public static final String FLAVOR = "staging";
}
