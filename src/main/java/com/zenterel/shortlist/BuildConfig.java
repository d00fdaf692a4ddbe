package com.zenterel.shortlist;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenterel.shortlist";
  @Deprecated
  public static final String APPLICATION_ID = "com.zenterel.shortlist";
  public static final String BUILD_TYPE = "staging";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.2.0";
  // Field from build type: staging
  public static final String ZENTEREL_BASE_URL = "https://www.dev.careers-portal.example/api/";
}
