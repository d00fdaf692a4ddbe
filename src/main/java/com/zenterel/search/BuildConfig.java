package com.zenterel.search;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenterel.search";
  public static final String BUILD_TYPE = "staging";
  public static final String ZENTEREL_BASE_URL = "https://www.dev.service.example/api/";
  public static final String ALGOLIA_PROXY_URL = "search.dev.service.example";
  public static final String ALGOLIA_INDEX_NAME = "job_ads_search";
  public static final String VERSION_NAME = "5.0.0";
}
