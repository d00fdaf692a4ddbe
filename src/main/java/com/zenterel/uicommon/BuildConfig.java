package com.zenterel.uicommon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenterel.uicommon";
  public static final String BUILD_TYPE = "staging";
  public static final String ZENTEREL_BASE_URL = "https://www.dev.service.example/api/";
  public static final String VERSION_NAME = "5.0.0";
}
