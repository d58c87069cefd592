package com.dorvalia.countdownlife;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvalia.countdownlife";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "name";
  public static final int VERSION_CODE = 10001;
  public static final String VERSION_NAME = "1.0.0";
  public static final int countryVersion = 1;
}
