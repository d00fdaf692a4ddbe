package com.zenterel.coretest;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenterel.coretest";
  public static final String BUILD_TYPE = "staging";
  public static final String ZENTEREL_BASE_URL = "https://www.dev.api-host.example/api/";
  public static final String VERSION_NAME = "3.28.0";
}
