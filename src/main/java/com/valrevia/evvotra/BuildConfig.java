package com.valrevia.evvotra;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.valrevia.evvotra";
  public static final String BUILD_TYPE = "debug";
}
