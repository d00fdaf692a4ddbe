package com.zenterel.zenterel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenterel.zenterel.staging";
  public static final String BUILD_TYPE = "staging";
  public static final int VERSION_CODE = 135;
  public static final String VERSION_NAME = "5.0.0";
  public static final String BUGSNAG_API_KEY = "YOUR_BUGSNAG_API_KEY";
}
