package com.elbevik.app.xuequ.qzht;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elbevik.app.xuequ.qzht";
  public static final String BUILD_TYPE = "release";
}
