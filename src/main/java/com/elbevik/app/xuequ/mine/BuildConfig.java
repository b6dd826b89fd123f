package com.elbevik.app.xuequ.mine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elbevik.app.xuequ.mine";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20180509;
}
