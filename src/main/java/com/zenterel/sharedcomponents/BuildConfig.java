package com.zenterel.sharedcomponents;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenterel.sharedcomponents";
  public static final String BUILD_TYPE = "staging";
  public static final String FLAVOR = "";
  public static final String ZENTEREL_BASE_URL = "https://staging-host.example/api/";
  public static final String VERSION_NAME = "5.0.0";
}
