package com.welrozo.android.activity;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.sampleschool";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "sampleschool";

  public static final int VERSION_CODE = 107;

  public static final String VERSION_NAME = "v3.3.0";
}
