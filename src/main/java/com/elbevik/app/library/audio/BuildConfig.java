package com.elbevik.app.library.audio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elbevik.app.library.audio";
  public static final String BUILD_TYPE = "release";
}
