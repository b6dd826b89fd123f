package com.elbevik.app.xuequ.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elbevik.app.xuequ.game";
  public static final String BUILD_TYPE = "release";
}
