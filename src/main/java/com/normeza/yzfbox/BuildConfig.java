package com.normeza.yzfbox;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  // Field from build type: release
  public static final String BUILD_TYPE = "release";
  // Custom Fields
  public static final boolean IS_DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.normeza.yzfbox";
}
